/*
 * Builds the IBAN requests screen from its layout, wiring a vertical list backed by
 * IbanRequestRecyclerAdapter and a back button that delegates to the activity's back handling. The
 * presenter pushes fetched items through showIbanRequestsList, which replaces the adapter's list.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.CustomRecyclerView;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestItem;

import java.util.ArrayList;

public class IbanRequestView extends BaseView implements IbanRequestContract.IbanRequestViewInterface {

    private CustomRecyclerView rvIbanRequests;
    private IbanRequestRecyclerAdapter adapter;

    public IbanRequestView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent, so the layout is not attached here; rootView is inherited
        // from BaseView and must be set before initViews reads it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_iban_requests, null);
        initViews();
        // Must follow initViews, since it configures the recycler view that initViews looks up.
        initIbanRequestRecycler();
    }

    private void initViews() {
        rvIbanRequests = rootView.findViewById(R.id.rv_iban_requests);
    }

    private void initIbanRequestRecycler() {
        adapter = new IbanRequestRecyclerAdapter();
        rvIbanRequests.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rvIbanRequests.setAdapter(adapter);
        MaterialButton button = rootView.findViewById(R.id.btn_back);
        button.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
    }

    @Override
    public void showIbanRequestsList(ArrayList<IbanRequestItem> ibanRequestItems) {
        adapter.setItems(ibanRequestItems);
    }
}
