package com.ralvilor.tv.data.network;

import java.io.IOException;

/**
 * A error that is thrown when no connectivity exists
 */
public class NoConnectivityException extends IOException {

    /**
     * Always returns this fixed text, whatever caused the failure.
     */
    @Override
    public String getMessage() {
        return "No connectivity exception";

    }
}
