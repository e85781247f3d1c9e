/*
 * Reads the movie id from its arguments, loads the details through DataRepository and adds one
 * overview row with a Play action once they arrive. Play asks the view model for the stream link
 * and, on the first non-null answer, stops observing and starts PlayerActivity with that link.
 */
package com.ralvilor.tv.ui.movie;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.ralvilor.tv.data.repositories.DataRepository;
import com.ralvilor.tv.ui.livetv.PlayerActivity;
import com.ralvilor.tv.ui.presenter.DetailsDescriptionPresenter;
import com.ralvilor.tv.utils.BaseViewModelFactory;

/**
 * Details of one movie with a Play action. Its own MoviesViewModel serves Play, so the stream
 * fetched is this movie's.
 */
public class MovieDetailsFragment extends DetailsSupportFragment {
    private static final String ARG_MOVIE_ID = "movieId";
    /**
     * Id of the Play action; it is the only action added, so the click listener does not check
     * which action was pressed.
     */
    private static final long ACTION_PLAY = 1;

    private MoviesViewModel mViewModel;

    /**
     * The id travels in the arguments bundle, so a fragment that the fragment manager recreates
     * still knows its movie.
     */
    public static MovieDetailsFragment newInstance(String movieId) {
        MovieDetailsFragment fragment = new MovieDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MOVIE_ID, movieId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String movieId = getArguments().getString(ARG_MOVIE_ID);
        mViewModel = new ViewModelProvider(this, new BaseViewModelFactory(getContext())).get(MoviesViewModel.class);

        FullWidthDetailsOverviewRowPresenter rowPresenter =
                new FullWidthDetailsOverviewRowPresenter(new DetailsDescriptionPresenter(getContext()));
        rowPresenter.setOnActionClickedListener(action -> play(movieId));
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(rowPresenter);
        // The adapter is set empty at once and the row is added when details arrive, so until then
        // the screen shows no row.
        setAdapter(adapter);

        new DataRepository(getContext()).getMovieDetails(movieId).observe(this, movieDetails -> {
            // A null body adds no row, so the screen stays without details or a Play action.
            if (movieDetails != null) {
                DetailsOverviewRow row = new DetailsOverviewRow(movieDetails);
                ArrayObjectAdapter actions = new ArrayObjectAdapter();
                actions.add(new Action(ACTION_PLAY, "Play"));
                row.setActionsAdapter(actions);
                adapter.add(row);
            }
        });
    }

    private void play(String movieId) {
        mViewModel.initMoviePlayUrl(movieId);
        mViewModel.getPlayUrlLiveData().observe(this, movieStreamResponse -> {
            if (movieStreamResponse != null) {
                // Observers are removed before the player starts, so later values of the same
                // LiveData do not start it again.
                mViewModel.getPlayUrlLiveData().removeObservers(this);
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                intent.putExtra("link", movieStreamResponse.getStreamingLink());
                startActivity(intent);
            }
        });
    }
}
