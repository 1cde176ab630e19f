/*
 * Shows a confirmation dialog with accept and cancel buttons and hands each click to an optional
 * callback. The layout is inflated in onCreateView, and the buttons are looked up and wired in
 * onViewCreated. Callers either use the setters or the nested Builder, which creates the dialog
 * and copies in whichever callbacks were given. Accept closes the dialog before calling its
 * callback. Cancel only calls its callback and leaves the dialog open. The callbacks live only in
 * plain fields, so an instance the framework recreates through the empty constructor starts with
 * none and its clicks do nothing.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;

public class AliasAuthorizationDialog extends DialogFragment {
    private MaterialButton btnPositive, btnNegative;
    /**
     * Both stay null until a setter runs; the click handlers check for null, so a button without a
     * callback does nothing beyond what its handler does itself.
     */
    private OnDialogButtonClickListener positiveButtonOnClickListener, negativeButtonOnClickListener;


    public AliasAuthorizationDialog(){

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because initActions calls setOnClickListener on the buttons it
        // finds.
        initViews(view);
        initActions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        return inflater.inflate(R.layout.dialog_alias_auth_confirmation, container, false);
    }

    private void initViews(View view) {
        btnPositive = view.findViewById(R.id.btn_accept);
        btnNegative = view.findViewById(R.id.btn_cancel);
    }

    private void initActions(){
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback may show
                // another dialog or screen without this one still on top.
                dismiss();
                if (positiveButtonOnClickListener != null) {
                    positiveButtonOnClickListener.onClick();
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike accept, this does not dismiss; closing the dialog is up to the callback,
                // and with no callback set the button has no effect.
                if (negativeButtonOnClickListener != null) {
                    negativeButtonOnClickListener.onClick();
                }
            }
        });
    }

    public void setPositiveButtonOnClickListener(OnDialogButtonClickListener positiveButtonOnClickListener) {
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    public void setNegativeButtonOnClickListener(OnDialogButtonClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    public interface OnDialogButtonClickListener{
        void onClick();
    }

    public static class Builder{
        /**
         * These are held only until build() and are not shared with dialogs already built.
         */
        private OnDialogButtonClickListener positiveButtonOnClickListener, negativeButtonOnClickListener;

        public Builder() {
        }

        public Builder setPositiveButton(OnDialogButtonClickListener positiveButton){
            positiveButtonOnClickListener = positiveButton;
            return this;
        }

        public Builder setNegativeButton(OnDialogButtonClickListener negativeButton){
            negativeButtonOnClickListener = negativeButton;
            return this;
        }

        public AliasAuthorizationDialog build(){
            AliasAuthorizationDialog aliasAuthorizationDialog = new AliasAuthorizationDialog();
            // Skipping null values leaves the dialog's fields at their default null, which gives
            // the same result as passing the null on.
            if(positiveButtonOnClickListener != null){
                aliasAuthorizationDialog.setPositiveButtonOnClickListener(positiveButtonOnClickListener);
            }
            if(negativeButtonOnClickListener != null){
                aliasAuthorizationDialog.setNegativeButtonOnClickListener(negativeButtonOnClickListener);
            }

            return aliasAuthorizationDialog;
        }
    }

}
