/*
 * Selfie instruction screen whose single button calls a TakeSelfieListener on every tap. Unlike
 * the document instructions screen it has no repeat-tap guard, so rapid taps reach the listener
 * more than once, and setListener must run before the view can be tapped.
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

public class TakeSelfieFragment extends BaseFragment {

    private TakeSelfieListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_selfie_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialButton btnLetsDoIt = view.findViewById(R.id.btn_lets_do_it);
        btnLetsDoIt.setOnClickListener(view1 -> listener.onLetsDoItClicked());
    }

    public void setListener(TakeSelfieListener listener) {
        this.listener = listener;
    }

    /**
     * This interface is separate from ScanDocumentInstructionsFragment.TakeSelfieListener, even
     * though the name and method are the same.
     */
    public interface TakeSelfieListener {
        void onLetsDoItClicked();
    }
}
