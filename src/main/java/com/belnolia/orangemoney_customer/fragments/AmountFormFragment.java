/*
 * Shows a form with an amount field, a notes field and a button that asks the host to generate a
 * QR code. The host passes a listener through setActionsListener and reads the trimmed values
 * through getAmount and getNotes. It reports problems with the amount through showAmountError and
 * removeAmountError. The view fields are set only in onViewCreated, so the getters and error
 * methods work only once the view exists. The listener is cleared in onDetach, so a host that
 * reattaches the fragment has to set it again.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class AmountFormFragment extends BaseFragment {

  private TextInputLayout tilAmount;
  private EditText etAmount, etNotes;
  private MaterialButton btnGenerateQrCode;

  private AmountFormActionsListener actionsListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_amount_form, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // findViews has to run first because initActions attaches the click handler to
    // btnGenerateQrCode, which findViews assigns.
    findViews(view);
    initActions();
  }

  private void findViews(View view) {
    tilAmount = view.findViewById(R.id.til_amount);
    etAmount = view.findViewById(R.id.et_amount);
    etNotes = view.findViewById(R.id.et_note);
    btnGenerateQrCode = view.findViewById(R.id.btn_use_qr);
  }

  private void initActions() {
    // The click is sent to whichever listener is set when the tap happens, not to the one set when
    // the handler was attached.
    btnGenerateQrCode.setOnClickListener(view -> actionsListener.onGenerateQrCode());
  }

  public void setActionsListener(AmountFormActionsListener actionsListener) {
    this.actionsListener = actionsListener;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing the listener drops the fragment's reference to the host once it is detached.
    actionsListener = null;
  }

  /**
   * Returns the text with outer whitespace removed, so "  250 " gives "250". Blank input gives an
   * empty string; the text is not checked here.
   */
  public String getAmount() {
    return etAmount.getText().toString().trim();
  }

  public String getNotes() {
    return etNotes.getText().toString().trim();
  }

  public void showAmountError(String error) {
    // The error is shown on the TextInputLayout rather than on the EditText, so it uses the
    // layout's error styling.
    tilAmount.setError(error);
  }

  public void removeAmountError() {
    // Passing null to setError clears the message.
    tilAmount.setError(null);
  }

  public interface AmountFormActionsListener {

    void onGenerateQrCode();
  }
}
