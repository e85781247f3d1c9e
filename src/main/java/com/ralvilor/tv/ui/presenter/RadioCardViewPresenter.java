/*
 * Builds and binds ImageCardViews for Radio items, showing the name, the description and an image
 * loaded with Glide.
 */
package com.ralvilor.tv.ui.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvilor.tv.data.network.responses.Radio;

/**
 * A Card presenter used to generate Views and bind Objects to them on demand.
 * It contains an Image CardView
 */
public class RadioCardViewPresenter extends Presenter {
    Context mContext;

    public RadioCardViewPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Built from the parent's context, so the context passed to the constructor is used only
        // for Glide.
        ImageCardView imageCardView = new ImageCardView(parent.getContext());
        return new ViewHolder(imageCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Cast without a check, so every item in the adapter that uses this presenter must be a
        // Radio.
        Radio radio = (Radio) o;

        ImageCardView icv = (ImageCardView) viewHolder.view;
        icv.setTitleText(radio.getName());
        icv.setContentText(radio.getDescription());
        // override(350, 300) makes Glide size the decoded image to 350 by 300 pixels instead of
        // the view's size.
        Glide.with(mContext).load(radio.getImage()).apply(new RequestOptions().override(350, 300)).into(icv.getMainImageView());

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
