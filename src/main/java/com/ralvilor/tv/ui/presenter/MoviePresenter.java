/*
 * Builds image cards for movie items. The context is wrapped in a card theme before it reaches the
 * base presenter, and each card is an ImageCardView. Binding loads the poster with Glide and sets
 * the title, tag and crop scaling.
 */
package com.ralvilor.tv.ui.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.leanback.widget.ImageCardView;

import com.bumptech.glide.Glide;
import com.ralvilor.tv.R;
import com.ralvilor.tv.data.network.responses.Movie;

public class MoviePresenter extends BaseClassPresenter<Object, ImageCardView> {

    /**
     * Cards created from getContext pick up the style of themeResId through this wrapper.
     */
    public MoviePresenter(Context context, int themeResId) {
        super(new ContextThemeWrapper(context, themeResId));

    }

    public MoviePresenter(Context context) {
        this(context, R.style.DefaultCardTheme);
    }

    @Override
    protected ImageCardView onCreateView() {
        return new ImageCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Object item, ImageCardView cardView) {
        // Stays empty for a non-Movie item, which gets a blank title and no image request.
        String name = "";

        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            name = movie.getName();
            String image = movie.getPosterImage();
            Log.e("name is",movie.getName());
            Glide
                    .with(getContext())
                    .load(image)
                    .placeholder(R.drawable.img_logo_placeholder)
                    .into(cardView.getMainImageView());
        }

        cardView.setTag(item);
        cardView.setTitleText(name);
        cardView.setMainImageScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
