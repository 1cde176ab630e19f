/*
 * OkHttp interceptor that copies each outgoing request and sets Accept-Language to "ar" or "en"
 * from the stored language preference. When the user is logged in, it also sets a Cookie header to
 * the stored session id.
 */
package com.belnolia.orangemoney_customer.network;

import android.content.Context;

import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionRequestInterceptor implements Interceptor {

    private static final String COOKIE_TAG = "Cookie";
    private static final String LANGUAGE_TAG = "Accept-Language";
    private Context context;
    /**
     * Reassigned on every request, so the "en" default only matters before the first one.
     */
    private String selectedLanguage = "en";

    SessionRequestInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        if (AppPreferences.isArabicPreferredLanguage(context)) {
            selectedLanguage = "ar";
        } else {
            selectedLanguage = "en";
        }

        // header() replaces any existing value; re-setting the original method and body leaves the
        // request otherwise unchanged.
        builder.header(LANGUAGE_TAG, selectedLanguage).method(original.method(), original.body());

        if (AppPreferences.isLoggedIn(context)) {
            String sessionId = AppPreferences.getSessionId(context);
            // The stored session id becomes the entire Cookie header value, replacing any cookie
            // already on the request.
            builder.header(COOKIE_TAG, sessionId);
            builder.method(original.method(), original.body());
        }

        return chain.proceed(builder.build());
    }
}
