/*
 * Inflates the menu layout for the external money transfer screen and turns taps on its two cards
 * and its close button into calls on a NavigationListener. The controller supplies that listener
 * through setNavigationListener. rootView, inherited from BaseView, receives the inflated layout.
 * The four public TAG constants are string tags for fragments, and this class never reads them.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;

public class ExternalMoneyTransferView extends BaseView implements ExternalMoneyTransferViewInterface {
    private NavigationListener navigationListener;
    //xml
    private CardView internationalTransferCardView;
    private CardView transactionsReportCardView;
    private ImageButton btnClose;

    //fragments tag
    public static final String TAG_BENEFICIARY_FORM = "beneficiary form fragment";
    public static final String TAG_SERVICE_PROVIDER = "service provider fragment";
    public static final String TAG_AMOUNT_FORM = "amount form fragment";
    public static final String TAG_TRANSACTIONS_HISTORY = "transactions history fragment";

    public ExternalMoneyTransferView(ContextInterface contextInterface) {
        super(contextInterface);

        // Inflated with a null parent, so the layout params on the XML root element are not
        // applied at this point.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activty_external_money_transfer, null);
        internationalTransferCardView = rootView.findViewById(R.id.cv_int_transfer);
        transactionsReportCardView = rootView.findViewById(R.id.cv_transactions);

        internationalTransferCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reads navigationListener at click time, so the listener has to be
                // set only before the first tap, not before construction.
                navigationListener.onTransferMoneyButtonSelected();
            }
        });

        transactionsReportCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationListener.onTransfersHistoryButtonSelected();
            }
        });

        btnClose = rootView.findViewById(R.id.ib_cancel);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationListener.onCancelButtonClicked();
            }
        });
    }

    @Override
    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }


}
