/*
 * Shows the countries as a searchable list of display names and reports the chosen country's id,
 * or a cancel, to the listener. The list arrives through newInstance as a parcelable argument and
 * is read back in onCreate. The name list built in onCreateView follows the same order, so a
 * spinner position maps straight to a country. The listener is not part of the arguments and is
 * set by the host after construction.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a place of birth from the countries list. Save passes the chosen country's id
 * to the AddBirthplaceListener, and cancel goes back through the same listener.
 */
public class AddBirthplaceFragment extends Fragment {

    /**
     * Bundle key for the country list.
     */
    public static final String ARGS_COUNTRIES = "args_countries";

    private ArrayList<CountryLookupModel> countries;
    private SearchableSpinner ssBirthplace;
    private RequestExternalMoneyTransferViewInterface.AddBirthplaceListener addBirthplaceListener;

    public AddBirthplaceFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the list in the arguments lets the framework rebuild the fragment with it; the
     * listener is not kept there.
     */
    public static AddBirthplaceFragment newInstance(ArrayList<CountryLookupModel> countries) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_COUNTRIES, countries);
        AddBirthplaceFragment fragment = new AddBirthplaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the list is ready before onCreateView builds the names.
        if (getArguments() != null) {
            countries = getArguments().getParcelableArrayList(ARGS_COUNTRIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_birthplace, container, false);
        ssBirthplace = view.findViewById(R.id.ss_birthplace);
        Button btnSave = view.findViewById(R.id.btn_save_birthplace);
        ImageButton cancelImageButton = view.findViewById(R.id.btn_birthplace_discard_task);

        // One name per country in the same order, e.g. spinner position 2 is countries.get(2),
        // whose id is then sent.
        List<String> countryNames = new ArrayList<>();
        for (CountryLookupModel country : countries)
            countryNames.add(country.getDisplayName(getContext()));
        ssBirthplace.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, countryNames));
        ssBirthplace.setTitle(getString(R.string.title_choose_birthplace));

        // The listener is read at click time, so setAddBirthplaceListener must run before the
        // first tap. With an empty list nothing is selected and save does nothing.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = ssBirthplace.getSelectedItemPosition();
                if (position != AdapterView.INVALID_POSITION)
                    addBirthplaceListener.onSaveClicked(countries.get(position).getId());
            }
        });
        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends no selection.
                addBirthplaceListener.onCancelClicked();
            }
        });
        return view;
    }

    /**
     * Not stored in the arguments, so a fragment rebuilt by the framework has no listener until
     * this is called again.
     */
    public void setAddBirthplaceListener(RequestExternalMoneyTransferViewInterface.AddBirthplaceListener addBirthplaceListener) {
        this.addBirthplaceListener = addBirthplaceListener;
    }
}
