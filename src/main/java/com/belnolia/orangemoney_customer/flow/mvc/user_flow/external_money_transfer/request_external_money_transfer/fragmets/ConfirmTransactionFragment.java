/*
 * Displays the quote for an external transfer before it is sent, combining the remittance response
 * with the beneficiary details, and passes the send or cancel decision to a listener. Both models
 * travel in the argument bundle from newInstance and are unpacked in onCreate. fillTheViews
 * renders them once onCreateView has looked up every text view. The listener is set through
 * setConfirmTransactionListener and must be present before either button is tapped.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

public class ConfirmTransactionFragment extends Fragment {

  /**
   * Bundle keys pairing newInstance with onCreate; the remittance and beneficiary models are
   * stored and read under these keys.
   */
  public static final String ARGS_REMITTANCE_MODEL = "args_remittance_model";
  public static final String ARGS_BENEFICIARY_MODEL = "args_beneficiary_model";

  private TextView tvOriginalAMount;
  private TextView tvFees;
  private TextView tvReceivingAmount;
  private TextView tvBeneficiaryName;
  private TextView tvDestination;
  private TextView tvFxRate;
  private Button btnCancel;
  private Button btnSend;

  /**
   * Priced result for the transfer; it supplies the amounts, fees, target currency and rate shown
   * on screen.
   */
  private AddRemittanceResponseModel addRemittanceResponseModel;
  private BeneficiaryDetailsModel beneficiaryDetailsModel;
  private RequestExternalMoneyTransferViewInterface.ConfirmTransactionListener confirmTransactionListener;

  public ConfirmTransactionFragment() {
    // Required empty public constructor
  }

  public static ConfirmTransactionFragment newInstance(
      AddRemittanceResponseModel addRemittanceResponseModel,
      BeneficiaryDetailsModel beneficiaryDetailsModel) {
    Bundle args = new Bundle();
    args.putParcelable(ARGS_REMITTANCE_MODEL, addRemittanceResponseModel);
    args.putParcelable(ARGS_BENEFICIARY_MODEL, beneficiaryDetailsModel);
    ConfirmTransactionFragment fragment = new ConfirmTransactionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      addRemittanceResponseModel = getArguments().getParcelable(ARGS_REMITTANCE_MODEL);
      beneficiaryDetailsModel = getArguments().getParcelable(ARGS_BENEFICIARY_MODEL);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_confirm_external_transfer, container, false);
    btnCancel = view.findViewById(R.id.btn_cancel);
    btnSend = view.findViewById(R.id.btn_send);
    tvOriginalAMount = view.findViewById(R.id.tv_amount_original);
    tvFees = view.findViewById(R.id.tv_fees);
    tvReceivingAmount = view.findViewById(R.id.tv_receiving_amount);
    tvBeneficiaryName = view.findViewById(R.id.tv_beneficiary);
    tvDestination = view.findViewById(R.id.tv_purpose_of_transfer_new_value);
    tvFxRate = view.findViewById(R.id.tv_fx_rate);

    // Filling runs after every findViewById above, since fillTheViews writes to all six text
    // views.
    fillTheViews();
    setViewsClickListener();
    return view;
  }

  /**
   * Cancel forwards to onRejectClicked and send to onConfirmClicked; the fragment itself takes no
   * further action on either tap.
   */
  private void setViewsClickListener() {
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        confirmTransactionListener.onRejectClicked();
      }
    });

    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        confirmTransactionListener.onConfirmClicked();
      }
    });
  }

  private void fillTheViews() {
    // The fee line shows the total of shared and remittance fees in the JOD amount format; for
    // example, shared fees of 0.5 and remittance fees of 1.25 are summed to 1.75 before
    // formatting.
    tvFees.setText(String.format(getString(R.string.amount_jod),
            NumberFormatHelper.getThreeDecimalPointsFormat(addRemittanceResponseModel.getSharedFees()+ addRemittanceResponseModel.getRemittanceFees())));
    tvBeneficiaryName.setText(beneficiaryDetailsModel.getFullName());
    tvOriginalAMount.setText(String.format(getString(R.string.amount_jod),
            NumberFormatHelper.getThreeDecimalPointsFormat(addRemittanceResponseModel.getOriginalAmount())));
    // The receiving amount is formatted with the converted currency appended after a space, so the
    // number is followed by its currency.
    tvReceivingAmount.setText(
            String.format("%s %s",
                    NumberFormatHelper.getThreeDecimalPointsFormat(addRemittanceResponseModel.getAmountInTargetCurrency()),
                    addRemittanceResponseModel.getConvertedAmountCurrency()
            ));
    // A free-text city takes precedence over language; otherwise the city lookup's Arabic or
    // English name is chosen by the preferred language.
    String cityDisplayName;
    if (beneficiaryDetailsModel.isOtherCity()) {
      cityDisplayName=beneficiaryDetailsModel.getOtherCityName();
    } else if (AppPreferences.isArabicPreferredLanguage(getContext())) {
      cityDisplayName=beneficiaryDetailsModel.getCity().getArabicDisplayName();
    } else {
      cityDisplayName=beneficiaryDetailsModel.getCity().getEnglishDisplayName();
    }
    // Destination reads as country, then a dash, then city, with the country name resolved through
    // its own getDisplayName for the current context.
    tvDestination.setText(
            String.format("%s - %s",
                    beneficiaryDetailsModel.getCountry().getDisplayName(getContext()),
                    cityDisplayName
            )
    );
    // The fx_rate string receives the default rate and the target currency as its two arguments.
    tvFxRate.setText(
            String.format(getString(R.string.fx_rate),
                    NumberFormatHelper.getThreeDecimalPointsFormat(addRemittanceResponseModel.getDefaultRate()),
                    addRemittanceResponseModel.getConvertedAmountCurrency()
            ));

  }

  /**
   * Must be called before the buttons are used, because the click handlers call the listener
   * without a null check.
   */
  public void setConfirmTransactionListener(RequestExternalMoneyTransferViewInterface.ConfirmTransactionListener confirmTransactionListener) {
    this.confirmTransactionListener = confirmTransactionListener;
  }
}
