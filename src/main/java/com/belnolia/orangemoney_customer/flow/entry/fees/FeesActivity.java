/*
 * Shows a fees web page chosen by the user's stored language, with a button that goes back.
 * Callers open it through lunchActivity. onCreate then binds the WebView, loads the page and wires
 * the button.
 */
package com.belnolia.orangemoney_customer.flow.entry.fees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

public class FeesActivity extends BaseActivity {

    /**
     * Bound in onCreate before loadUrl runs, which loadUrl relies on.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        webView = findViewById(R.id.webView);
        loadUrl();
        LocaleHelper.onAttach(this);
        MaterialButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view -> this.onBackPressed());
    }

    private void loadUrl() {
        String preferredLanguage = AppPreferences.getPreferredLanguage(this);
        // Only the codes en, ar, bn, ne and si load a page: ar gets the Arabic page and the other
        // four get the English one. Any other code loads nothing and leaves the view blank. A null
        // value makes this String switch throw a NullPointerException.
        switch (preferredLanguage) {
            case "en":
                webView.loadUrl("http://fees.example/TermsConditions/englishFees.html");
                break;
            case "ar":
                webView.loadUrl("http://fees.example/TermsConditions/arabicFees.html");
                break;
            case "bn":
                webView.loadUrl("http://fees.example/TermsConditions/englishFees.html");
                break;
            case "ne":
                webView.loadUrl("http://fees.example/TermsConditions/englishFees.html");
                break;
            case "si":
                webView.loadUrl("http://fees.example/TermsConditions/englishFees.html");
                break;
        }
    }

    /**
     * The intent carries no extras, so the page shown depends only on the stored language.
     */
    public static void lunchActivity(Context activity) {
        Intent intent = new Intent(activity, FeesActivity.class);
        activity.startActivity(intent);
    }
}
