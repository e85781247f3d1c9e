/*
 * Turns an asynchronous Retrofit call into a LiveData that the caller can observe at once, while
 * the body arrives later through the enqueued callback.
 */
package com.ralvilor.tv.data.network;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base of the repositories: runs a call and hands its body to LiveData. A failure is shown to the
 * user and leaves the LiveData as it was.
 */
public class SafeApiRequest {

    public <T> MutableLiveData<T> callRetrofitObjectResponse(Context context, Call<T> call) {
        MutableLiveData<T> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // setValue needs the main thread, which holds when callbacks run there, as
                    // SetupRetrofit's executor makes them; a success with an empty body sets null.
                    liveData.setValue(response.body());
                } else {
                    // An HTTP error status goes through onFailure, so it gets the same toast as a
                    // network failure.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        return liveData;
    }
}
