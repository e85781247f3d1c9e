/*
 * Read-only title and movies of one row; no code here sets them, so they stay null until a
 * deserializer fills them.
 */
package com.ralvilor.tv.data.model;

import com.ralvilor.tv.data.network.responses.Movie;

import java.util.List;

/**
 * A titled row of movies, as the movies call returns it.
 */
public class CardRow {
    private String title;
    private List<Movie> movies;

    public String getTitle() {
        return title;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
