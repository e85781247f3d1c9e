/*
 * Caches two repository-backed LiveData streams for the movie screens: the base content list and
 * the play URL of one movie. Each init method asks the repository only while its field is null, so
 * later calls reuse the first stream. Each getter returns null until its init method has run.
 */
package com.ralvilor.tv.ui.movie;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ralvilor.tv.data.network.responses.MovieResponse;
import com.ralvilor.tv.data.network.responses.MovieStreamResponse;
import com.ralvilor.tv.data.repositories.DataRepository;

import java.util.List;

public class MoviesViewModel extends ViewModel {
    private DataRepository mDataRepository;

    /**
     * Package-private and left null until initMovieBaseContent assigns it.
     */
    LiveData<List<MovieResponse>> mMovieBaseContentLiveData;
    LiveData<MovieStreamResponse> mPlayUrlLiveData;

    public MoviesViewModel(DataRepository dataRepository) {
        mDataRepository = dataRepository;
    }

    public void initMovieBaseContent() {
        if(mMovieBaseContentLiveData != null){
            return;
        }
        this.mMovieBaseContentLiveData = mDataRepository.getMovieBaseContent();
    }

    public LiveData<List<MovieResponse>> getMovieBaseContentLiveData() {
        return mMovieBaseContentLiveData;
    }

    /**
     * The first movie id wins. Later calls with a different movieId return early and keep the
     * first stream.
     */
    public void initMoviePlayUrl(String movieId) {
        if(mPlayUrlLiveData != null){
            return;
        }
        mPlayUrlLiveData = mDataRepository.getMoviePlayUrl(movieId);
    }

    public LiveData<MovieStreamResponse> getPlayUrlLiveData() {
        return mPlayUrlLiveData;
    }
}
