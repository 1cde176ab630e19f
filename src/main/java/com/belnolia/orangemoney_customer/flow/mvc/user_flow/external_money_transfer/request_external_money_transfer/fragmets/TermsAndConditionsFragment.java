/*
 * Shows the terms screen of the external transfer flow and reports whether the user accepts or
 * cancels, leaving navigation to a listener. onCreateView inflates the layout and wires the close
 * icon to onCancelClicked and the accept button to onAcceptClicked.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;

public class TermsAndConditionsFragment extends Fragment {

    private ImageButton cancelImageButton;
    private Button btnAccept;
    /**
     * Only receiver of the screen's two taps; it is assigned through the setter, not through
     * arguments.
     */
    private RequestExternalMoneyTransferViewInterface.TermsAndConditionsListener termsAndConditionsListener;

    public TermsAndConditionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_terms,container,false);
        cancelImageButton=view.findViewById(R.id.ib_cancel);
        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsAndConditionsListener.onCancelClicked();
            }
        });
        btnAccept=view.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsAndConditionsListener.onAcceptClicked();
            }
        });
        return view;
    }

    /**
     * Must be set before the screen can be tapped, as both handlers call the listener directly
     * with no null check.
     */
    public void setTermsAndConditionsListener(RequestExternalMoneyTransferViewInterface.TermsAndConditionsListener termsAndConditionsListener) {
        this.termsAndConditionsListener = termsAndConditionsListener;
    }
}
