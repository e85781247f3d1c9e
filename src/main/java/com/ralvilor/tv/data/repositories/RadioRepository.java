/*
 * Supplies radio data: the constructor sets up a MyApi service, and getRadioDetails sends a new
 * radio Call through the inherited callRetrofitObjectResponse, returning the MutableLiveData it
 * produces.
 */
package com.ralvilor.tv.data.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ralvilor.tv.data.network.MyApi;
import com.ralvilor.tv.data.network.SafeApiRequest;
import com.ralvilor.tv.data.network.SetupRetrofit;
import com.ralvilor.tv.data.network.responses.RadioResponse;

public class RadioRepository extends SafeApiRequest {

    Context context;
    private MyApi api;

    public RadioRepository(Context context) {
        this.context = context;
        new SetupRetrofit(context);
        api = SetupRetrofit.createService(MyApi.class);

    }

    public MutableLiveData<RadioResponse> getRadioDetails() {
        return callRetrofitObjectResponse(context, api.getRadio());
    }
}
