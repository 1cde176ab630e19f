package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseActivity;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty.ExternalMoneyTransferHistoryController;

/**
 * Screen host for amending a remittance. It is started by the history screen with the remittance
 * under ExternalMoneyTransferHistoryController.INTENT_REMITTANCE_DETAILS; the behaviour lives in
 * the controller.
 */
public class AmendRequestActivity extends BaseActivity<AmendRequestController> {

    @Override
    protected AmendRequestController getController() {
        return new AmendRequestController(this,
                getIntent().getParcelableExtra(ExternalMoneyTransferHistoryController.INTENT_REMITTANCE_DETAILS));
    }

    /**
     * Camera and gallery results are passed on to the controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onCameraActivityResult(requestCode, resultCode, data);
    }

    /**
     * Answer to the storage permission asked before opening the gallery: a grant opens it, a
     * denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AmendRequestController.READ_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                controller.pickImageFromGallery();
            } else {
                Toast.makeText(this, R.string.The_app_was_not_allowed_to_write_in_storage, Toast.LENGTH_LONG).show();
            }
        }
    }
}
