/*
 * Lazily builds and caches two Retrofit instances, each with its own OkHttpClient from
 * CustomOkHttpClient and a Gson converter, with base URLs read from string resources.
 */
package com.belnolia.orangemoney_customer.network;

import android.content.Context;

import com.belnolia.orangemoney_customer.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;
    private static Retrofit belnoliaRetrofit = null;


    public static Retrofit getClient(Context context) {
        // Only the first call builds the instance; that call's context supplies the base URL and
        // goes to the session interceptor, and contexts passed on later calls are ignored.
        if (retrofit == null) {

            OkHttpClient okHttpClient = CustomOkHttpClient.generateDefaultOkHttp(context);

            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getBelnoliaClient(Context context) {
        // Kept separate from retrofit so each base URL keeps its own client; both clients add the
        // same interceptors and timeouts.
        if (belnoliaRetrofit == null) {

            OkHttpClient okHttpClient = CustomOkHttpClient.generateDefaultOkHttp(context);

            belnoliaRetrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_belnolia_check_api))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return belnoliaRetrofit;
    }
}
