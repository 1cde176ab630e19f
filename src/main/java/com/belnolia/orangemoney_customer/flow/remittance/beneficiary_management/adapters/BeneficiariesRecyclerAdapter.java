/*
 * Shows BeneficiaryModel rows in a RecyclerView and narrows them by search text. setItems builds
 * the master list allItems, dropping inactive entries when asked, and points the displayed list
 * items at it. The filter scans allItems and swaps items for the matches, so a later setItems call
 * drops any search in effect. Binding applies the flags stored by setItems and sends row and
 * button taps straight to the listener, so the listener has to be set before rows can be tapped.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of remittance beneficiaries: name, phone number, country (looked up in the countries given
 * to the constructor) and a not-active mark. The filter keeps the rows whose name or phone number
 * contains the typed text, ignoring case.
 */
public class BeneficiariesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Used both to inflate rows and to look up country display names.
     */
    private final Context context;
    /**
     * May be null, in which case every row shows a blank country.
     */
    private final ArrayList<CountryLookupModel> countries;
    private BeneficiaryListListener beneficiaryListListener;
    /**
     * Unsearched list left after the active-only step; every filter run reads from it.
     */
    private ArrayList<BeneficiaryModel> allItems = new ArrayList<>();
    /**
     * What the RecyclerView shows: the same object as allItems until a filter publishes, then a
     * new list of matches.
     */
    private ArrayList<BeneficiaryModel> items = new ArrayList<>();
    /**
     * Both flags are read on every bind, so they apply to rows bound after setItems as well as
     * before.
     */
    private boolean showCardActions;
    private boolean selectable;

    public BeneficiariesRecyclerAdapter(Context context, ArrayList<CountryLookupModel> countries) {
        this.context = context;
        this.countries = countries;
    }

    public void setBeneficiaryListListener(BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }

    /**
     * @param showOnlyActive  leaves out the beneficiaries that are not active
     * @param showCardActions shows the edit and delete buttons of each row
     * @param selectable      a tap on a row reports onBeneficiaryClicked
     */
    public void setItems(ArrayList<BeneficiaryModel> items, boolean showOnlyActive, boolean showCardActions, boolean selectable) {
        // A new list is built, so the caller's list is never changed. Example: three items, one
        // inactive, showOnlyActive true gives two entries; false keeps all three.
        allItems = new ArrayList<>();
        for (BeneficiaryModel item : items) {
            if (!showOnlyActive || item.isActive())
                allItems.add(item);
        }
        // Shows the whole list again, discarding an earlier search result.
        this.items = allItems;
        this.showCardActions = showCardActions;
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remittance_beneficiary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the searched list, not allItems.
        return items.size();
    }

    /**
     * Linear scan by id where the first match wins; returns "" when the list is null or no country
     * has the id.
     */
    private String getCountryName(int countryId) {
        if (countries != null) {
            for (CountryLookupModel country : countries) {
                if (country.getId() == countryId)
                    return country.getDisplayName(context);
            }
        }
        return "";
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Example: " ALI " becomes "ali". A null or blank query becomes "", which every
                // name contains, so all of allItems comes back.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<BeneficiaryModel> filtered = new ArrayList<>();
                // performFiltering runs on the Filter's worker thread and only reads allItems.
                for (BeneficiaryModel item : allItems) {
                    // The name is lowercased, but the phone number is matched as stored against
                    // the lowercased query; digits are unaffected. A null phone number is skipped
                    // rather than matched.
                    if (item.getFullName().toLowerCase(Locale.ROOT).contains(query)
                            || (item.getPhoneNumber() != null && item.getPhoneNumber().contains(query)))
                        filtered.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and replaces only items, so clearing the search box
                // restores every row from allItems.
                items = (ArrayList<BeneficiaryModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface BeneficiaryListListener {
        void onAddNewClicked();

        void onEditBeneficiaryClicked(BeneficiaryModel model);

        void onDeleteBeneficiaryClicked(BeneficiaryModel model);

        void onBeneficiaryClicked(BeneficiaryModel model);
    }

    /**
     * Non-static, so bind can read the adapter's flags, listener and country lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvPhoneNumber;
        private final TextView tvCountry;
        private final TextView tvNotActive;
        private final Button btnEdit;
        private final Button btnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
            tvCountry = itemView.findViewById(R.id.tv_country);
            tvNotActive = itemView.findViewById(R.id.tv_not_active);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }

        /**
         * Every view state is set on each bind because rows are recycled; a state left unset would
         * keep the value from the previous item.
         */
        void bind(BeneficiaryModel item) {
            tvName.setText(item.getFullName());
            tvPhoneNumber.setText(item.getPhoneNumber());
            tvCountry.setText(getCountryName(item.getCountryId()));
            // The mark can only show when setItems was called with showOnlyActive false, since
            // inactive items are dropped otherwise.
            tvNotActive.setVisibility(item.isActive() ? View.GONE : View.VISIBLE);
            btnEdit.setVisibility(showCardActions ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(showCardActions ? View.VISIBLE : View.GONE);
            // The button listeners are set even when the buttons are hidden; a GONE button cannot
            // be tapped.
            btnEdit.setOnClickListener(v -> beneficiaryListListener.onEditBeneficiaryClicked(item));
            btnDelete.setOnClickListener(v -> beneficiaryListListener.onDeleteBeneficiaryClicked(item));
            // Cleared when not selectable, so a recycled row does not keep a listener bound to its
            // previous item.
            itemView.setOnClickListener(selectable ? v -> beneficiaryListListener.onBeneficiaryClicked(item) : null);
        }
    }
}
