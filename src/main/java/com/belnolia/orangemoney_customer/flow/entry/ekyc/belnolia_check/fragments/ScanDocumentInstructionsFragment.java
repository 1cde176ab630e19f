/*
 * Instruction screen whose single button reports to a TakeSelfieListener. It accepts only one tap
 * until the fragment resumes again. The isClickHandled flag blocks repeat taps while the next step
 * opens, and onResume clears it, so coming back to this screen re-enables the button.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class ScanDocumentInstructionsFragment extends BaseFragment {

    private TakeSelfieListener listener;
    private boolean isClickHandled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_doc_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialButton btnLetsDoIt = view.findViewById(R.id.btn_lets_do_it);
        btnLetsDoIt.setOnClickListener(view1 ->onClick(view1));
    }

    public void setListener(TakeSelfieListener listener) {
        this.listener = listener;
    }

    /**
     * The first tap sets the flag and notifies the listener; later taps return early until
     * onResume resets the flag.
     */
    private void onClick(View view) {

        if (isClickHandled){
            return;
        }

        isClickHandled = true;
        listener.onLetsDoItClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        isClickHandled = false;
    }

    /**
     * Its one callback fires at most once per resume of this fragment.
     */
    public interface TakeSelfieListener {
        void onLetsDoItClicked();
    }
}
