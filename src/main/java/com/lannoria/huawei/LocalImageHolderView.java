/*
 * Holds one banner page: initView finds iv_banner in the page layout, and updateUI then sets that
 * ImageView from the Integer drawable resource id.
 */
package com.lannoria.huawei;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

public class LocalImageHolderView extends Holder<Integer> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView =  itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }

}
