/*
 * Stations listed under the data key of the response object.
 */
package com.ralvilor.tv.data.network.responses;

import java.util.List;

public class RadioResponse {
    private List<Radio> data;

    public List<Radio> getData() {
        return data;
    }
}
