/*
 * Shows the name-on-card form and exposes its input and error state to the hosting view. The
 * Continue button only notifies the registered listener, and validation and the next step belong
 * to that listener. The views are looked up in onViewCreated, so getNameOnCard and the error
 * methods work only after the view has been created. onDetach clears the listener, so it must be
 * set again if the fragment is attached anew.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class CardKycFragment extends BaseFragment {
    private MaterialButton btnContinue;
    private TextInputLayout tilNameOnCard;
    private EditText etNameOnCard;
    private Spinner spCardProgram;
    private Switch swFrozen;

    /**
     * RequestCardView sets this before the fragment is shown and forwards each click to the
     * presenter.
     */
    private CardKycActionsListener actionsListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_card_kyc_form, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before initActions, which uses btnContinue.
        findViews(view);
        initActions();

    }

    private void findViews(@NonNull View rootView) {
        btnContinue = rootView.findViewById(R.id.btn_continue);
        tilNameOnCard = rootView.findViewById(R.id.til_name_on_card);
        etNameOnCard = rootView.findViewById(R.id.et_name_on_card);


    }

    private void initActions() {
        btnContinue.setOnClickListener(view -> actionsListener.onContinueClicked());

    }

    public void setActionsListener(CardKycActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public String getNameOnCard() {
        // The text is trimmed, so input of only spaces comes back empty and fails an isEmpty
        // check, while "  Ann " comes back as "Ann".
        return etNameOnCard.getText().toString().trim();
    }

    public void showNameOnCardError(String errorMessage) {
        tilNameOnCard.setError(errorMessage);
    }
    public void removeNameOnCardError(){
        // Passing null to setError removes the message shown by showNameOnCardError.
        tilNameOnCard.setError(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionsListener = null;
    }

    public interface CardKycActionsListener {
        void onContinueClicked();
    }


}
