/*
 * Answer of the play request: the link handed to PlayerActivity.
 */
package com.ralvilor.tv.data.network.responses;

public class MovieStreamResponse {
    private String streamingLink;

    public String getStreamingLink() {
        return streamingLink;
    }
}
