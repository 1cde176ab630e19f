/*
 * Hosts the external money transfer request screen and hands its work to a controller created by
 * getController. The activity itself only starts the screen and forwards system callbacks.
 * Activity results go to the controller's camera result handler. A granted permission request with
 * code 1 makes the controller open the gallery picker, while a denial shows a long toast.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseActivity;

public class RequestExternalMoneyTransferActivity extends BaseActivity<RequestExternalMoneyTransferController> {

    /**
     * Starts the screen from any context with an intent that carries no extras.
     */
    public static void launchActivity(Context context){
        context.startActivity(new Intent(context, RequestExternalMoneyTransferActivity.class));
    }

    public static final String KEY_CARDS_LIST_MODEL = "key.cards_list";

    @Override
    protected RequestExternalMoneyTransferController getController() {
        return new RequestExternalMoneyTransferController(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass runs first, then every result is passed on, whatever its request code.
        controller.onCameraActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 is handled; results for any other code do nothing here.
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    controller.pickImageFromGallery();
                } else {
                    Toast.makeText(this, R.string.The_app_was_not_allowed_to_write_in_storage, Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
