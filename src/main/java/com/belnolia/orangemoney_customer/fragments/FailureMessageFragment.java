/*
 * Shows a failure message with a single button and forwards the tap to a FailureActionsListener as
 * onFinishClicked. The host supplies the listener through setActionsListener. onViewCreated looks
 * up the button and then binds it. The listener is cleared in onDetach.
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

public class FailureMessageFragment extends BaseFragment {

  private MaterialButton btnSubmit;
  private FailureActionsListener actionsListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_failure_message, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // findViews assigns btnSubmit, which initActions then uses, so the two calls have to stay in
    // this order.
    findViews(view);
    initActions();
  }

  private void findViews(View view) {
    btnSubmit = view.findViewById(R.id.btn_submit);
  }

  private void initActions() {
    // The button's id is btn_submit, but the callback it fires is onFinishClicked. The listener is
    // read at tap time.
    btnSubmit.setOnClickListener(view -> actionsListener.onFinishClicked());
  }

  public void setActionsListener(FailureActionsListener actionsListener) {
    this.actionsListener = actionsListener;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing the listener on detach releases the host.
    actionsListener = null;
  }

  public interface FailureActionsListener {

    void onFinishClicked();
  }
}
