/*
 * Menu entry as read from the API: a numeric id, a title and a description, with getters only.
 */
package com.ralvilor.tv.data.network.responses;

public class AppMenuResponse {
    private int menuId;
    private String title;
    private String description;

    public int getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
