/*
 * Applies and remembers the app's language. onAttach reads the language saved in the default
 * preferences, falling back to the system language or a given default, and passes it to setLocale,
 * which lowercases it, saves it, makes it the JVM default locale and updates the context's
 * resources. On API 24 and up setLocale returns a new context built from the updated
 * configuration; below that it returns the same context after updating its resources in place.
 */
package com.belnolia.orangemoney_customer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class LocaleHelper {


    public static final String USER_PROPERTY_LANGUAGE = "Language";
    public static final String ENGLISH_KEY = "en";
    public static final String ARABIC_KEY = "ar";
    public static final String BENGALI_KEY = "bn";
    public static final String SINHALA_KEY = "si";
    public static final String NEPALI_KEY = "ne";
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(@NonNull Context context) {
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    public static Context onAttach(@NonNull Context context, @NonNull String defaultLanguage) {
        String lang = getPersistedData(context, defaultLanguage);
        return setLocale(context, lang);
    }

    @NonNull
    public static String getLanguage(@NonNull Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static Context setLocale(@NonNull Context context, @NonNull String lang) {

        // The user property gets the language as passed, before lowercasing, so "EN" is reported
        // as EN but saved and applied as en.
        FirebaseAnalytics.getInstance(context).setUserProperty(USER_PROPERTY_LANGUAGE, lang);
        String actualLang = lang.toLowerCase();
        persist(context, actualLang);
        Locale locale = new Locale(actualLang);
        // Setting the JVM default means later Locale.getDefault() calls, including
        // getDefaultLanguage and the fallback in the one-argument onAttach, see this language
        // rather than the system's.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, resources, locale, configuration);
        } else {
            return updateResourcesLegacy(context, resources, locale, configuration);
        }
    }

    private static String getPersistedData(@NonNull Context context, @NonNull String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(@NonNull Context context, @NonNull String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(@NonNull Context context, Resources resources, Locale locale, @NonNull Configuration configuration) {
        configuration.setLocale(locale);
        // Layout direction follows the locale, so "ar" switches views to right-to-left; the legacy
        // path does not set it.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(@NonNull Context context, Resources resources, Locale locale, @NonNull Configuration configuration) {
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }


    @NonNull
    public static String getDefaultLanguage() {
        String defaultLanguage = Locale.getDefault().getLanguage();
        // Each check assigns a constant equal to the value it tested, so the result is always
        // Locale.getDefault().getLanguage() unchanged, e.g. "fr" stays "fr".
        if (defaultLanguage.equals(ARABIC_KEY)) defaultLanguage = ARABIC_KEY;
        if (defaultLanguage.equals(ENGLISH_KEY)) defaultLanguage = ENGLISH_KEY;
        if (defaultLanguage.equals(NEPALI_KEY)) defaultLanguage = NEPALI_KEY;
        if (defaultLanguage.equals(BENGALI_KEY)) defaultLanguage = BENGALI_KEY;
        if (defaultLanguage.equals(SINHALA_KEY)) defaultLanguage = SINHALA_KEY;
        return defaultLanguage;
    }
}
