/*
 * Builds the IBAN transfer screen from a layout inflated in the constructor and turns its buttons
 * into calls on the actions listener. It shows the beneficiary in the preferred language with bank
 * and IBAN, reads and flags the amount field, and shows the confirm and success dialogs. The
 * confirm dialog works out the total from the check response and the amount still in the field.
 * Its done button hands control back to the presenter, and the success dialog's button opens the
 * IBAN requests screen.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.IbanRequestsActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models.TransferToIbanResponse;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class TransferToIbanView extends BaseView implements TransferToIbanContract.TransferToIbanViewInterface{

    /**
     * Tag passed to showDialog for the confirm dialog.
     */
    private static final String DIALOG_CONFIRM_IBAN_TRANSFER = "dialog.confirm.iban";
    private TransferToIbanContract.TransferToIbanActionsListener transferToIbanActionsListener;
    private TextInputLayout tilAmount;
    private TextView tvName, tvIban, tvBankName;

    public TransferToIbanView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_iban_transfer, null);
        findViews(rootView);
    }

    private void findViews(View view) {
        tilAmount = view.findViewById(R.id.text_input_amount);
        tvName = view.findViewById(R.id.tv_name);
        tvIban = view.findViewById(R.id.tv_iban);
        tvBankName = view.findViewById(R.id.tv_bank_name);
        MaterialButton btnSubmit = view.findViewById(R.id.btn_submit);
        // The listener is read at tap time, so it only has to be set before the first tap; the
        // presenter constructor sets it.
        btnSubmit.setOnClickListener(view1 -> transferToIbanActionsListener.onTransferClicked());
        MaterialButton btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view1 -> getActivity().onBackPressed());
    }

    @Override
    public void setTransferToIbanActionsListener(TransferToIbanContract.TransferToIbanActionsListener transferToIbanActionsListener) {
        this.transferToIbanActionsListener = transferToIbanActionsListener;
    }

    @Override
    public void onTransferSuccess(String transactionReference) {
        // The success string takes one format argument, filled with the transaction reference.
        String message = String.format(getString(R.string.transfer_to_iban_successfully), transactionReference);
        showSuccessMessage(message, (dialog, which) -> IbanRequestsActivity.launchActivity(getContext()));
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    public void showAmountError(String error) {
        tilAmount.setError(error);
    }

    public String getAmount() {
        return tilAmount.getEditText().getText().toString().trim();
    }


    public String getErrorMessageFieldMandatory() {
        return getContext().getString(R.string.error_message_field_mandatory);
    }

    @Override
    public void showConfirmTransferDialog(String iban ,TransferToIbanResponse response) {

        double tranfertFees = response.getTotalFees();
        // The total is fees plus the amount read again from the field, not the presenter's copy;
        // for example, fees 0.5 and amount "10" give 10.5.
        double totalAmountWithFees = (response.getTotalFees()) + (Double.parseDouble(getAmount()));
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The format arguments must match the placeholders of msg_confirm_iban_transfer in order:
        // amount, currency, IBAN, fees label, fees, currency, total, currency.
        builder.setTitle(getString(R.string.iban_transfer))
                .setMessage(
                        String.format(getString(R.string.msg_confirm_iban_transfer), getAmount(), getString(R.string.jordan_currecny_suffex),iban, getString(R.string.transfer_fees),tranfertFees, getString(R.string.jordan_currecny_suffex), totalAmountWithFees, getString(R.string.jordan_currecny_suffex))
                )
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel), (dialog, which) -> {
                    // Cancel only closes the dialog, and a later transfer tap starts a new check.
                    dialog.dismiss();
                })
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, which) -> {
                    transferToIbanActionsListener.onConfirmClicked();
                });
        showDialog(builder, true, DIALOG_CONFIRM_IBAN_TRANSFER);
    }

    @Override
    public void setIbanBeneficiaryData(IbanListItem ibanListItem) {
        String name;
        // Arabic preference selects the Arabic name and any other language the English one; a
        // missing name shows as blank text, since these getters never return null.
        if(AppPreferences.isArabicPreferredLanguage(getContext())){
            name  = ibanListItem.getBeneficiaryNameAr();
        }else {
            name = ibanListItem.getBeneficiaryNameEn();
        }
        tvName.setText(name);
        tvBankName.setText(ibanListItem.getBankName());
        tvIban.setText(ibanListItem.getIbanNumber());
    }
}
