/*
 * Shows a success layout with a single confirm button whose click is passed to the host's
 * SuccessActionsListener.onFinishClicked. The host must call setActionsListener before the click,
 * because the handler has no null check. onDetach drops the listener.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class SuccessMessageFragment extends BaseFragment {

    private MaterialButton btnSubmit;
    private SuccessActionsListener actionsListener;

    public SuccessMessageFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        initActions();
    }


    private void findViews(View v) {
        // The field named btnSubmit is bound to the btn_ok view.
        btnSubmit = v.findViewById(R.id.btn_ok);
    }


    private void initActions() {
        btnSubmit.setOnClickListener(v -> {
            // Throws if the listener was never set or was cleared in onDetach.
            actionsListener.onFinishClicked();
        });
    }


    public void setActionsListener(SuccessActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }


    public interface SuccessActionsListener {
        void onFinishClicked();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        actionsListener = null;
    }

}
