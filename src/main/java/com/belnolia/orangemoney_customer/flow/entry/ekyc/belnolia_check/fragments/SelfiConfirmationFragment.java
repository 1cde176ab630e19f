/*
 * Shows a single selfie image scaled down for review and forwards Confirm and Re-scan taps to a
 * SelfiConfirmationListener. The path comes from the newInstance argument unless setSelfiePath
 * already set it. The image is decoded on every onResume, so a new path set before resuming is
 * shown then, and setListener must be called before the buttons can be tapped.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;

public class SelfiConfirmationFragment extends BaseFragment {

    private static final String SELFIE_IMAGE_SELFI_PATH = "extra.selfie";

    private MaterialButton btnConfirm, btnReScan;
    private ImageView ivSelfieImage;
    private String selfiePath;
    private SelfiConfirmationListener listener;

    public interface SelfiConfirmationListener {
        void onConfirmClicked();

        void onReScanClicked();
    }

    /**
     * Stores the path under SELFIE_IMAGE_SELFI_PATH; a null or empty path leaves the image view
     * untouched.
     */
    public static SelfiConfirmationFragment newInstance(String selfiePath) {
        SelfiConfirmationFragment fragmentMoneyTransferFormExternal = new SelfiConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SELFIE_IMAGE_SELFI_PATH, selfiePath);
        fragmentMoneyTransferFormExternal.setArguments(bundle);
        return fragmentMoneyTransferFormExternal;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selfie_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is used only when no path was set beforehand through setSelfiePath.
        if (selfiePath == null && getArguments() != null) {
            selfiePath = getArguments().getString(SELFIE_IMAGE_SELFI_PATH);
        }
        initView(view);
    }

    /**
     * A value set here is shown on the next onResume and keeps the newInstance argument from
     * replacing it.
     */
    public void setSelfiePath(String selfiePath) {
        this.selfiePath = selfiePath;
    }

    private void initView(View view) {
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnReScan = view.findViewById(R.id.btn_re_scan);
        ivSelfieImage = view.findViewById(R.id.image);

        btnConfirm.setOnClickListener(view1 -> listener.onConfirmClicked());
        btnReScan.setOnClickListener(view1 -> listener.onReScanClicked());
    }

    @Override
    public void onResume() {
        super.onResume();
        setImagePath();
    }

    public void setListener(SelfiConfirmationListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the path through ImageUtil.ShrinkBitmap with 600 and 600 as the size arguments. This
     * needs initView to have bound ivSelfieImage, which onViewCreated does before onResume.
     */
    public void setImagePath() {
        if (!TextUtils.isEmpty(selfiePath)) {
            Bitmap bmp = ImageUtil.ShrinkBitmap(selfiePath, 600, 600);
            ivSelfieImage.setImageBitmap(bmp);
        }
    }
}
