/*
 * Asks the view model to load the movie rows and rebuilds the whole browse adapter each time the
 * rows LiveData changes. Every row gets its own card adapter and keeps its MovieResponse beside
 * its header in a CardListRow. Clicking a card swaps this screen for MovieDetailsFragment on the
 * back stack, so Back returns here.
 */
package com.ralvilor.tv.ui.movie;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.ralvilor.tv.R;
import com.ralvilor.tv.data.model.CardListRow;
import com.ralvilor.tv.data.network.responses.Movie;
import com.ralvilor.tv.data.network.responses.MovieResponse;
import com.ralvilor.tv.ui.presenter.MoviePresenter;
import com.ralvilor.tv.utils.BaseViewModelFactory;

/**
 * One row of movie cards per row of the movies call. Choosing a movie opens its details.
 */
public class MovieBaseFragment extends BrowseSupportFragment {
    private MoviesViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Movies");
        setBrandColor(getResources().getColor(R.color.fastlane_background));

        mViewModel = new ViewModelProvider(this, new BaseViewModelFactory(getContext())).get(MoviesViewModel.class);
        mViewModel.initMovieBaseContent();
        mViewModel.getMovieBaseContentLiveData().observe(this, movieResponses -> {
            // A null value, as from a successful answer with an empty body, leaves the rows
            // already on screen.
            if (movieResponses != null) {
                ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
                for (MovieResponse movieResponse : movieResponses) {
                    ArrayObjectAdapter cards = new ArrayObjectAdapter(new MoviePresenter(getContext()));
                    // Inserting at 0 into a new, empty adapter keeps the movies in the order the
                    // API sent them.
                    cards.addAll(0, movieResponse.getMovies());
                    rowsAdapter.add(new CardListRow(new HeaderItem(movieResponse.getTitle()), cards, movieResponse));
                }
                setAdapter(rowsAdapter);
            }
        });

        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            // Only Movie cards navigate; clicks on anything else in the rows do nothing.
            if (item instanceof Movie) {
                getParentFragmentManager().beginTransaction()
                        .replace(android.R.id.content, MovieDetailsFragment.newInstance(((Movie) item).getId()))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
