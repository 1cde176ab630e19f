/*
 * Lists saved beneficiaries as cards showing nickname, full name, phone, country with city, and
 * address. A tapped card is reported to the listener set by setBeneficiaryListListener. Rows come
 * from setItems, which neither copies the list nor refreshes the view, and each tap looks up the
 * beneficiary in that list at the moment of the tap.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

public class BeneficiariesRecyclerAdapter extends RecyclerView.Adapter<BeneficiariesRecyclerAdapter.ViewHolder> {

    private Context context;

    /**
     * Receives the selected beneficiary; it must be set before the user taps a card, since the tap
     * handler calls it without a check.
     */
    private RequestExternalMoneyTransferViewInterface.BeneficiaryListListener beneficiaryListListener;

    public BeneficiariesRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empty until setItems is called, so the list starts with no rows; a null list also counts as
     * empty in getItemCount.
     */
    private ArrayList<BeneficiaryDetailsModel> items = new ArrayList<>();

    public void setItems(ArrayList<BeneficiaryDetailsModel> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position doubles as the view type, so a holder is only reused at the position it was made
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public BeneficiariesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_beneficiary_remittance_manual, parent, false);
        return new BeneficiariesRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeneficiariesRecyclerAdapter.ViewHolder holder, int position) {

        final BeneficiaryDetailsModel item = items.get(position);

        holder.tvNickname.setText(item.getNickName());
        holder.tvName.setText(item.getFullName());
        holder.tvPhoneNumber.setText(item.getMobileNumber());

        // City and country names follow the preferred language. A beneficiary marked as other city
        // uses its free-text city name instead of the lookup, so country A with free-text city B
        // shows as A - B.
        if (AppPreferences.isArabicPreferredLanguage(context)) {
            String city = item.isOtherCity() ? item.getOtherCityName() : item.getCity().getArabicDisplayName();
            holder.tvCityCountry.setText(String.format("%s - %s", item.getCountry().getArabicDisplayName(),
                    city));
        } else {
            String city = item.isOtherCity() ? item.getOtherCityName() : item.getCity().getEnglishDisplayName();
            holder.tvCityCountry.setText(String.format("%s - %s", item.getCountry().getEnglishDisplayName(),
                    city));
        }

        holder.tvAdress.setText(item.getAddress());

    }

    public void setBeneficiaryListListener(RequestExternalMoneyTransferViewInterface.BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNickname;
        private TextView tvName;
        private TextView tvPhoneNumber;
        private TextView tvCityCountry;
        private TextView tvAdress;
        /**
         * The card's root layout, which takes the tap for the whole row.
         */
        private ConstraintLayout bg;

        public ViewHolder(View view) {
            super(view);
            tvNickname = view.findViewById(R.id.tv_nickname);
            tvName = view.findViewById(R.id.tv_name);
            tvPhoneNumber = view.findViewById(R.id.tv_phone_number);
            tvCityCountry = view.findViewById(R.id.tv_country_city);
            tvAdress = view.findViewById(R.id.tv_address);
            bg = view.findViewById(R.id.bg);
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on a holder that is no longer bound to a row.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    beneficiaryListListener.onBeneficiarySelected(items.get(getAdapterPosition()));
                }
            });
        }

    }

}
