/*
 * Shows the confirmation screen that ends self-registration and passes a tap on the locate-shop
 * button to the shared registration actions listener. The listener is injected through
 * setActionsListener rather than the constructor. It must be set before the button can be tapped,
 * because the click handler calls it without a null check.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.SelfRegistrationContract;

public class SelfRegistrationConfirmationFragment extends BaseFragment {

    /**
     * Package-private and assigned only through the setter below; a null value here makes a button
     * tap throw.
     */
    SelfRegistrationContract.SelfRegistrationActionsListener actionsListener;

    Button btnLocateShop;

    public SelfRegistrationConfirmationFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_self_registration_confirmation, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnLocateShop = view.findViewById(R.id.btn_locate_shop);
        // The listener is attached once in onViewCreated, so each recreated view gets a fresh
        // binding to the same actions listener.
        btnLocateShop.setOnClickListener(clickedView -> {
            actionsListener.onShowNearestAgentLocationClicked();
        });
    }

    public SelfRegistrationContract.SelfRegistrationActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SelfRegistrationContract.SelfRegistrationActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }
}
