/*
 * Android view for the receive-money screen. It inflates its layout and switches between two
 * fragments: an amount form and a QR display. The amount form's button forwards to the actions
 * listener the presenter installs, and getAmount, getNotes and the error methods delegate to that
 * fragment. When the presenter delivers the encrypted transaction, generateQrCode passes it as a
 * fragment argument and shows the QR fragment. That fragment's buttons either finish the activity
 * or hand the bitmap to ImageRealPathUtils to save or share.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.fragments.AmountFormFragment;
import com.belnolia.orangemoney_customer.fragments.GenerateQrFragment;
import com.belnolia.orangemoney_customer.utils.ImageRealPathUtils;

public class ReceiveMoneyView extends BaseView implements ReceiveMoneyContract.MerchantPaymentViewInterface {

    private AmountFormFragment amountFormFragment;
    private GenerateQrFragment generateQRFragment;
    private ReceiveMoneyContract.MerchantPaymentActionsListener actionsListener;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE whenever write access
     * is not yet granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public ReceiveMoneyView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated without a parent. The back button inside it forwards to the activity's back
        // handling.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_receive_money, null);
        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> getActivity().onBackPressed());
        initFragments();
    }

    private void initFragments() {
        initAmountFormFragment();
        initGenerateQRFragment();
    }

    private void initAmountFormFragment() {
        amountFormFragment = new AmountFormFragment();
        // The lambda reads actionsListener at click time, so the presenter can set it after this
        // fragment is built, as its constructor does.
        amountFormFragment.setActionsListener(() -> actionsListener.onGenerateQrClicked());
    }

    @Override
    public void showAmountForm() {
        showFragment(amountFormFragment);
    }

    @Override
    public String getAmount() {
        return amountFormFragment.getAmount();
    }

    @Override
    public void showAmountError(String errorMessage) {
        amountFormFragment.showAmountError(errorMessage);
    }

    @Override
    public void removeAmountError() {
        amountFormFragment.removeAmountError();
    }

    @Override
    public String getNotes() {
        return amountFormFragment.getNotes();
    }

    @Override
    public void setActionsListener(ReceiveMoneyContract.MerchantPaymentActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void onFinish() {
        getActivity().finish();
    }

    private void initGenerateQRFragment() {
        generateQRFragment = new GenerateQrFragment();
        generateQRFragment.setDoneActionsListener(new GenerateQrFragment.QrActionsListener() {
            @Override
            public void onDoneClicked() {
                // Done closes the whole activity instead of returning to the amount form.
                onFinish();
            }

            @Override
            public void onSaveClicked(Bitmap qrImage) {
                // verifyStoragePermissions only asks when write access is missing and returns at
                // once, and saveImage then runs in the same call.
                verifyStoragePermissions(getActivity());
                ImageRealPathUtils.saveImage(qrImage, getContext());
            }

            @Override
            public void onShareClicked(Bitmap qrImage) {
                ImageRealPathUtils.shareImage(qrImage, getContext());
            }
        });
    }
    private Bitmap getBitmap(ImageView imageView) {
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        return drawable.getBitmap();
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Only write access is checked. If it is missing, both read and write access are
        // requested.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void generateQrCode(String encryptedTransaction) {
        Bundle bundle = new Bundle();
        // The encrypted text is handed over as a fragment argument under the key textToGenerate
        // before the fragment is shown.
        bundle.putString("textToGenerate", encryptedTransaction);
        generateQRFragment.setArguments(bundle);
        showFragment(generateQRFragment);
    }
}
