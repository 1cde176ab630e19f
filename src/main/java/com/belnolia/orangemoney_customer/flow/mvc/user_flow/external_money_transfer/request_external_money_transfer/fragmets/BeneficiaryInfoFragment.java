/*
 * Shows a read-only summary of a beneficiary's personal and ID details in the external money
 * transfer request flow, and forwards the user's next, edit and cancel taps to a listener. The
 * details arrive as a Parcelable in the argument bundle built by newInstance. They are unpacked in
 * onCreate and written into the text views when onCreateView inflates the layout. Nationality,
 * country and city labels follow the app's preferred language, while dates go through TimeHelper.
 * The listener is set separately through setBeneficiaryInfoFilledListener and must be in place
 * before any button is tapped, because each click handler calls it directly.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

public class BeneficiaryInfoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the beneficiary and onCreate reads it back, so
     * both sides must use this same constant.
     */
    public static final String ARGS_BENEFICIARY_INFO = "args_beneficiary_info";

    private TextView tvName;
    private TextView tvNickname;
    private TextView tvPhoneNumber;
    private TextView tvEmail;
    private TextView tvAdress;
    private TextView tvNationality;
    private TextView tvCountry;
    private TextView tvCity;

    private TextView tvIdType;
    private TextView tvIdNumber;
    private TextView tvIssuePlace;
    private TextView tvIdIssueDate;
    private TextView tvIdExpiryDate;

    private Button btnEdit;
    private Button btnNext;
    private ImageButton cancelImageButton;

    /**
     * Beneficiary shown on screen; filled in onCreate from the arguments and read throughout
     * onCreateView, so it has to be set before the view is built.
     */
    private BeneficiaryDetailsModel beneficiaryDetails;

    /**
     * Receiver of the next, cancel and edit taps; it is not part of the bundle and is only
     * assigned through the setter.
     */
    private RequestExternalMoneyTransferViewInterface.BeneficiaryInfoListener beneficiaryInfoFilledListener;

    public BeneficiaryInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the beneficiary into the argument bundle rather than a constructor, so the fragment
     * keeps its data when it is recreated through the public no-argument constructor.
     */
    public static BeneficiaryInfoFragment newInstance(BeneficiaryDetailsModel beneficiaryDetails) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_BENEFICIARY_INFO, beneficiaryDetails);
        BeneficiaryInfoFragment fragment = new BeneficiaryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the beneficiary back out of the bundle that newInstance wrote.
            beneficiaryDetails = getArguments().getParcelable(ARGS_BENEFICIARY_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beneficiary_info, container, false);
            btnNext = view.findViewById(R.id.btn_next);
            cancelImageButton=view.findViewById(R.id.btn_beneficiary_discard_task);
        tvName = view.findViewById(R.id.tv_receiver_name);
        tvName.setText(beneficiaryDetails.getFullName());

        tvNickname = view.findViewById(R.id.tv_receiver_nickname);
        tvNickname.setText(beneficiaryDetails.getNickName());

        tvPhoneNumber = view.findViewById(R.id.tv_receiver_phone_number);
        tvPhoneNumber.setText(beneficiaryDetails.getMobileNumber());

        tvEmail = view.findViewById(R.id.tv_receiver_email);
        tvEmail.setText(beneficiaryDetails.getEmail());

        tvAdress = view.findViewById(R.id.tv_receiver_address);
        tvAdress.setText(beneficiaryDetails.getAddress());

        tvNationality = view.findViewById(R.id.tv_receiver_nationality);
        tvCountry = view.findViewById(R.id.tv_country);
        tvCity = view.findViewById(R.id.tv_city);

        // Lookup-backed fields pick the Arabic or English display name by the preferred language;
        // for example, an Arabic preference shows the country's getArabicDisplayName value.
        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            tvNationality.setText(beneficiaryDetails.getNationality().getArabicDisplayName());
            tvCountry.setText(beneficiaryDetails.getCountry().getArabicDisplayName());
            // When the beneficiary has a free-text city, its typed name is shown as-is in either
            // language instead of the city lookup's display name, so getCity is not consulted in
            // that case.
            if (beneficiaryDetails.isOtherCity()) {
                tvCity.setText(beneficiaryDetails.getOtherCityName());
            } else {
                tvCity.setText(beneficiaryDetails.getCity().getArabicDisplayName());
            }
        } else {
            tvNationality.setText(beneficiaryDetails.getNationality().getEnglishDisplayName());
            tvCountry.setText(beneficiaryDetails.getCountry().getEnglishDisplayName());
            if (beneficiaryDetails.isOtherCity()) {
                tvCity.setText(beneficiaryDetails.getOtherCityName());
            } else {
                tvCity.setText(beneficiaryDetails.getCity().getEnglishDisplayName());
            }
        }
        tvIdNumber = view.findViewById(R.id.tv_id_number);
        tvIdNumber.setText(beneficiaryDetails.getIdNumber());

        // Issue and expiry dates are passed with the context to TimeHelper for day-month-year
        // display rather than shown raw.
        tvIdIssueDate = view.findViewById(R.id.tv_issue_date);
        tvIdIssueDate.setText(TimeHelper.getDayMonthYearFormat(getContext(),
                beneficiaryDetails.getIdIssueDate()));
        tvIdExpiryDate = view.findViewById(R.id.tv_expiry_date);
        tvIdExpiryDate.setText(TimeHelper.getDayMonthYearFormat(getContext(),
                beneficiaryDetails.getIdExpiryDate()));

        btnEdit = view.findViewById(R.id.btn_edit);

        // Buttons are wired only after btnNext, cancelImageButton and btnEdit have all been looked
        // up above, since setClickListeners uses all three.
        setClickListeners();

        return view;
    }

    /**
     * Each button forwards to one listener callback and leaves navigation to the listener's owner:
     * next maps to onNextClicked, the discard icon to onCancelButtonClicked and edit to
     * onEditClicked.
     */
    private void setClickListeners() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiaryInfoFilledListener.onNextClicked();
            }
        });
        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiaryInfoFilledListener.onCancelButtonClicked();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiaryInfoFilledListener.onEditClicked();
            }
        });
    }

    /**
     * Must be called before the user can tap any button, because the click handlers use the field
     * without a null check.
     */
    public void setBeneficiaryInfoFilledListener(RequestExternalMoneyTransferViewInterface.BeneficiaryInfoListener beneficiaryInfoFilledListener) {
        this.beneficiaryInfoFilledListener = beneficiaryInfoFilledListener;
    }
}
