/*
 * Serves the app menu and live TV details. One MyApi service is built at construction, and each
 * getter passes a new Call and the Context to callRetrofitObjectResponse and returns its
 * MutableLiveData.
 */
package com.ralvilor.tv.data.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ralvilor.tv.data.network.MyApi;
import com.ralvilor.tv.data.network.SafeApiRequest;
import com.ralvilor.tv.data.network.SetupRetrofit;
import com.ralvilor.tv.data.network.responses.AppMenuResponse;
import com.ralvilor.tv.data.network.responses.TVDetails;

import java.util.ArrayList;

public class MainRepository extends SafeApiRequest {
    Context context;
    private MyApi api;

    public MainRepository(Context context) {
        this.context = context;
        // Run before createService, and kept only for its constructor's effect.
        new SetupRetrofit(context);
        api = SetupRetrofit.createService(MyApi.class);
    }


    public MutableLiveData<ArrayList<AppMenuResponse>> getAppMenu() {
        return callRetrofitObjectResponse(context, api.getAppMenu());
    }

    public MutableLiveData<TVDetails> getLiveTVDetails() {
        return callRetrofitObjectResponse(context, api.getTVDetails());
    }


}
