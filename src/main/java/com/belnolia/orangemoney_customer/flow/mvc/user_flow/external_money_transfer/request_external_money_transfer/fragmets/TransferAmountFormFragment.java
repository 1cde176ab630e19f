/*
 * Collects the transfer amount, receiving currency, purpose of transfer and source-of-money text,
 * checks them, and hands an AddRemittanceRequest to an AmountInfoListener. newInstance packs the
 * lookup lists and the from/to values into the fragment arguments. onCreate unpacks them and
 * creates the single request object that every send reuses, and onCreateView binds the views,
 * fills the two spinners and wires the listeners. Spinner selections write ids into fields that
 * the send handler later copies into the request, while each non-empty, parseable edit of the
 * amount goes to the listener at once. The listener must be supplied through
 * setExternalMoneySenderInfoListener before the user types or taps send.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceRequest;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class TransferAmountFormFragment extends Fragment {
    public static final String ARGS_CARDS_LIST = "args_cards_list";
    public static final String ARGS_CURRENCIES = "args_currencies";
    public static final String ARGS_PURPOSES = "args_purposes";
    public static final String ARGS_FROM = "args_from";
    public static final String ARGS_TO = "args_to";
    private Button btnSendTransfer;

    private EditText etAmountInJod, etSourceOfMoney;
    private ArrayList<GenericLookupModel> currencies, purposesOfTransfer;
    private LinearLayout sourceOfMoneyLinearLayout;
    private SearchableSpinner ssPurposeOfTransfer, ssReceivingCurrency;
    /**
     * Created once in onCreate and refilled on each valid send, so the listener gets the same
     * instance on every click, carrying that click's values.
     */
    private AddRemittanceRequest addRemittanceRequest;
    /**
     * Ids of the last items chosen in the two spinners; each stays 0 until its selection listener
     * fires.
     */
    private int selectedCurrencyId, selectedPurposeOfTransferId;
    /**
     * Both come from the arguments and default to 0.0 when no arguments are given; from is the
     * amount at or above which isInputValid also demands a source of money.
     */
    private double from, to;
    /**
     * Both the send click and each amount edit call this without a null check, so it must be set
     * first.
     */
    private RequestExternalMoneyTransferViewInterface.AmountInfoListener externalMoneySenderInfoListener;
    private boolean isImageAdded = false;
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    private static final String DIALOG_DELETE_IMAGE_TAG = "dialog_delete_image";
    private int selectedCardId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both lists stay null, which makes setupSearchableSpinners leave both
        // spinners unfilled.
        if (getArguments() != null) {
            currencies = getArguments().getParcelableArrayList(ARGS_CURRENCIES);
            purposesOfTransfer = getArguments().getParcelableArrayList(ARGS_PURPOSES);
            from = getArguments().getDouble(ARGS_FROM);
            to = getArguments().getDouble(ARGS_TO);
        }
        addRemittanceRequest = new AddRemittanceRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_amount_form, container, false);
        btnSendTransfer = view.findViewById(R.id.btn_next_transfer);
        etAmountInJod = view.findViewById(R.id.et_amount_in_jod);
        sourceOfMoneyLinearLayout = view.findViewById(R.id.cl_source_of_money);
        ssPurposeOfTransfer = view.findViewById(R.id.ss_purpose_of_transfer);
        etSourceOfMoney = view.findViewById(R.id.et_source_of_money);
        ssReceivingCurrency = view.findViewById(R.id.ss_receiving_currency);
        // The view lookups above must run first, because the spinner setup and the listener wiring
        // both use those fields.
        setupSearchableSpinners();
        setViewsOnClickListener();
        return view;

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TransferAmountFormFragment.
     */
    public static TransferAmountFormFragment newInstance(ArrayList<GenericLookupModel> cards,
                                                         ArrayList<GenericLookupModel> purposes,
                                                         double from,
                                                         double to) {
        TransferAmountFormFragment fragment = new TransferAmountFormFragment();
        Bundle args = new Bundle();
        // The first list is stored under ARGS_CURRENCIES, so onCreate reads it back as the
        // receiving-currency options.
        args.putParcelableArrayList(ARGS_CURRENCIES, cards);
        args.putParcelableArrayList(ARGS_PURPOSES, purposes);
        args.putDouble(ARGS_FROM, from);
        args.putDouble(ARGS_TO, to);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each check sets or clears the error shown on its own field. For example, with from = 500 an
     * amount of 200 passes on its own, while 750 passes only once some source-of-money text is
     * entered.
     */
    public boolean isInputValid() {
        // The && short-circuits, so the zero check only sees non-empty text, and the parse below
        // only sees text that the zero check already parsed successfully.
        if (checkIfTextFieldInputNotEmpty(etAmountInJod) && checkIfTextFieldInputValid(etAmountInJod)) {
            // Amounts at or above the threshold also need a source of money
            if (Float.parseFloat(etAmountInJod.getText().toString()) >= from) {
                if (checkIfTextFieldInputNotEmpty(etSourceOfMoney)) {
                    return true;
                } else {

                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Shows or hides the source-of-money container, using a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    public void setSourceOfMoneyVisibility(int amount, int visibility) {
        sourceOfMoneyLinearLayout.setVisibility(visibility);


    }


    private void setViewsOnClickListener() {
        btnSendTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while any check fails; the failing fields already show their
                // errors from isInputValid.
                if (isInputValid()) {
                    // The text is trimmed and parsed again here; isInputValid has already
                    // confirmed that it parses to a nonzero number.
                    addRemittanceRequest.setRemittanceOriginalAmount(Float.valueOf(etAmountInJod.getText().toString().trim()));
                    addRemittanceRequest.setReceivingCurrencyId(selectedCurrencyId);
                    addRemittanceRequest.setPurposeOfTransferId(selectedPurposeOfTransferId);
                    // The source-of-money text is copied even when the amount is below from, so it
                    // may be empty.
                    addRemittanceRequest.setSourceOfMoneyText(etSourceOfMoney.getText().toString());
                    addRemittanceRequest.setCardId(selectedCardId);

                    externalMoneySenderInfoListener.onSendClicked(addRemittanceRequest);
                }
            }
        });
        etAmountInJod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text, for example after every digit is deleted, sends no update to the
                // listener.
                if (charSequence != null && charSequence.length() > 0) {
                    try {
                        externalMoneySenderInfoListener.onAmountChanged(Float.parseFloat(charSequence.toString()));
                    } catch (NumberFormatException e) {
                        // Partial input such as a lone "." is not a number yet, so no update is sent.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    /**
     * Whitespace-only text counts as non-empty, because the text is not trimmed here.
     */
    boolean checkIfTextFieldInputNotEmpty(EditText editText) {
        boolean result = true;
        if (editText.getText().toString().isEmpty()) {
            editText.setError(getString(R.string.title_fill_the_field));
            result = false;
        } else {
            editText.setError(null);
        }
        return result;
    }

    boolean checkIfTextFieldInputValid(EditText editText) {
        boolean result = true;
        // "0", "0.00" and "-0" all compare equal to 0 and are rejected, and so is a lone ".". The
        // caller must make sure the text is non-empty first.
        float amount;
        try {
            amount = Float.parseFloat(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Text that cannot be parsed is treated as zero, so it gets the same rejection and
            // error as a zero amount.
            amount = 0;
        }
        if (amount == 0) {
            editText.setError(getString(R.string.title_amount_zero));
            result = false;
        } else {
            editText.setError(null);
        }
        return result;
    }

    public void setExternalMoneySenderInfoListener(
            RequestExternalMoneyTransferViewInterface.AmountInfoListener externalMoneySenderInfoListener) {
        this.externalMoneySenderInfoListener = externalMoneySenderInfoListener;
    }

    /**
     * Each spinner is filled only when its list has items. The adapter gets one label per list
     * entry in the same order, so the selection listeners can use the chosen position directly as
     * an index into the list.
     */
    private void setupSearchableSpinners() {
        if (currencies != null && currencies.size() > 0) {
            List<String> idTypesStringList = getStringListOfStrings(currencies);
            ArrayAdapter<String> idTypesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, idTypesStringList);
            ssReceivingCurrency.setAdapter(idTypesAdapter);
            ssReceivingCurrency.setTitle(getContext().getString(R.string.title_choose_id_type));
            ssReceivingCurrency.setOnItemSelectedListener(getOnCurrencySelectedListener());
        }
        if (purposesOfTransfer != null && purposesOfTransfer.size() > 0) {
            List<String> purposesStringList = getStringListOfStrings(purposesOfTransfer);
            ArrayAdapter<String> purposesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, purposesStringList);
            ssPurposeOfTransfer.setAdapter(purposesAdapter);
            ssPurposeOfTransfer.setTitle(getContext().getString(R.string.title_choose_relation));
            ssPurposeOfTransfer.setOnItemSelectedListener(getOnPurposeOfTransferSelectedListener());
        }
    }

    /**
     * Maps the selected position back into currencies; this relies on the adapter labels being
     * built from that list in the same order.
     */
    public AdapterView.OnItemSelectedListener getOnCurrencySelectedListener() {

        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCurrencyId = currencies.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    public AdapterView.OnItemSelectedListener getOnPurposeOfTransferSelectedListener() {

        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same position-to-index mapping as the currency listener, applied to
                // purposesOfTransfer.
                selectedPurposeOfTransferId = purposesOfTransfer.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Picks the Arabic or English display name according to the language preference. A missing
     * name becomes an empty label rather than being skipped, so every position still lines up with
     * the source list.
     */
    private List<String> getStringListOfStrings(List<? extends GenericLookupModel> dropdownList) {
        List<String> listOfStrings = new ArrayList<>();
        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            for (GenericLookupModel city : dropdownList) {
                if (city.getArabicDisplayName() != null) {
                    listOfStrings.add(city.getArabicDisplayName());
                } else {
                    listOfStrings.add("");
                }
            }
        } else {
            for (GenericLookupModel city : dropdownList) {
                if (city.getEnglishDisplayName() != null) {
                    listOfStrings.add(city.getEnglishDisplayName());
                } else {
                    listOfStrings.add("");
                }
            }
        }
        return listOfStrings;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
    }
}
