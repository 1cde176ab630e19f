/*
 * Builds the send-money screen from activity_money_transfer. It turns taps into calls on the
 * presenter's actions, and turns the presenter's calls into widgets, dialogs and toasts. The
 * constructor inflates the layout, creates the OTP fragment with a listener that forwards done and
 * resend to the actions listener, then binds views and attaches click handlers. Every handler
 * calls actionsListener, which is null until setActionsListener runs, so the presenter must
 * register itself before the user can tap anything. The contact picker is started with
 * PICK_CONTACT, and the activity sends its result back through the presenter.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import android.content.Intent;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyResponseModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferActionsListener;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class SendMoneyView extends BaseView implements MoneyTransferViewInterface {

    /**
     * Request code also matched in the activity's onActivityResult switch, so the two must stay
     * the same.
     */
    public static final int PICK_CONTACT = 2015;

    private static final String DIALOG_CONFIRM_MONEY_TRANSFER = "confirm money transfer dialog";
    private static final String DIALOG_MONEY_TRANSFER_SUCCESS = "money transfer successful dialog";

    private Button submitButton,btnContactList;
    /**
     * Each of these is a TextInputLayout. Text is read through getEditText(), and errors are set
     * on the layout itself.
     */
    private TextInputLayout phoneNumberTextInputEditText, amountTextInputEditText,
            notesTextInputEditText;
    /**
     * Listened to for the keyboard done action; the notes text itself is read through
     * notesTextInputEditText.
     */
    private EditText NotesEditText;
    private OtpFragment otpFragment;
    private MoneyTransferActionsListener actionsListener;

    public SendMoneyView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent, so the root's layout_ attributes are not applied.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_money_transfer, null);
        // Created once per view and reused for every showOtp and OTP error. Its describeContents
        // returns 0 and writeToParcel writes nothing.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onDoneClicked(String otp) {
                actionsListener.onSendOtpClicked(otp);
            }

            @Override
            public void onResendClicked() {
                actionsListener.onResendOtpClicked();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        submitButton = rootView.findViewById(R.id.btn_submit);
        btnContactList = rootView.findViewById(R.id.btn_contact_list);
        phoneNumberTextInputEditText = rootView.findViewById(R.id.til_phone);
        amountTextInputEditText = rootView.findViewById(R.id.text_input_amount);
        notesTextInputEditText = rootView.findViewById(R.id.text_input_notes);
        NotesEditText = rootView.findViewById(R.id.et_notes);
        MaterialButton backBtn = rootView.findViewById(R.id.btn_back);
        // The back button goes through the activity's back handling rather than finishing it
        // directly.
        backBtn.setOnClickListener(view -> getActivity().onBackPressed());
    }

    private void setViewsListeners() {
        setOnNoteEditorActionListener();
        setSubmitButtonClickListener();
        btnContactList.setOnClickListener(view ->{
            actionsListener.onContactIconClicked();
        });
    }

    private void setOnNoteEditorActionListener() {
        NotesEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME done action submits. Returning false for any other action leaves it to
            // the system.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                actionsListener.onSubmitClicked();
                return true;
            }
            return false;
        });
    }

    private void setSubmitButtonClickListener() {
        submitButton.setOnClickListener(view -> actionsListener.onSubmitClicked());
    }

    @Override
    public void setActionsListener(MoneyTransferActionsListener actionsListener) {
        this.actionsListener = actionsListener;
        // The OTP fragment gets the phone number saved in AppPreferences, not the receiver number
        // typed here.
        otpFragment.setPhoneNumber(AppPreferences.getPhoneNumber(getContext()));
    }

    @Override
    public String getPhoneNumberText() {

        String phone = phoneNumberTextInputEditText.getEditText().getText().toString();

        // Replace Arabic-Indic digits with Western digits
        phone =phone.replace("٠","0");
        phone =phone.replace("١","1");
        phone =phone.replace("٢","2");
        phone =phone.replace("٣","3");
        phone =phone.replace("٤","4");
        phone =phone.replace("٥","5");
        phone =phone.replace("٦","6");
        phone =phone.replace("٧","7");
        phone =phone.replace("٨","8");
        phone =phone.replace("٩","9");

        // For example, "٠٧٩" comes back as "079". Other characters, such as spaces or a plus sign,
        // pass through unchanged.
        return phone;
    }

    @Override
    public String getAmountText() {
        // Unlike the phone, the amount is returned as typed, with no digit conversion or trimming.
        return amountTextInputEditText.getEditText().getText().toString();
    }

    @Override
    public String getNotesText() {
        return notesTextInputEditText.getEditText().getText().toString();
    }

    @Override
    public void showConfirmTransferDialog(TransferMoneyResponseModel confirmTransferModel) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Fills title_transfer_dialog with five values in this order: amount, the phone field's
        // trimmed text, receiver name, total fees and total amount. The phone is the raw field
        // text, so Arabic-Indic digits are shown as typed.
        builder.setTitle(getString(R.string.money_transfer))
                .setMessage(getContext().getString(R.string.title_transfer_dialog, confirmTransferModel.getTransactionAmount(),
                        phoneNumberTextInputEditText.getEditText().getText().toString().trim(),
                        confirmTransferModel.getReceiverName(),
                        confirmTransferModel.getTotalFeesAmount(),
                        confirmTransferModel.getTotalTransactionAmount()))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, which) ->
                        actionsListener.onConfirmClicked());
        showDialog(builder, true, DIALOG_CONFIRM_MONEY_TRANSFER);

    }

    @Override
    public void showOtp() {
        showFragment(otpFragment, true);
    }

    @Override
    public void showTransferMoneySuccessMessage() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.title_money_transfer_success))
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, which) -> emptyInputFields());
        showDialog(builder, true, DIALOG_MONEY_TRANSFER_SUCCESS);
    }

    private void emptyInputFields(){
        phoneNumberTextInputEditText.getEditText().setText("");
        amountTextInputEditText.getEditText().setText("");
        notesTextInputEditText.getEditText().setText("");
    }

    @Override
    public void showNewOtpRequestSuccessful() {
        Toast.makeText(getContext(), getString(R.string.message_new_otp_requested), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPhoneNumberError(String error) {
        // Passing null clears the error, which isFormValid relies on for valid fields.
        phoneNumberTextInputEditText.setError(error);
    }

    @Override
    public void showAmountError(String error) {
        amountTextInputEditText.setError(error);
    }

    @Override
    public void showOtpError(String error) {
        otpFragment.setOtpError(error);
    }

    @Override
    public void showHome() {
        // Finishing the activity returns to whatever screen launched it.
        getActivity().finish();
    }

    @Override
    public void chooseContact() {
        // Picking from Phone.CONTENT_URI returns the URI of one phone row, which the presenter
        // queries for NUMBER.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Started from the activity, so the result arrives in SendMoneyActivity.onActivityResult
        // under PICK_CONTACT.
        getActivity().startActivityForResult(intent, PICK_CONTACT);
    }

    @Override
    public void setPhoneNumber(String number) {
        phoneNumberTextInputEditText.getEditText().setText(number);
    }

}
