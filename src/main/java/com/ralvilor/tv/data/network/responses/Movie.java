/*
 * A movie card's data: the id that the details and stream requests take, a display name and a
 * poster image.
 */
package com.ralvilor.tv.data.network.responses;

public class Movie {
    private String id;
    private String name;
    private String posterImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosterImage() {
        return posterImage;
    }
}
