/*
 * Shows the terms page in a web view and records the user's answer. Before acceptance it offers
 * accept and reject: accepting asks for confirmation, stores the choice and opens navigation or
 * login, while rejecting clears the choice and closes the screen. After acceptance the buttons are
 * hidden and back behaves normally instead of closing the task.
 */
package com.belnolia.orangemoney_customer.flow.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

public class TermsAndConditionsActivity extends BaseActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);


        Button acceptButton = findViewById(R.id.btn_accept);
        webView = findViewById(R.id.webView);
        // webView must be assigned first because loadUrl uses it.
        loadUrl();
        acceptButton.setOnClickListener(v -> showConfirmationDialog());
        Button rejectButton = findViewById(R.id.btn_reject);
        rejectButton.setOnClickListener(v -> onReject());

        // When already accepted, a later visit can only read the terms.
        if (AppPreferences.getHasAcceptedTermsAndConditions(this)) {
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }


        MaterialButton backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(v -> onBackPressed());

        LocaleHelper.onAttach(this);

    }
    private void loadUrl(){
        String prefLanguage = AppPreferences.getPreferredLanguage(this);

        // en, bn, si and ne share the English page and ar gets the Arabic one; any other value
        // matches no case and leaves the web view empty.
        switch (prefLanguage){
            case "en":
            case "bn":
            case "si":
            case "ne":
                webView.loadUrl("http://terms.example/TermsConditions/Termsenglish.html");
                break;
            case  "ar":
                webView.loadUrl("http://terms.example/TermsConditions/Termsarabic.html");
                break;

        }


    }
    private void showConfirmationDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.title_terms_and_conditions))
                .setMessage(getString(R.string.confirm_terms_and_conditions))
                .setPositiveButton(getString(R.string.btn_continue), (dialog, which) -> onAccept())
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> onReject());

        builder.show();
    }

    private void onAccept() {
        AppPreferences.setHasAcceptedTermsAndConditions(this, true);
        // Chooses by the logged-in flag alone, without the KYC and wallet checks that
        // SplashActivity's normalEntry applies.
        if (AppPreferences.isLoggedIn(this)) {
            NavigationActivity.lunchActivity(this);

        } else {

            LoginActivity.lunchActivity(this);
        }

    }
    /**
     * Also reached from the dialog's cancel button; finish closes only this activity, while back
     * before acceptance closes the whole task.
     */
    private void onReject() {
        AppPreferences.setHasAcceptedTermsAndConditions(this, false);
        finish();
    }

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (AppPreferences.getHasAcceptedTermsAndConditions(this)) {
            super.onBackPressed();
        } else {
            // Closes every activity of this task sharing its affinity, so a user who has not
            // accepted cannot go back into an earlier screen.
            finishAffinity();
        }
    }
}
