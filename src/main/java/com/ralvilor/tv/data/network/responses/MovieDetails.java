/*
 * Text for a movie's details screen; genres and release date arrive as single strings and are not
 * parsed into lists or dates.
 */
package com.ralvilor.tv.data.network.responses;

public class MovieDetails {
    private String name;
    private String genres;
    private String releasedDate;
    private String overview;

    public String getName() {
        return name;
    }

    public String getGenres() {
        return genres;
    }

    public String getReleasedDate() {
        return releasedDate;
    }

    public String getOverview() {
        return overview;
    }
}
