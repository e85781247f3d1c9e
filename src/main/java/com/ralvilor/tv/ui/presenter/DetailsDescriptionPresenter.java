/*
 * Fills the details text panel from either a MovieDetails or a Movie item: one layout is inflated
 * per view holder, and its four text views are looked up and set on each bind.
 */
package com.ralvilor.tv.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ralvilor.tv.R;
import com.ralvilor.tv.data.network.responses.Movie;
import com.ralvilor.tv.data.network.responses.MovieDetails;

public class DetailsDescriptionPresenter extends Presenter {

    private Context mContext;

    public DetailsDescriptionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the layout parameters of the layout's root are not
        // applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.detail_view_content, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {

        TextView title = holder.view.findViewById(R.id.primary_text);
        TextView genres = holder.view.findViewById(R.id.secondary_text_first);
        TextView releasedDate = holder.view.findViewById(R.id.secondary_text_second);
        TextView desText = holder.view.findViewById(R.id.extra_text);

        // The two type checks are independent; an item of neither type leaves all four text views
        // unchanged.
        if (item instanceof MovieDetails) {
            MovieDetails movie = (MovieDetails) item;
            title.setText(movie.getName());
            genres.setText(movie.getGenres());
            releasedDate.setText(movie.getReleasedDate());
            desText.setText(movie.getOverview());
        }
        // A plain Movie sets only the title and a fixed description, leaving the genres and date
        // views untouched.
        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            title.setText(movie.getName());
            desText.setText("DetailsDescriptionPresenter");
        }


    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Nothing to do here
    }
}
