/*
 * Shows a fixed success screen at the end of self-registration by inflating its layout. It keeps
 * no state and sets no listeners of its own.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class SelfRegistrationSuccessFragment extends BaseFragment {

    public SelfRegistrationSuccessFragment() {
        // Required empty public constructor
    }


    /**
     * Passes false for attach, so the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_self_registration_success, container, false);
    }

}
