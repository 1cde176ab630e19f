/*
 * Hosts the wallet self-registration wizard screen and passes Android results on to the presenter.
 * getPresenter builds the wizard view and the presenter, wiring in a data manager. The activity
 * then forwards photo results and gallery-permission grants to that presenter. onBackPressed
 * relies on getPresenter having run, because selfRegistrationView is assigned only there.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

public class SelfCreateWalletActivity extends BaseMvpActivity<SelfCreateWalletPresenter> {

    private SelfCreateWalletView selfRegistrationView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets the raw request and result codes, so it decides which photo request
        // this result belongs to.
        presenter.onGetPhotoResult(requestCode, resultCode, data);
    }

    @Override
    protected SelfCreateWalletPresenter getPresenter() {
        // The view is kept in a field so that onBackPressed talks to the same view instance the
        // presenter drives.
        selfRegistrationView = new SelfCreateWalletView(this);
        return new SelfCreateWalletPresenter(
                selfRegistrationView,
                new SelfCreateWalletDataManager(this));
    }

    @Override
    public void onBackPressed() {
        // When a lookup screen is open, back closes it and the flag is cleared; otherwise back
        // moves the wizard one step back instead of leaving the activity.
        if (selfRegistrationView.isLookupScreenShown()) {
            super.onBackPressed();
            selfRegistrationView.setLookupScreenShown(false);
        } else {
            selfRegistrationView.stepWizardBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1) {
            // Only request code 1 is handled here: a grant opens the gallery through the
            // presenter, and a denial or cancellation shows a toast.
            if (grantResults.length > 0
                    && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                presenter.showGalary();
            } else {
                Toast.makeText(this, getString(R.string.permission_not_provided_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, SelfCreateWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is applied again on each resume, so the language setting is honoured after
        // returning to the screen.
        LocaleHelper.onAttach(this);
    }
}
