/*
 * Five string fields with getters only; since every field is a String, Java serialization can
 * carry the whole object in an Intent extra with no custom code.
 */
package com.ralvilor.tv.data.network.responses;

import java.io.Serializable;

/** Live TV channel details; passed to SettingsActivity as an extra. */
public class TVDetails implements Serializable {
    private String name;
    private String description;
    private String image;
    private String streamingLink;
    private String privacyPolicy;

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

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
