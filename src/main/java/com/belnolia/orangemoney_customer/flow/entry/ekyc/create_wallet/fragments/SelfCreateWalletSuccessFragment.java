package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

/**
 * Last wizard page, shown once the wallet request has succeeded. Its one button reports the end of
 * the wizard to the listener.
 */
public class SelfCreateWalletSuccessFragment extends BaseFragment {

    private SuccessActionsListener actionsListener;

    public SelfCreateWalletSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_create_wallet_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_finish).setOnClickListener(v -> actionsListener.onFinishClicked());
    }

    public void setActionsListener(SuccessActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public interface SuccessActionsListener {
        void onFinishClicked();
    }
}
