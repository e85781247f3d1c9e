/*
 * One radio station: display name and description, an image, and a streaming link, all plain
 * strings with getters only.
 */
package com.ralvilor.tv.data.network.responses;

public class Radio {
    private String name;
    private String description;
    private String image;
    private String streamingLink;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getStreamingLink() {
        return streamingLink;
    }
}
