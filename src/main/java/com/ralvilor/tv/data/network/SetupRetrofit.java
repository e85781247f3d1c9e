/*
 * Each construction builds a new Retrofit and stores it in a static field, so the SetupRetrofit
 * built last decides the base URL, client and callback thread for every later createService.
 */
package com.ralvilor.tv.data.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.ralvilor.tv.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that createService uses, against the base_url setting, answering on the
 * main thread. Its client fails every call with NoConnectivityException while the device has no
 * connectivity.
 */
public class SetupRetrofit {
    private static Retrofit retrofit;

    public SetupRetrofit(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    NetworkInfo network = connectivity.getActiveNetworkInfo();
                    // Failing here, before chain.proceed, means no request leaves the device; the
                    // call's onFailure receives the exception instead of a response.
                    if (network == null || !network.isConnected()) {
                        throw new NoConnectivityException();
                    }
                    return chain.proceed(chain.request());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * A SetupRetrofit must have been constructed first; until then the static field is null and
     * this throws NullPointerException.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
