/*
 * Retrofit service interface: each method declares one GET endpoint and returns an unstarted Call
 * whose body is converted to the named response type. Paths are relative and resolve against the
 * base URL of the Retrofit instance that creates the service.
 */
package com.ralvilor.tv.data.network;

import com.ralvilor.tv.data.network.responses.AppMenuResponse;
import com.ralvilor.tv.data.network.responses.MovieDetails;
import com.ralvilor.tv.data.network.responses.MovieResponse;
import com.ralvilor.tv.data.network.responses.MovieStreamResponse;
import com.ralvilor.tv.data.network.responses.RadioResponse;
import com.ralvilor.tv.data.network.responses.SocialLink;
import com.ralvilor.tv.data.network.responses.TVDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MyApi {


    @GET("menu")
    Call<ArrayList<AppMenuResponse>> getAppMenu();

    @GET("movies")
    Call<List<MovieResponse>> getMovieResponse();

    /**
     * Retrofit URL-encodes the id into this path segment, so a slash inside an id does not add a
     * segment.
     */
    @GET("movie/{movieID}/detail")
    Call<MovieDetails> getMovieDetails(@Path("movieID") String id);

    @GET("movie/{movieID}/streaming-link")
    Call<MovieStreamResponse> getMoviePlayUrl(@Path("movieID") String id);

    @GET("livetv")
    Call<TVDetails> getTVDetails();

    @GET("radio")
    Call<RadioResponse> getRadio();

    @GET("social-link")
    Call<SocialLink> getSocialLinks();



}
