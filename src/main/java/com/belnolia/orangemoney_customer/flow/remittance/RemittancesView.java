/*
 * Implements the remittances screen's Android UI. It inflates the home layout, turns taps on the
 * four cards into listener calls, and carries out the presenter's display requests: it starts
 * activities, shows the terms bottom sheet or the dynamic details form, and raises messages and
 * the call-center dialog. The listener is stored through setActionsListener, which the presenter
 * calls in its constructor, so the click handlers assume it is already set. The terms fragment is
 * kept in a field because acceptance is confirmed asynchronously and dismissTerms closes the sheet
 * later.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.BeneficiaryManagementActivity;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.RemittanceUserInfoDetailsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.ReceiveRemittanceActivity;
import com.belnolia.orangemoney_customer.flow.remittance.reports.RemittanceReportActivity;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.DynamicFieldsFragment;
import com.belnolia.orangemoney_customer.flow.remittance.send_remittance.SendRemittanceActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

public class RemittancesView extends BaseView implements RemittancesContract.RemittancesView {

    private RemittancesContract.RemittancesActionsListener remittancesActionsListener;
    private MaterialCardView cvBeneficiaryManagement;
    private MaterialCardView cvHistory;
    /**
     * Set by showTermsAndConditions and read by dismissTerms, so dismissTerms assumes the sheet
     * has already been shown.
     */
    TermsAndConditionFragment termsAndConditionFragment;
    private TextView tvName;
    private MaterialCardView cvSendRemittance;
    private MaterialCardView cvReceiveRemittance;

    public RemittancesView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_remittances, null);
        cvBeneficiaryManagement = rootView.findViewById(R.id.cv_add_beneficiary);
        // Each card listener only forwards the tap. Decisions such as whether user info has loaded
        // are made by the presenter.
        cvBeneficiaryManagement.setOnClickListener(v -> remittancesActionsListener.onBeneficiariesManagementClicked());

        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);

        // Back is delegated to the activity, the same path hideUserDetailsForm uses.
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
        cvHistory = rootView.findViewById(R.id.cv_history);
        tvName = rootView.findViewById(R.id.tvName);
        cvSendRemittance = rootView.findViewById(R.id.cv_send_remittance);
        cvReceiveRemittance = rootView.findViewById(R.id.cv_received_remittance);
        cvReceiveRemittance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remittancesActionsListener.onReceiveRemittancesClicked();
            }
        });
        cvSendRemittance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remittancesActionsListener.onSendRemittancesClicked();
            }
        });
        cvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remittancesActionsListener.onHistoryClicked();
            }
        });

    }

    @Override
    public void setActionsListener(RemittancesContract.RemittancesActionsListener remittancesActionsListener) {
        this.remittancesActionsListener = remittancesActionsListener;
    }

    @Override
    public void showTermsAndConditions(String text) {
        // A new fragment is created on each call and replaces the field, so dismissTerms closes
        // only the latest sheet.
        termsAndConditionFragment = TermsAndConditionFragment.getInstance(text);
        termsAndConditionFragment.setTermsAndConditionsActions(new TermsAndConditionFragment.TermsAndConditionsActions() {
            @Override
            public void onAcceptClicked() {
                // Accepting only asks the presenter to call the server. The sheet stays open until
                // termsAcceptedSuccessfully calls dismissTerms.
                remittancesActionsListener.onAcceptTermsClicked();
            }

            @Override
            public void onDismissClicked() {
                // Declining the terms closes the whole remittances activity, and the fragment then
                // dismisses itself as well.
                getActivity().finish();
            }
        });
        showFragment(termsAndConditionFragment);
    }

    @Override
    public void showHistory() {
        RemittanceReportActivity.lunchActivity(contextInterface.getContext());
    }

    @Override
    public void showReceiveRemittances(int status) {
        // The cached profile status is forwarded so the next screen receives it.
        ReceiveRemittanceActivity.lunchActivity(contextInterface.getContext(), status);

    }

    @Override
    public void showSendRemittances(int status) {
        SendRemittanceActivity.lunchActivity(contextInterface.getContext(),status);

    }

    @Override
    public void setUserName(String name) {
        tvName.setText(name);
    }

    @Override
    public void showBeneficiariesManagement() {
        BeneficiaryManagementActivity.lunchActivity(getContext());
    }

    @Override
    public void dismissTerms() {
        termsAndConditionFragment.dismiss();
    }

    @Override
    public void showUserDetailsForm(RemittanceUserInfoDetailsResponseModel remittanceUserInfoDetailsResponseModel) {
        // The form is built from the model's userInfo fields and uses the submit string as its
        // button label.
        DynamicFieldsFragment dynamicFieldsFragment = DynamicFieldsFragment.newInstance(remittanceUserInfoDetailsResponseModel.getUserInfo(), getString(R.string.btn_submit));
        dynamicFieldsFragment.setSubmitClickListener(new DynamicFieldsRecyclerAdapter.SubmitClickListener() {
            @Override
            public void onSubmitClick(ArrayList<DynamicFieldsValueItem> dynamicFieldsValueItems) {
                // Submitted values go to the presenter to be saved. Errors reported by the form
                // are shown directly, without involving the presenter.
                remittancesActionsListener.onSubmitClick(dynamicFieldsValueItems);
            }

            @Override
            public void onError(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void onFindManuallyClicked(int position) {

            }
        });
        showFragment(dynamicFieldsFragment, true);
    }

    @Override
    public void hideUserDetailsForm() {
        // Leaves the form through the activity's back handling instead of removing the fragment
        // directly.
        getActivity().onBackPressed();
    }

    @Override
    public void showNotAprovedMessage() {
        showErrorMessage(getString(R.string.title_error_remittance_data_not_uproved));
    }

    @Override
    public void showInfoUpdatedMessage() {
        showSuccessMessage(getString(R.string.remittance_info_updated_successfully));
    }

    @Override
    public void contactTheCallCenter() {
        SimpleMessageAlertDialog.Builder callCenterDialog = new SimpleMessageAlertDialog.Builder();
        callCenterDialog.setMessage(getString(R.string.contact_call_center_to_use))
                .setLogo(R.drawable.ic_error)
                .setNegativeButton(getString(R.string.dialog_button_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    getActivity().finish();
                })
                .setPositiveButton(getString(R.string.btn_call_us), (dialog, which) -> {
                    // ACTION_DIAL only opens the dialer with the stored call-center number filled
                    // in as a tel: URI; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
                    getActivity().startActivity(intent);
                    getActivity().finish();
                });
        showDialog(callCenterDialog, false, "callCenter");
    }

}
