/*
 * Shows the captured front image and, when present, the back image scaled down for review, and
 * forwards Confirm and Re-scan taps to a DocumentConfirmationListener. Paths come from newInstance
 * arguments or from the setters. Setter values win because arguments only fill paths that are
 * still null. Images are decoded in onResume, so they refresh every time the fragment resumes, and
 * setListener must be called before the buttons can be tapped.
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
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;

public class DocumentConfirmationFragment extends BaseFragment {

    private static final String EXTRA_IMAGE_FRONT_PATH = "extra.front";
    private static final String EXTRA_IMAGE_BACK_PATH = "extra.back";

    private MaterialButton btnConfirm, btnReScan;
    private ImageView ivFront, ivBack;
    private String frontPath, backPath;
    private DocumentConfirmationListener listener;

    public interface DocumentConfirmationListener {
        void onConfirmClicked();

        void onReScanClicked();
    }

    /**
     * Stores both paths in the arguments bundle; either may be null or empty, in which case that
     * image view is left unset.
     */
    public static DocumentConfirmationFragment newInstance(String frontPath, String backPath) {
        DocumentConfirmationFragment fragmentMoneyTransferFormExternal = new DocumentConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IMAGE_FRONT_PATH, frontPath);
        bundle.putString(EXTRA_IMAGE_BACK_PATH, backPath);
        fragmentMoneyTransferFormExternal.setArguments(bundle);
        return fragmentMoneyTransferFormExternal;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_document_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Arguments fill only paths the setters have not already set, so a setter call made
            // before view creation takes precedence.
            if (frontPath == null) frontPath = args.getString(EXTRA_IMAGE_FRONT_PATH);
            if (backPath == null) backPath = args.getString(EXTRA_IMAGE_BACK_PATH);
        }
        initView(view);
    }

    /**
     * The displayed images come from these setters or the newInstance arguments; setters must be
     * called before onResume to appear.
     */
    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    private void initView(View view) {
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnReScan = view.findViewById(R.id.btn_re_scan);
        ivFront = view.findViewById(R.id.image_front);
        ivBack = view.findViewById(R.id.image_back);

        // Both taps call the listener from setListener, which must be in place before the view is
        // shown.
        btnConfirm.setOnClickListener(view1 -> listener.onConfirmClicked());
        btnReScan.setOnClickListener(view1 -> listener.onReScanClicked());
    }

    /**
     * Decodes each non-empty path through ImageUtil.ShrinkBitmap, passing 600 and 600 as the size
     * arguments; a null or empty path leaves its ImageView unchanged. This relies on initView
     * having bound the views, which onViewCreated does before onResume.
     */
    public void setImagePath() {
        if (!TextUtils.isEmpty(frontPath)) {
            Bitmap bmp = ImageUtil.ShrinkBitmap(frontPath, 600, 600);
            ivFront.setImageBitmap(bmp);
        }

        if (!TextUtils.isEmpty(backPath)) {
            Bitmap bmp = ImageUtil.ShrinkBitmap(backPath, 600, 600);
            ivBack.setImageBitmap(bmp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setImagePath();
    }

    public void setListener(DocumentConfirmationListener listener) {
        this.listener = listener;
    }
}
