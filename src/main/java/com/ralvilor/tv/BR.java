package com.ralvilor.tv;

/**
 * A generated class to hold constants for all BR* used in data binding.
 */
public class BR {
    /**
     * Zero is the data binding id meaning all properties changed.
     */
    public static final int _all = 0;
}
