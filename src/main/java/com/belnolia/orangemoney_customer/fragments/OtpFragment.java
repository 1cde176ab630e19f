/*
 * Collects a one-time code and offers a resend button that is locked behind a 30-second countdown.
 * The listener travels as a Parcelable in the arguments: newInstance writes it and onViewCreated
 * reads it. The phone number for the hint has to be set through setPhoneNumber before the view is
 * created. Done passes the trimmed code to the listener, or sets an error if the field is empty.
 * Resend notifies the listener and restarts the countdown. onDetach removes the pending timer
 * callback and drops the listener.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

import java.util.Locale;

public class OtpFragment extends BaseFragment {

  private EditText etOtp;
  private TextView tvHint;
  private MaterialButton btnDone, btnResendOtp;
  /**
   * When this is null or empty, the hint is shown without highlighting.
   */
  private String phoneNumber;

  private OtpActionsListener actionsListener;

  private static final int PROGRESS_DURATION_IN_SECONDS = 30;
  private Handler timerHandler;
  private Runnable timerRunnable;
  /**
   * Counts the one-second ticks of the current countdown. startTimer resets it to 0.
   */
  private int counter = 0;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_otp, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Reading this requires arguments created by newInstance. Without them, getArguments() is
    // null.
    actionsListener = getArguments().getParcelable("listener");

    findViews(view);
    initActions();
    initTimerForResendButton();
  }

  private void findViews(View view) {
    tvHint = view.findViewById(R.id.tv_hint);
    // showHintText runs inside findViews because it needs tvHint, which is assigned just before.
    showHintText();
    btnDone = view.findViewById(R.id.btn_done);
    btnResendOtp = view.findViewById(R.id.btn_resend_otp);
    // Resend starts disabled and is enabled only when the countdown ends.
    btnResendOtp.setEnabled(false);
    etOtp = view.findViewById(R.id.et_otp);
    view.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().onBackPressed());
  }

  public void showHintText() {
    // The phone number is placed into the otp_hint format string.
    String text = String.format(getString(R.string.otp_hint), phoneNumber);
    if (TextUtils.isEmpty(phoneNumber)) {
      tvHint.setText(text);
    } else {
      SpannableString spannableString = new SpannableString(text);
      ForegroundColorSpan textColor = new ForegroundColorSpan(
          getContext().getResources().getColor(R.color.forget_password));
      // Colours the first occurrence of the number. For example, in "Code sent to 0612" the number
      // starts at index 13, so the span covers 13 to 17.
      spannableString.setSpan(textColor, text.indexOf(phoneNumber),
          text.indexOf(phoneNumber) + phoneNumber.length(), 0);

      tvHint.setText(spannableString);
    }
  }

  private void initActions() {
    btnDone.setOnClickListener(view -> {
      // Input that is blank after trimming shows an error and does not reach the listener.
      // Otherwise the trimmed code is passed on.
      if (TextUtils.isEmpty(etOtp.getText().toString().trim())) {
        etOtp.setError(getString(R.string.title_error_fill_the_field));
      } else {
        actionsListener.onDoneClicked(etOtp.getText().toString().trim());
      }
    });
    btnResendOtp.setOnClickListener(view -> {
      // The button is disabled and the countdown restarts from 0 each time the user resends.
      actionsListener.onResendClicked();
      btnResendOtp.setEnabled(false);
      startTimer();
    });
  }

  /**
   * it starts timer for the resend button, please see {@link OtpFragment#startTimer()}
   */
  private void initTimerForResendButton() {
    // The no-argument Handler binds to the Looper of the calling thread. onViewCreated runs on the
    // main thread, so the ticks can update the button there.
    timerHandler = new Handler();
    startTimer();
  }

  /**
   * initializes a timer for the resend button to start counting it's
   * {@value OtpFragment#PROGRESS_DURATION_IN_SECONDS} seconds
   */
  private void startTimer() {
    // 'counter' tells the runnable when to stop the timer.
    counter = 0;
    timerRunnable = new Runnable() {
      @Override
      public void run() {
        // The first run happens immediately and sets counter to 1, showing "(29)". Each later run
        // is posted 1000 ms after the previous one. At counter 29 the label shows "(1)". At
        // counter 30, about 29 seconds after the start, the label is restored and the button is
        // enabled.
        ++counter;
        if (counter < PROGRESS_DURATION_IN_SECONDS) {
          timerHandler.postDelayed(this, 1000);
          btnResendOtp.setText(String.format(Locale.US, "%s (%d)",
              getString(R.string.btn_resend_otp), PROGRESS_DURATION_IN_SECONDS - counter));
        } else {
          btnResendOtp.setText(getString(R.string.btn_resend_otp));
          btnResendOtp.setEnabled(true);
        }
      }
    };
    // A delay of 0 makes the first tick happen on the next loop pass, so the countdown label
    // appears right away.
    timerHandler.postDelayed(timerRunnable, 0);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    stopHandler();
    actionsListener = null;
  }

  private void stopHandler() {
    if (timerHandler != null) {
      // Only the runnable currently stored in timerRunnable is removed. The null check covers a
      // detach before initTimerForResendButton has run.
      timerHandler.removeCallbacks(timerRunnable);
    }
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  /**
   * The listener has to be Parcelable so it can be stored in the arguments Bundle.
   */
  public static OtpFragment newInstance(OtpActionsListener autoFilledOtpFragmentListener) {
    OtpFragment fragment = new OtpFragment();
    Bundle args = new Bundle();

    args.putParcelable("listener", autoFilledOtpFragmentListener);

    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Returns the trimmed code. This only works once the view exists.
   */
  public String getOtp() {
    return etOtp.getText().toString().trim();
  }

  public void setOtpError(String error) {
    etOtp.setError(error);
  }

  /**
   * Extending Parcelable lets an implementation be stored in the arguments Bundle.
   */
  public interface OtpActionsListener extends Parcelable {

    void onDoneClicked(String otp);

    void onResendClicked();
  }
}
