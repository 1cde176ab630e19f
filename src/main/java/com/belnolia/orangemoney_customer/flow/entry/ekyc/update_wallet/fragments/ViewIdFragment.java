/*
 * Shows the captured ID front, ID back and selfie images as one step of a wizard and passes the
 * user's choice to a listener. onViewCreated binds the views and click handlers. setImages then
 * stores the bitmaps and displays them, hiding the back-side card when there is no back image.
 * Tapping register turns the stored bitmaps into URI strings through ImageRealPathUtils and hands
 * them on, while cancel and back only notify the listener. The listener must be set before any
 * button is tapped, and setImages must come after onViewCreated, because neither is null-checked.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletContract;
import com.belnolia.orangemoney_customer.utils.ImageRealPathUtils;

public class ViewIdFragment extends BaseFragment {

    SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener;
    private Button btnCancel, btnRegister;
    private MaterialCardView cvBack;
    private MaterialButton btnBack;
    private ImageView ivCustomerIdFront, ivCustomerIdBack, ivSelfie;
    private static final int IMAGE_WIDTH_HEIGHT = 1024;
    public static final int CUSTOMER_ID_FRONT_TAG = 11, CUSTOMER_ID_BACK_TAG = 22;
    private static final int CUSTOMER_SELFIE = 33;

    /**
     * The bitmaps from the latest setImages call; they stay null if it was never called, and
     * register then sends null for each.
     */
    private Bitmap selfie, front, back;

    public SelfCreateWalletContract.SelfCreateWalletActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_self_registration_upload_id, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initActions();
    }

    private void initActions() {
        btnRegister.setOnClickListener(v -> {
            // The arguments go in the order front, back, selfie, unlike setImages, which takes
            // selfie first; swapping them would send the wrong image for each slot.
            actionsListener.onNextClickedOnUploadIdStep(getImageUri(front), getImageUri(back), getImageUri(selfie));
        });
        btnCancel.setOnClickListener(v -> actionsListener.onExitClicked());
        btnBack.setOnClickListener(v -> actionsListener.onStepWizardBack());
    }

    /**
     * Skips the conversion for a null bitmap, so a missing image reaches the listener as null
     * instead of a URI.
     */
    private String getImageUri(Bitmap im) {
        if (im != null)
            return ImageRealPathUtils.getImageUri(im, getContext());
        return null;
    }

    private void findViews(View view) {
        ivCustomerIdFront = view.findViewById(R.id.iv_customer_id_front);
        ivCustomerIdBack = view.findViewById(R.id.iv_customer_id_back);
        cvBack = view.findViewById(R.id.cv_customer_id_back);
        ivSelfie = view.findViewById(R.id.iv_customer_selfie);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnRegister = view.findViewById(R.id.btn_register);
        btnBack = view.findViewById(R.id.btn_back);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A null selfie or front leaves whatever image that view already showed, whereas a null back
     * hides the whole back card; for example, setImages(s, f, null) shows two images and collapses
     * the third card with GONE.
     */
    public void setImages(Bitmap selfie, Bitmap front, Bitmap back) {
        this.selfie = selfie;
        this.front = front;
        this.back = back;

        if (front != null)
            ivCustomerIdFront.setImageBitmap(front);
        if (selfie != null)
            ivSelfie.setImageBitmap(selfie);
        if (back != null) {
            ivCustomerIdBack.setImageBitmap(back);
            cvBack.setVisibility(View.VISIBLE);
        } else
            cvBack.setVisibility(View.GONE);
    }

}
