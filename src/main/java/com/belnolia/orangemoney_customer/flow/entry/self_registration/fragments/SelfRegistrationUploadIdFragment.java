/*
 * Shows the registration step where the customer supplies front and back images of an identity
 * document, and passes each tap on to a SelfRegistrationContract.SelfRegistrationActionsListener.
 * onViewCreated binds the views first and then attaches click handlers that call the listener,
 * passing CUSTOMER_ID_FRONT_TAG or CUSTOMER_ID_BACK_TAG with each picker request. Picked images
 * come back through setImagePath with one of those tags, which puts a scaled bitmap into the
 * matching card and switches the upload hint. Every handler calls the listener without a null
 * check, so setActionsListener must run before the first tap.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.SelfRegistrationContract;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;

public class SelfRegistrationUploadIdFragment extends BaseFragment {

    /**
     * Read only when a click fires, so it may be assigned after the view exists as long as that
     * happens before any tap.
     */
    SelfRegistrationContract.SelfRegistrationActionsListener actionsListener;
    /**
     * setImagePath switches on these exact values, so any other tag passed there does nothing.
     */
    public static final int CUSTOMER_ID_FRONT_TAG = 11;
    public static final int CUSTOMER_ID_BACK_TAG = 22;

    private MaterialCardView cvCustomerIdFront;
    private MaterialCardView cvCustomerIdBack;

    private ImageView ivCustomerIdFront;
    private ImageView ivCustomerIdBack;

    private TextView tvUploadFront;
    private TextView tvUploadBack;

    private Button btnCancel;
    private Button btnRegister;

    private static final int IMAGE_WIDTH_HEIGHT = 1024;

    public SelfRegistrationContract.SelfRegistrationActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SelfRegistrationContract.SelfRegistrationActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public SelfRegistrationUploadIdFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_self_registration_upload_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initActions, because it calls methods on the card and button
        // fields right away.
        findViews(view);
        initActions();

    }

    private void initActions() {
        cvCustomerIdFront.setOnClickListener(view -> actionsListener.onShowFrontPickerClicked(CUSTOMER_ID_FRONT_TAG));
        cvCustomerIdBack.setOnClickListener(view -> actionsListener.onShowBackPickerClicked(CUSTOMER_ID_BACK_TAG));
        btnRegister.setOnClickListener(view -> actionsListener.onRegisterClicked());
        btnCancel.setOnClickListener(view -> actionsListener.onStepWizardBack());
    }

    private void findViews(View view) {
        cvCustomerIdFront = view.findViewById(R.id.cv_customer_id_front);
        cvCustomerIdBack = view.findViewById(R.id.cv_customer_id_back);
        ivCustomerIdFront = view.findViewById(R.id.iv_customer_id_front);
        ivCustomerIdBack = view.findViewById(R.id.iv_customer_id_back);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnRegister = view.findViewById(R.id.btn_register);
        tvUploadFront = view.findViewById(R.id.tv_upload_front);
        tvUploadBack = view.findViewById(R.id.tv_upload_back);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * For the front, a non-null path that decodes to a bitmap shows it, reveals the register
     * button and hides the upload hint, while a null path hides the button and shows the hint
     * again. If the decode returns null, nothing on screen changes. The back side only switches
     * its own hint and never touches the register button, so the button depends on the front image
     * alone.
     */
    public void setImagePath(String imagePath, int tag) {
        switch (tag) {
            case CUSTOMER_ID_FRONT_TAG:
                if (imagePath != null) {
                    // The target size is read from the view, and Android reports 0 for both
                    // dimensions until the view has been laid out.
                    Bitmap myBitmap = ImageUtil.ShrinkBitmap(imagePath, ivCustomerIdFront.getHeight(), ivCustomerIdFront.getWidth());
                    if (myBitmap != null) {
                        ivCustomerIdFront.setImageBitmap(myBitmap);
                        btnRegister.setVisibility(View.VISIBLE);
                        tvUploadFront.setVisibility(View.GONE);
                    }
                } else {
                    btnRegister.setVisibility(View.GONE);
                    tvUploadFront.setVisibility(View.VISIBLE);
                }
                break;

            case CUSTOMER_ID_BACK_TAG:
                if (imagePath != null) {
                    Bitmap myBitmap = ImageUtil.ShrinkBitmap(imagePath, ivCustomerIdFront.getHeight(), ivCustomerIdFront.getWidth());
                    if (myBitmap != null) {
                        ivCustomerIdBack.setImageBitmap(myBitmap);
                        tvUploadBack.setVisibility(View.GONE);
                    }
                } else {
                    tvUploadBack.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
