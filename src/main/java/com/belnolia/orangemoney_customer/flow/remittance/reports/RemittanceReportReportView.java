/*
 * Builds the remittance report screen: a toolbar, a pull-to-refresh list of report rows with an
 * empty-state placeholder, a beneficiary picker used for amending, and a yes/no confirmation for
 * cancelling. Every user action, whether a swipe refresh, a row button or a beneficiary tap, is
 * forwarded to the actions listener that the presenter installs through setActionsListener. The
 * view keeps no report data of its own; it renders what the presenter passes in and reports
 * gestures back.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.BeneficiariesListFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemettanceReportObject;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemittanceReportResponse;

import java.util.ArrayList;

public class RemittanceReportReportView extends BaseView implements RemittanceReportContract.RemittanceReportView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView rvHistory;
    RemeittanceReportsRecyclerAdapter remeittanceReportsRecyclerAdapter;
    /**
     * The presenter sets this after construction. The refresh lambda and the adapter listener read
     * it only when the user acts, so it is in place by then.
     */
    RemittanceReportContract.RemittanceReportActionsListener actionsListener;
    LinearLayout ll_empty;

    public RemittanceReportReportView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated with a null parent, so it is not attached to any container at
        // this point.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_remittance_report, null);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The lambda reads actionsListener when a refresh happens rather than now, which is why it
        // may still be null during construction.
        swipeRefreshLayout.setOnRefreshListener(() -> actionsListener.onRefresh());


        rvHistory = rootView.findViewById(R.id.rv_history);
        ll_empty = rootView.findViewById(R.id.ll_empty_data);
        // A linear layout manager must be set before the list can lay out its rows.
        rvHistory.setLayoutManager(new LinearLayoutManager(contextInterface.getContext()));

        remeittanceReportsRecyclerAdapter = new RemeittanceReportsRecyclerAdapter(contextInterface.getContext());
        // Each row action is passed unchanged to the presenter, together with the tapped row's
        // report object.
        remeittanceReportsRecyclerAdapter.setRemitReportActionListener(new RemeittanceReportsRecyclerAdapter.RemitReportActionListener() {
            @Override
            public void onAmendClick(RemettanceReportObject remettanceReportObject) {
                actionsListener.onAmendClick(remettanceReportObject);
            }

            @Override
            public void onCancelClick(RemettanceReportObject remettanceReportObject) {
                actionsListener.onCancelClick(remettanceReportObject);
            }

            @Override
            public void onCopyClicked(RemettanceReportObject remettanceReportObject) {
                actionsListener.onCopyClicked(remettanceReportObject);
            }

            @Override
            public void onRequestCancelClick(RemettanceReportObject remettanceReportObject) {
                actionsListener.onRequestCancelClick(remettanceReportObject);
            }

        });
        rvHistory.setAdapter(remeittanceReportsRecyclerAdapter);
    }

    @Override
    public void setActionsListener(RemittanceReportContract.RemittanceReportActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showReportList(RemittanceReportResponse body) {
        // Both branches replace the adapter items, redraw the list and stop the refresh spinner;
        // they differ only in whether the empty placeholder shows. For example, an empty items
        // list clears any old rows and makes ll_empty visible. getSendRemittances() and its items
        // are dereferenced without a null check.
        if (!body.getSendRemittances().getItems().isEmpty()) {
            remeittanceReportsRecyclerAdapter.setItems(body.getSendRemittances().getItems());
            remeittanceReportsRecyclerAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            ll_empty.setVisibility(View.GONE);
        } else {
            remeittanceReportsRecyclerAdapter.setItems(body.getSendRemittances().getItems());
            remeittanceReportsRecyclerAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            ll_empty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showBeneficiariesDialog(GetBeneficiaryResponseModel responseModel, ArrayList<CountryLookupModel> countries) {
        // The boolean flags set up the list fragment for this use; the countries come from the
        // lookups held by the presenter.
        BeneficiariesListFragment beneficiariesListFragment = BeneficiariesListFragment.newInstance(
                responseModel, countries, false, true, false,
                true);

        beneficiariesListFragment.setBeneficiaryListListener(new BeneficiariesRecyclerAdapter.BeneficiaryListListener() {
            // Only selecting a beneficiary matters here; add, edit and delete are left empty.
            @Override
            public void onAddNewClicked() {

            }

            @Override
            public void onEditBeneficiaryClicked(BeneficiaryModel model) {

            }

            @Override
            public void onDeleteBeneficiaryClicked(BeneficiaryModel model) {

            }

            @Override
            public void onBeneficiaryClicked(BeneficiaryModel model) {
                // The pick is reported first, which shows loading and sends the amend, and then
                // the activity's back press leaves the list.
                actionsListener.onBeneficiarySelected(model);
                getActivity().onBackPressed();
            }
        });


        showFragment(beneficiariesListFragment, true);

    }

    @Override
    public void showCancelDialog(DialogInterface.OnClickListener onClickListener) {
        SimpleMessageAlertDialog.Builder simpleMessageAlertDialogBuilder = new SimpleMessageAlertDialog.Builder();
        // The positive button runs the presenter's listener, which shows loading and sends the
        // cancel; the negative button only closes the dialog.
        simpleMessageAlertDialogBuilder
                .setMessage(getString(R.string.are_you_sure))
                .setTitle(getString(R.string.confirmation_message))
                .setPositiveButton(getString(R.string.btn_yes),
                        onClickListener)
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        SimpleMessageAlertDialog simpleMessageAlertDialog = simpleMessageAlertDialogBuilder.build();
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it and the
        // user must answer yes or no.
        simpleMessageAlertDialog.setCancelable(false);
        // The tag names this dialog within the fragment manager.
        simpleMessageAlertDialog.show(getSupportFragmentManager(), "cancel_remittance_dialog");
    }
}
