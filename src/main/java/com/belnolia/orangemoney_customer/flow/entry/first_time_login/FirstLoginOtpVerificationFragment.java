/*
 * Collects the one-time code for the second step of first login and passes the trimmed code to a
 * listener that the view supplies. Next and the keyboard Done action both validate. An empty code
 * shows an error in the field instead of calling the listener. No length or format check is done
 * here, and the listener must be set before the user can submit.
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

public class FirstLoginOtpVerificationFragment extends BaseFragment {

    private SendOtpClickListener sendOtpClickListener;
    private TextInputLayout tilOtp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_login_otp_verification, container, false);
        tilOtp = view.findViewById(R.id.til_otp);
        // Done submits just like Next; other actions return false, so the keyboard handles them as
        // usual.
        tilOtp.getEditText().setOnEditorActionListener((v, actionId, event) -> {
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
        // Removes the earlier error so that a corrected entry does not keep showing it.
        tilOtp.setErrorEnabled(false);
        validateOtpExists();
    }

    public void setSendOtpClickListener(SendOtpClickListener sendOtpClickListener) {
        this.sendOtpClickListener = sendOtpClickListener;
    }

    /**
     * The text is trimmed first, so a code made only of spaces counts as empty.
     */
    private void validateOtpExists() {
        String otp = tilOtp.getEditText().getText().toString().trim();
        if (otp.isEmpty())
            tilOtp.setError(getString(R.string.title_provide_pin_code));
        else sendOtpClickListener.onSendOtpClicked(otp);
    }

    interface SendOtpClickListener {
        void onSendOtpClicked(String otp);
    }

}
