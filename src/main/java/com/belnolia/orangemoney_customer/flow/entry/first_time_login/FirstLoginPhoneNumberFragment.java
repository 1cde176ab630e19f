/*
 * Collects the phone number for the first step, converts Arabic-Indic digits to ASCII digits, and
 * passes the result to a listener that the view supplies. Next and the keyboard Done action share
 * one handler. An empty entry shows an error rather than calling the listener. The listener is
 * called without a null check, so it must be set before the fragment is used.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class FirstLoginPhoneNumberFragment extends BaseFragment {

    private SendPhoneNumberClickListener sendPhoneNumberClickListener;
    private TextInputLayout tilPhoneNumber;

    public void setSendPhoneNumberClickListener(SendPhoneNumberClickListener sendPhoneNumberClickListener) {
        this.sendPhoneNumberClickListener = sendPhoneNumberClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_login_phone_number, container,
                false);
        tilPhoneNumber = view.findViewById(R.id.til_phone_number);
        // Done submits just like Next; returning false for other actions leaves them to the
        // default handling.
        tilPhoneNumber.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onFabNextClicked();
                return true;
            }
            return false;
        });
        Button fabNext = view.findViewById(R.id.fab_next);
        fabNext.setOnClickListener(v -> onFabNextClicked());

        MaterialButton btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }

    private void onFabNextClicked() {
        // Clears the previous error before validating, so only the current attempt's result is
        // shown.
        tilPhoneNumber.setErrorEnabled(false);
        validatePhoneNumberExists();
    }

    private void validatePhoneNumberExists() {
        String phoneNumber = tilPhoneNumber.getEditText().getText().toString().trim();
        // Each digit is replaced on its own and all other characters are kept, so "٠١٠ 5" becomes
        // "010 5". Only leading and trailing spaces were removed by the trim above.
        phoneNumber = phoneNumber.replace("٠", "0")
                .replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9");
        // Checked after the conversion. Converting digits never makes a non-empty string empty, so
        // this gives the same result as checking the trimmed input.
        if (phoneNumber.isEmpty())
            tilPhoneNumber.setError(getString(R.string.title_provide_user_name));
        else sendPhoneNumberClickListener.onSendPhoneNumberClicked(phoneNumber);
    }

    interface SendPhoneNumberClickListener {
        void onSendPhoneNumberClicked(String phoneNumber);
    }

}
