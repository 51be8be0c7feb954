/*
 * Shows one banner page image: initView binds the ivPost view once, and updateUI loads the bean's
 * image URL into it using the context given to the constructor.
 */
package com.mi.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeBannerBean;

public class BannerHolderView extends Holder<HomeBannerBean.DataBean> {

    private ImageView imageView;
    private Context context;
    public BannerHolderView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(HomeBannerBean.DataBean data) {
        // Any exception from the loader is not caught here.
        MiLoadImageUtil.loadImage(context,data.getImage(),imageView);
    }
}
