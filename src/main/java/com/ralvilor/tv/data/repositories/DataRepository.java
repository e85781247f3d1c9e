/*
 * Fetches movie data. The constructor builds one MyApi service, and each getter hands a freshly
 * built Call, with the stored Context, to the inherited callRetrofitObjectResponse and returns the
 * MutableLiveData that method gives back.
 */
package com.ralvilor.tv.data.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ralvilor.tv.data.network.MyApi;
import com.ralvilor.tv.data.network.SafeApiRequest;
import com.ralvilor.tv.data.network.SetupRetrofit;
import com.ralvilor.tv.data.network.responses.MovieDetails;
import com.ralvilor.tv.data.network.responses.MovieResponse;
import com.ralvilor.tv.data.network.responses.MovieStreamResponse;

import java.util.List;

public class DataRepository extends SafeApiRequest {
    private Context mContext;
    private MyApi mApi;

    public DataRepository(Context context) {
        this.mContext = context;
        // The SetupRetrofit object is dropped at once: it is made only for what its constructor
        // does, and before the static createService call.
        new SetupRetrofit(context);
        this.mApi = SetupRetrofit.createService(MyApi.class);

    }

    /**
     * Each call builds a new Call object, since a Retrofit Call can be executed only once.
     */
    public MutableLiveData<List<MovieResponse>> getMovieBaseContent() {
        return callRetrofitObjectResponse(mContext, mApi.getMovieResponse());
    }

    public MutableLiveData<MovieDetails> getMovieDetails(String id) {
        return callRetrofitObjectResponse(mContext, mApi.getMovieDetails(id));
    }

    public MutableLiveData<MovieStreamResponse> getMoviePlayUrl(String id) {
        return callRetrofitObjectResponse(mContext, mApi.getMoviePlayUrl(id));
    }
}
