/*
 * Runs the OTP step of a phone sign-in form: shows or hides the phone-number and OTP inputs,
 * counts down 180 seconds before resend is allowed, and passes button clicks to a host listener.
 * When the view is created, findViews binds the widgets, shows only the OTP section and starts the
 * countdown, and then initActions wires the buttons. The host must call setActionsListener before
 * any click, because the click handlers use the listener without a null check. onDetach stops the
 * countdown and drops the listener. getOtp returns the typed code with Arabic-Indic digits turned
 * into ASCII digits.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PhoneNumberAndOtpFormFragment extends BaseFragment {

    private MaterialCardView tilPhoneNumber, tilOtp;
    private EditText etPhoneNumber, etOtp;
    private MaterialButton btnSendOtp, btnResendOtp, btnSubmit;
    private PhoneNumberAndOtpFormActionsListener actionsListener;
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Total countdown length; counter advances once per second, so the resend button stays
     * disabled for 180 ticks.
     */
    private static final int PROGRESS_DURATION_IN_SECONDS = 180;
    /**
     * Ticks done since the last startTimer; reset to 0 on every restart.
     */
    private int counter = 0;
    /**
     * US symbols keep the mm:ss digits ASCII whatever the device locale.
     */
    private static final DecimalFormatSymbols DEFAULT_SYMBOLS = new DecimalFormatSymbols(Locale.US);


    public PhoneNumberAndOtpFormFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_form, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first, because initActions dereferences the buttons it binds.
        findViews(view);
        initActions();
    }


    private void findViews(View v) {
        tilPhoneNumber = v.findViewById(R.id.til_phone_number);
        tilOtp = v.findViewById(R.id.til_otp);
        etPhoneNumber = v.findViewById(R.id.et_phone_number);
        etOtp = v.findViewById(R.id.et_otp);
        btnSendOtp = v.findViewById(R.id.btn_send_otp);
        btnResendOtp = v.findViewById(R.id.btn_resend_otp);
        btnSubmit = v.findViewById(R.id.btn_submit);

        // The form opens in the OTP stage: the phone input and send button are gone, and the
        // countdown starts at once.
        hidePhoneNumberField();
        showOtpField();

        initTimerForResendButton();
    }

    private void initTimerForResendButton() {
        // Removes any runnable still queued on an earlier handler, so two countdowns never tick
        // together.
        stopHandler();
        timerHandler = new Handler();
        startTimer();
    }

    /**
     * The resend button is re-enabled only in the branch that stops rescheduling, so a restart
     * from the resend click starts after the previous countdown has ended.
     */
    private void startTimer() {
        counter = 0;
        timerRunnable = new Runnable() {

            @Override
            public void run() {

                // Trace: the first run (delay 0) makes counter 1, so remaining is 179 and the text
                // is 02:59. At counter 179 it shows 00:01. At counter 180 the else branch
                // re-enables the button and does not post again.
                if (++counter < PROGRESS_DURATION_IN_SECONDS) {
                    //Schedule again the same runnable
                    timerHandler.postDelayed(this, 1000);
                    int remainingTime = PROGRESS_DURATION_IN_SECONDS - counter;
                    // Example: 179 / 60 = 2 minutes and 179 % 60 = 59 seconds.
                    int minutes = remainingTime / 60 % 60;
                    String m = new DecimalFormat("00", DEFAULT_SYMBOLS)
                            .format(minutes);
                    int seconds = remainingTime % 60;
                    String s = new DecimalFormat("00", DEFAULT_SYMBOLS)
                            .format(seconds);
                    // The button text is the resend label, a line break, then the remaining mm:ss.
                    String timeRemaining = String.format(Locale.US, "%s \n  %s:%s", getString(R.string.btn_resend_otp), m, s);
                    btnResendOtp.setText(timeRemaining);
                    btnResendOtp.setEnabled(false);
                } else {
                    btnResendOtp.setText(getString(R.string.btn_resend_otp));
                    btnResendOtp.setEnabled(true);
                }
            }

        };

        timerHandler.postDelayed(timerRunnable, 0);
    }

    private void stopHandler() {
        // The null check covers calls made before any handler exists; removeCallbacks drops only
        // the current timerRunnable.
        if (timerHandler != null)
            timerHandler.removeCallbacks(timerRunnable);
    }


    private void initActions() {
        // Each handler calls actionsListener directly, so a click before setActionsListener or
        // after onDetach throws a NullPointerException.
        btnSendOtp.setOnClickListener(v -> {
            actionsListener.onRequestOtpClicked();
        });
        btnSubmit.setOnClickListener(v -> {
            actionsListener.onSubmitOtpClicked();
        });
        btnResendOtp.setOnClickListener(v -> {
            // Notifies the host first, then restarts the countdown from 180 and disables the
            // button again on the first tick.
            actionsListener.onResendClicked();
            startTimer();
        });
    }


    public void setActionsListener(PhoneNumberAndOtpFormActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }


    public interface PhoneNumberAndOtpFormActionsListener {
        void onRequestOtpClicked();

        void onSubmitOtpClicked();

        void onResendClicked();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stopping ticks here keeps the runnable from calling getString or updating the button
        // after the fragment leaves its host.
        stopHandler();

        actionsListener = null;
    }


    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString().trim();
    }

    /**
     * Trims the text, then maps each Arabic-Indic digit to its ASCII digit, e.g. "١٢٣" becomes
     * "123"; every other character passes through unchanged.
     */
    public String getOtp() {
        String rawOTP = etOtp.getText().toString().trim();
        rawOTP = rawOTP.replace("٠", "0");
        rawOTP = rawOTP.replace("١", "1");
        rawOTP = rawOTP.replace("٢", "2");
        rawOTP = rawOTP.replace("٣", "3");
        rawOTP = rawOTP.replace("٤", "4");
        rawOTP = rawOTP.replace("٥", "5");
        rawOTP = rawOTP.replace("٦", "6");
        rawOTP = rawOTP.replace("٧", "7");
        rawOTP = rawOTP.replace("٨", "8");
        rawOTP = rawOTP.replace("٩", "9");
        return rawOTP;
    }

    public void hidePhoneNumberField() {
        // GONE also frees the layout space, unlike INVISIBLE.
        tilPhoneNumber.setVisibility(View.GONE);
        btnSendOtp.setVisibility(View.GONE);
    }

    public void showPhoneNumberField() {
        tilPhoneNumber.setVisibility(View.VISIBLE);
        btnSendOtp.setVisibility(View.VISIBLE);
    }

    public void hideOtpField() {
        tilOtp.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
    }

    public void showOtpField() {
        tilOtp.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    public void showPhoneNumberError(String msg) {
        etPhoneNumber.setError(msg);
    }

    public void removePhoneNumberError() {
        // A null error clears the error icon and message.
        etPhoneNumber.setError(null);
    }

    public void showOtpError(String msg) {
        etOtp.setError(msg);
    }

    public void removeOtpError() {
        etOtp.setError(null);
    }
}
