/*
 * Hosts the wallet-update wizard. getPresenter builds an UpdateWalletView and an
 * UpdateWalletPresenter backed by an UpdateWalletDataManager, using the wallet id read from the
 * launching intent. Image-picker results and storage-permission answers go to the presenter, and
 * back presses go to the view. lunchActivity is the entry point that writes that id into the
 * intent.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

public class UpdateWalletActivity extends BaseMvpActivity<UpdateWalletPresenter> {


    /**
     * Key shared by lunchActivity, which writes the wallet id, and getPresenter, which reads it
     * back.
     */
    private static final String EXTRA_WALLET_ID = "extra.walletId";

    private UpdateWalletView view;

    //in order to forward the result to the presenter
    //to get image from gallery or camera
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onGetPhotoResult(requestCode, resultCode, data);
    }

    @Override
    protected UpdateWalletPresenter getPresenter() {
        // view is assigned only here, so onBackPressed relies on getPresenter having run before
        // any back press.
        view = new UpdateWalletView(this);
        // A launch without the extra yields wallet id 0, which is still passed on to the
        // presenter.
        int walletId = getIntent().getIntExtra(EXTRA_WALLET_ID, 0);
        return new UpdateWalletPresenter(view, new UpdateWalletDataManager(this),
                walletId);
    }

    @Override
    public void onBackPressed() {
        // An open lookup screen is closed by the default back handling and its flag cleared;
        // otherwise back moves the wizard one step back instead of leaving the screen.
        if (view.isLookupScreenShown()) {
            super.onBackPressed();
            view.setLookupScreenShown(false);
        } else {
            view.stepWizardBack();
        }
    }

    //permissions requests responses
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 (storage) is handled; answers to any other request are ignored here.
        switch (requestCode) {
            // storage permission request
            case 1:
                // An empty grantResults array, as for a cancelled request, counts as a denial and
                // shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.showGalary();
                } else {
                    Toast.makeText(this, getString(R.string.permission_not_provided_storage),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //create activity static method

    public static void lunchActivity(Context context, int walletId) {
        Intent intent = new Intent(context, UpdateWalletActivity.class);
        intent.putExtra(EXTRA_WALLET_ID, walletId);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.onAttach(this);
    }

}
