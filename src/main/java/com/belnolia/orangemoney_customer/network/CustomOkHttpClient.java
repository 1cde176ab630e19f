/*
 * Builds the OkHttpClient that both Retrofit instances use. It adds the session interceptor
 * (language and cookie headers), then a logging interceptor, and sets two-minute connect, write
 * and read timeouts.
 */
package com.belnolia.orangemoney_customer.network;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class CustomOkHttpClient {


    public static OkHttpClient generateDefaultOkHttp(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the logger sees the headers
        // the session interceptor adds.
        builder.addInterceptor(new SessionRequestInterceptor(context));
        builder.addInterceptor(provideHttpLoggingInterceptor());
        builder.connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).readTimeout(2, TimeUnit.MINUTES);
        return builder.build();
    }

    private static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> {
                    Log.d("API_LOG", message);
                }
        );
        // At NONE the logger receives no messages; BASIC, HEADERS or BODY would send output to
        // logcat under the API_LOG tag.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }
}
