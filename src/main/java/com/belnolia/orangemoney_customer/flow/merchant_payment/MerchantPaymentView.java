/*
 * Runs the merchant payment screen. It inflates the layout, wires the back, submit, notes-Done and
 * QR controls, and passes user actions to the actions listener. The listener then drives this view
 * through the contract methods to show confirmation, OTP, success and error states. The view keeps
 * no payment state of its own and reads phone, amount and notes from the input fields when asked.
 * setActionsListener must be called before the user interacts, because the submit, notes, QR and
 * OTP handlers all dereference the listener. A QR payment starts with a choice dialog, then opens
 * either a scanner activity or an image picker, each started for a result on the host activity.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrReaderActivity;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class MerchantPaymentView extends BaseView implements MerchantPaymentContract.MoneyTransferViewInterface {

    /**
     * Tag passed to showDialog for the camera-or-files choice dialog.
     */
    public static final String QR_DIALOG_DIALOG_TAG = "qr.dialog.tag";
    private static final String DIALOG_CONFIRM_MONEY_TRANSFER = "confirm money transfer dialog";
    private static final String DIALOG_MONEY_TRANSFER_SUCCESS = "money transfer successful dialog";
    /**
     * Used as the request code, not a result code, when QrReaderActivity is started, so the scan
     * result reaches the host activity's onActivityResult under 101.
     */
    public static final int QR_READER_RESULT_CODE = 101;

    private ImageView ivQr;
    private Button submitButton;
    private TextInputLayout phoneNumberTextInputEditText, amountTextInputEditText, notesTextInputEditText;
    private EditText NotesEditText;
    /**
     * Created once in the constructor and reused by showOtp, showOtpError and setActionsListener.
     */
    private OtpFragment otpFragment;
    /**
     * Null until setActionsListener runs; each forwarding handler reads it at click time, so
     * setting it after construction is enough.
     */
    private MerchantPaymentContract.MoneyTransferActionsListener actionsListener;

    public MerchantPaymentView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated first because initViews finds every child through rootView; no parent is given,
        // so the root is not attached here.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_merchant_payment, null);

        // The listener only forwards: Done passes the entered OTP to onSendOtpClicked, and resend
        // calls onResendOtpClicked.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {

            @Override
            public void onDoneClicked(String OTP) {
                actionsListener.onSendOtpClicked(OTP);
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

        // Views are bound before listeners are attached, since setViewsListeners uses the fields
        // that initViews fills.
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        submitButton = rootView.findViewById(R.id.btn_submit);
        phoneNumberTextInputEditText = rootView.findViewById(R.id.til_phone);
        amountTextInputEditText = rootView.findViewById(R.id.text_input_amount);
        notesTextInputEditText = rootView.findViewById(R.id.text_input_notes);
        NotesEditText = rootView.findViewById(R.id.et_notes);

        ivQr = rootView.findViewById(R.id.iv_qr);


        MaterialButton backButton = rootView.findViewById(R.id.btn_back);
        // Back goes through the activity's onBackPressed rather than finish, so the activity's
        // normal back handling decides what closes.
        backButton.setOnClickListener(view -> getActivity().onBackPressed());
    }

    private void setViewsListeners() {
        setOnNoteEditorActionListener();
        setSubmitButtonClickListener();
        setQRButtonClickListener();
    }

    private void setQRButtonClickListener() {
        ivQr.setOnClickListener(v -> {
            showScanQrDialog();
        });
    }

    /**
     * The positive button is Files and the negative is Camera; each one dismisses the dialog
     * before calling the listener, so the chooser is gone before a picker or scanner opens.
     */
    private void showScanQrDialog() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.msg_qr_dialog))
                .setPositiveButton(contextInterface.getContext().getString(R.string.files), (dialog, which) -> {
                    dialog.dismiss();
                    actionsListener.onQrFilesClicked();
                })
                .setNegativeButton(contextInterface.getContext().getString(R.string.camera), (dialog, which) -> {
                    dialog.dismiss();
                    actionsListener.onQrCameraClicked();

                });


        showDialog(builder, false, QR_DIALOG_DIALOG_TAG);
    }


    private void setOnNoteEditorActionListener() {
        // Pressing Done on the notes keyboard submits the same way the button does and returns
        // true to consume the action; any other IME action returns false and keeps its default
        // behaviour.
        NotesEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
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
    public void setActionsListener(MerchantPaymentContract.MoneyTransferActionsListener actionsListener) {
        this.actionsListener = actionsListener;

        // The OTP screen is given the user's own number from preferences, not the merchant number
        // typed into the form.
        otpFragment.setPhoneNumber(AppPreferences.getPhoneNumber(getContext()));
    }


    // Converts Arabic-Indic digits to ASCII digits
    @Override
    public String getPhoneNumberText() {
        // Returns the field text untrimmed; input ٠٧٩١ becomes 0791, while ASCII digits and all
        // other characters pass through unchanged.
        return phoneNumberTextInputEditText.getEditText().getText().toString().replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9");
    }

    @Override
    public String getAmountText() {
        // Returned exactly as typed, with no trimming, digit conversion or parsing done here.
        return amountTextInputEditText.getEditText().getText().toString();
    }

    @Override
    public String getNotesText() {
        return notesTextInputEditText.getEditText().getText().toString();
    }

    public void showQrToast() {
        showToast(contextInterface.getContext().getString(R.string.toast_close_wallet_qr));
    }


    @Override
    public void showConfirmTransferDialog(double amount, double fees, double total) {

        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The message shows the phone field trimmed but not digit-converted, so Arabic-Indic
        // digits appear as typed. Amount, phone, fees and total fill the resource's placeholders
        // in that order. Cancel only dismisses, and Done calls onConfirmClicked.
        builder.setTitle(getString(R.string.merchant_payment))
                .setMessage(getContext()
                        .getString(R.string.message_confirm_merchant_payment, amount
                                , phoneNumberTextInputEditText.getEditText().getText().toString().trim()
                                , fees
                                , total))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_cancel),
                        (dialog, which) -> dialog.dismiss())
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done)
                        , (dialog, which) -> actionsListener.onConfirmClicked());


        showDialog(builder, true, DIALOG_CONFIRM_MONEY_TRANSFER);
    }


    @Override
    public void showOtp() {
        showFragment(otpFragment, true);
    }

    @Override
    public void showTransferMoneySuccessMessage() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Same dialog as showQrPurchaseSuccessMessage under the same tag; Done calls
        // onFinishClicked instead of dismissing directly.
        builder.setMessage(getContext().getString(R.string.title_purchase_success))
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done),
                        (dialog, which) -> actionsListener.onFinishClicked());
        showDialog(builder, true, DIALOG_MONEY_TRANSFER_SUCCESS);
    }

    @Override
    public void showNewOtpRequestSuccessful() {
        Toast.makeText(getContext(),
                getString(R.string.message_new_otp_requested),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPhoneNumberError(String message) {
        // Setting an error on the TextInputLayout shows it under the field; passing null clears
        // it.
        phoneNumberTextInputEditText.setError(message);
    }

    @Override
    public void showAmountError(String message) {
        amountTextInputEditText.setError(message);
    }

    @Override
    public void showOtpError(String message) {
        otpFragment.setOtpError(message);
    }

    @Override
    public void showHome() {
        // Going home means finishing this activity, which uncovers whatever activity sits below it
        // in the task.
        getActivity().finish();
    }

    @Override
    public void showQrReaderActivity() {
        Intent intent = new Intent(getContext(), QrReaderActivity.class);
        getActivity().startActivityForResult(intent, QR_READER_RESULT_CODE);
    }

    @Override
    public void showQrPurchaseSuccessMessage() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.title_purchase_success))
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done),
                        (dialog, which) -> actionsListener.onFinishClicked());
        showDialog(builder, true, DIALOG_MONEY_TRANSFER_SUCCESS);
    }

    @Override
    public void pickImageFromGallery() {
        Intent pickPhoto = new Intent();
        pickPhoto.setType("image/*");
        pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
        pickPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(pickPhoto, 2);
    }

    @Override
    public void showPaymentData(double amount, double fees, double total, String nameEn, String nameAr) {


        // The merchant name follows the preferred language: nameAr when Arabic is preferred,
        // otherwise nameEn. Both branches use the same format string, with name, amount, fees and
        // total in that order.
        String qr_msg = "";
        if (AppPreferences.isArabicPreferredLanguage(contextInterface.getContext()))
            qr_msg = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), nameAr, amount, fees, total);
        else
            qr_msg = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), nameEn, amount, fees, total);


        // Built with AlertDialog directly rather than showDialog, so this dialog has no tag. Done
        // calls onQRPositiveButton and then dismisses; Cancel only dismisses and calls nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(contextInterface.getContext());
        builder.setTitle(contextInterface.getContext().getString(R.string.qr_trans_title));
        builder.setMessage(qr_msg)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, id) -> {
                    actionsListener.onQRPositiveButton();
                    dialog.dismiss();
                });

        builder.setNegativeButton(contextInterface.getContext().getString(R.string.cancel), (dialog, id) -> {
            dialog.dismiss();
        });
        builder.show();
    }


}
