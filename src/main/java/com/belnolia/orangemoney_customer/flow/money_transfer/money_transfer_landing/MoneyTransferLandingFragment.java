/*
 * Hosts the money transfer landing screen by building its view, manager and presenter, and by
 * routing the view's start-for-result requests through the fragment. Only successful activity
 * results are forwarded to the presenter. The back-navigation listener reaches the view through
 * the fragment arguments, so instances must be created with newInstance.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpFragment;

public class MoneyTransferLandingFragment extends BaseMvpFragment<MoneyTransferLandingPresenter> {

    @Override
    protected MoneyTransferLandingPresenter getController(LayoutInflater inflater, @Nullable ViewGroup container) {
        MoneyTransferLandingView moneyTransferLandingView = new MoneyTransferLandingView(this, inflater, container);

        //Start activity for result
        moneyTransferLandingView.setActivityForResultListener((intent, reqCode) -> {
            // Launching from the fragment rather than from its activity makes the result come back
            // to this fragment's onActivityResult below.
            MoneyTransferLandingFragment.this.startActivityForResult(intent, reqCode);
        });

        MoneyTransferLandingManager moneyTransferLandingManager = new MoneyTransferLandingManager(this);
        return new MoneyTransferLandingPresenter(moneyTransferLandingView, moneyTransferLandingManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and scans are dropped here, so the presenter only ever sees
        // RESULT_OK data.
        if (resultCode == Activity.RESULT_OK)
            presenter.onQrReaderActivityResult(requestCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the listener stored under "listener" by newInstance; an instance created any other
        // way has no such arguments to read.
        presenter.setLandingMoneyTransferClickListener((MoneyTransferLandingView.LandingMoneyTransferClickListener) getArguments().getParcelable("listener"));
    }

    public static MoneyTransferLandingFragment newInstance(MoneyTransferLandingView.LandingMoneyTransferClickListener listener) {
        MoneyTransferLandingFragment fragment = new MoneyTransferLandingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
