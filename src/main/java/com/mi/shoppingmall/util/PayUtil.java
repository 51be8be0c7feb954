/*
 * Builds the list of payment options as a new list on each call, taking the display names from
 * string resources through the application context and the codes from FinalData.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.config.AppConfigInIt;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.PayTypeBean;

import java.util.ArrayList;

public class PayUtil {

    /**
     * 获取支付类型
     *
     * @return
     */
    public static ArrayList<PayTypeBean> getPayTypeList() {
        ArrayList<PayTypeBean> mPayTypeData = new ArrayList<>();
        PayTypeBean type1 = new PayTypeBean();
        type1.setPayTypeName(AppConfigInIt.getApplicationContext().getString(R.string.pay_type_wechat));
        type1.setPayTypeCode(FinalData.PAY_CODE_WX);

        PayTypeBean type3 = new PayTypeBean();
        type3.setPayTypeName(AppConfigInIt.getApplicationContext().getString(R.string.pay_type_balance));
        type3.setPayTypeCode(FinalData.PAY_CODE_BALANCE);

        PayTypeBean type2 = new PayTypeBean();
        type2.setPayTypeName(AppConfigInIt.getApplicationContext().getString(R.string.pay_type_alipay));
        type2.setPayTypeCode(FinalData.PAY_CODE_ALI);

        // The list order follows these adds, not the variable numbers: the pay_type_wechat entry,
        // then pay_type_balance, then pay_type_alipay.
        mPayTypeData.add(type1);
        mPayTypeData.add(type3);
        mPayTypeData.add(type2);

        return mPayTypeData;
    }
}
