/*
 * Shows one banner page from a plain image string: initView binds the ivPost view, and updateUI
 * hands the string to MiLoadImageUtil with the stored context.
 */
package com.mi.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;

public class BannerImageHolderView extends Holder<String> {

    private ImageView imageView;
    private Context context;
    public BannerImageHolderView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(String data) {
        // Any exception thrown by the loader is printed and swallowed, and the view keeps whatever
        // it showed before.
        try {
            MiLoadImageUtil.loadImage(context,data,imageView);
        }  catch (Exception e){
            e.printStackTrace();
        }

    }
}
