package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Activity responsible for the self registration flow.
 */
public class SelfRegistrationActivity extends BaseMvpActivity<SelfRegistrationPresenter> {

    /**
     * Assigned only inside getPresenter(), so onBackPressed depends on the base class having
     * called getPresenter() before any back press.
     */
    private SelfRegistrationView selfRegistrationView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; the presenter acts only on request code 1 (camera)
        // and 2 (gallery) with RESULT_OK.
        presenter.onGetPhotoResult(requestCode, resultCode, data);
    }

    /**
     * Creates and returns a new instance of {@link SelfRegistrationPresenter} to be used by the activity.
     *
     * @return An instance of {@link SelfRegistrationPresenter}.
     */
    @Override
    protected SelfRegistrationPresenter getPresenter() {
        // Side effect: the view must exist before the presenter, because the presenter constructor
        // immediately shows loading and requests the lookups through it.
        selfRegistrationView = new SelfRegistrationView(this);
        return new SelfRegistrationPresenter(selfRegistrationView, new SelfRegistrationDataManager(this));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; the wizard decides
        // whether to step back.
        selfRegistrationView.stepWizardBack();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 matches the one the presenter passes to requestPermissions when the
        // gallery is chosen.
        if (requestCode == 1) {
            // An empty grantResults (interrupted request) is treated as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reopens the gallery the user picked before the permission prompt.
                presenter.showGalary();

            } else {
                Toast.makeText(this, getString(R.string.permission_not_provided_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Launches self registration flow.
     *
     * @param context The current context in which the activity should be launched.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, SelfRegistrationActivity.class));
    }
}
