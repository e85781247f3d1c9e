/*
 * One string per social network, each null when the answer omits its key, since nothing here
 * supplies defaults.
 */
package com.ralvilor.tv.data.network.responses;

public class SocialLink {
    private String facebook;
    private String instagram;
    private String twitter;
    private String whatsapp;

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWhatsapp() {
        return whatsapp;
    }
}
