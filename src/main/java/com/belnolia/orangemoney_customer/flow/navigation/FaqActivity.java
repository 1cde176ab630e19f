/*
 * Static-content screen: lunchActivity starts it from a given Context, and onCreate inflates the
 * FAQ layout and wires the back button.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;

public class FaqActivity extends BaseActivity {

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, FaqActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        MaterialButton btnBack = findViewById(R.id.btn_back);

        // The back button takes the same path as the system back key, so any onBackPressed
        // handling in BaseActivity applies here too.
        btnBack.setOnClickListener(view -> onBackPressed());
    }
}
