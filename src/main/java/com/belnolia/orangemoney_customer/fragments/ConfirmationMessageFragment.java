/*
 * Shows a confirmation message with Confirm and Cancel buttons and forwards each tap to a
 * SuccessActionsListener. The host must call setActionsListener before the user can tap either
 * button. The view is inflated in onCreateView, and onViewCreated then looks up the buttons and
 * binds them in that order. The listener is cleared in onDetach.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class ConfirmationMessageFragment extends BaseFragment {

  private MaterialButton btnConfirm, btnCancel;
  private SuccessActionsListener actionsListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_confirmation_message, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initActions depends on btnConfirm and btnCancel, which findViews assigns, so findViews runs
    // first.
    findViews(view);
    initActions();
  }

  private void findViews(View view) {
    btnConfirm = view.findViewById(R.id.btn_confirm);
    btnCancel = view.findViewById(R.id.btn_cancel);
  }

  private void initActions() {
    // Each lambda reads the actionsListener field at click time, so a listener set after the view
    // is created still receives the taps.
    btnConfirm.setOnClickListener(view -> actionsListener.onConfirmClicked());
    btnCancel.setOnClickListener(view -> actionsListener.onCancelClicked());
  }

  public void setActionsListener(SuccessActionsListener actionsListener) {
    this.actionsListener = actionsListener;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing the listener on detach drops the reference to the host.
    actionsListener = null;
  }

  /**
   * The host implements this to decide what confirming or cancelling does.
   */
  public interface SuccessActionsListener {

    void onConfirmClicked();

    void onCancelClicked();
  }
}
