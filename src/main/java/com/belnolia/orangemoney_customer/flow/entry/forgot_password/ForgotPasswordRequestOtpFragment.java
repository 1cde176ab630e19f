/*
 * First form of the flow. It takes the phone number, converts Arabic-Indic digits to ASCII, and
 * sends it, wrapped in a ForgetPasswordRequestModel, to the listener that ForgetPasswordView
 * installs. The request button and the keyboard Done action both submit. An empty field shows an
 * error and sends nothing.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class ForgotPasswordRequestOtpFragment extends BaseFragment {

    private TextInputLayout tilUserName;
    private RequestChangePasswordListener requestChangePasswordListener;

    public void setRequestChangePasswordListener(RequestChangePasswordListener requestChangePasswordListener) {
        this.requestChangePasswordListener = requestChangePasswordListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_forgot_passwor_request, container, false);
        tilUserName = rootView.findViewById(R.id.til_phone_number);
        // Done submits and is consumed; any other IME action returns false.
        tilUserName.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRequestOtpClicked();
                return true;
            }
            return false;
        });
        rootView.findViewById(R.id.btn_request_otp).setOnClickListener(v -> onRequestOtpClicked());
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().onBackPressed());
        return rootView;
    }

    private void onRequestOtpClicked() {
        // Removes the previous error before validating; setError turns it back on if validation
        // fails.
        tilUserName.setErrorEnabled(false);
        // The field is read, trimmed and converted again here; validateFields only reports whether
        // the result is empty.
        if (validateFields())
            requestChangePasswordListener.onRequestChangePasswordClicked(new ForgetPasswordRequestModel(
                    replaceArabicNumbers(tilUserName.getEditText().getText().toString().trim())
            ));
    }

    private boolean validateFields() {
        String phoneNumber = tilUserName.getEditText().getText().toString().trim();
        // Conversion replaces one character with one character, so it never changes whether the
        // field is empty. A field holding only spaces is empty after trim.
        if (TextUtils.isEmpty(replaceArabicNumbers(phoneNumber))) {
            tilUserName.setError(getString(R.string.title_provide_user_name));
            return false;
        }
        return true;
    }

    interface RequestChangePasswordListener {
        void onRequestChangePasswordClicked(ForgetPasswordRequestModel forgetPasswordRequestModel);
    }

    /**
     * Same mapping as ForgotPasswordDataManager.replaceNumbers: ٠ to ٩ become 0 to 9, e.g. "٠٧٩"
     * becomes "079", and other characters stay unchanged.
     */
    private String replaceArabicNumbers(String str) {
        str = str.replace("٠", "0");
        str = str.replace("١", "1");
        str = str.replace("٢", "2");
        str = str.replace("٣", "3");
        str = str.replace("٤", "4");
        str = str.replace("٥", "5");
        str = str.replace("٦", "6");
        str = str.replace("٧", "7");
        str = str.replace("٨", "8");
        str = str.replace("٩", "9");
        return str;
    }
}
