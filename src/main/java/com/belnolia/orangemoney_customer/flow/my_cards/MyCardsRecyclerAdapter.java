/*
 * Feeds a RecyclerView with the user's cards followed by one trailing row. That row either offers
 * to request a card or, once a request exists, shows the request's status and creation date.
 * setItems appends a marker item with id -2 after the cards. getItemViewType picks the row kind
 * from that marker and the hasRequestedCard flag of the stored RequestCardDetails, and
 * onCreateViewHolder and onBindViewHolder branch on the same type values. Card rows report their
 * position and item to the listener, the request row calls onRequestCard, and the details row has
 * no click handling.
 */
package com.belnolia.orangemoney_customer.flow.my_cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.RequestCardDetails;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyCardsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MyCardsItem> items = new ArrayList<>();
    private Context context;
    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder sends any value other than
     * TYPE_CARD or TYPE_REQUEST_DETAILS to the request-row layout.
     */
    private static int TYPE_CARD = 1;
    private static int TYPE_REQUEST = 2;
    private static int TYPE_REQUEST_DETAILS = 3;

    private RequestCardDetails requestCardDetails;


    private CardItemClickListener cardItemClickListener;

    public MyCardsRecyclerAdapter(Context context, CardItemClickListener cardItemClickListener) {
        this.context = context;
        this.cardItemClickListener = cardItemClickListener;
        // A default instance lets getItemViewType call getHasRequestedCard before
        // setRequestCardDetails has ever run.
        this.requestCardDetails = new RequestCardDetails();
    }

    public void setItems(ArrayList<MyCardsItem> items) {
        // The caller's list is kept by reference and gains the marker at its end. For example, two
        // cards become three items, and position 2 is the trailing row.
        this.items = items;
        this.items.add(items.size(), new MyCardsItem(-2));
        notifyDataSetChanged();
    }

    public void setRequestCardDetails(RequestCardDetails requestCardDetails) {
        // A full refresh is needed because the trailing row's view type can switch between request
        // and request-details.
        this.requestCardDetails = requestCardDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gadha_card, parent, false);
            return new CardViewHolder(view);
        } else if (viewType == TYPE_REQUEST_DETAILS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_details_gadha_card, parent, false);
            return new RequestCardDeatilsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_gadha_card, parent, false);
            return new RequestCardViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Request rows need no binding; their only behaviour is the click handler attached when
        // the holder is created.
        if (getItemViewType(position) == TYPE_CARD) {
            MyCardsItem item = items.get(position);
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            showCardDataInLayout(cardViewHolder, item);
        }
        if (getItemViewType(position) == TYPE_REQUEST_DETAILS) {
            RequestCardDeatilsViewHolder requestCardDeatilsViewHolder = (RequestCardDeatilsViewHolder) holder;
            showCardDetailsInLayout(requestCardDeatilsViewHolder);
        }
    }

    private void showCardDataInLayout(CardViewHolder holder, MyCardsItem item) {
        holder.cardNumberTextView.setText(String.valueOf(item.getCardNumber()));
        holder.expiryDateTextView.setText(TimeHelper.getCardExpiryDateFormat(context, item.getExpiryDate()));
        holder.nickNameTextView.setText(item.getCardNickname());
        holder.tvRemainingBalance.setText(NumberFormatHelper.getThreeDecimalPointsFormat(item.getBalance()));

    }

    private void showCardDetailsInLayout(RequestCardDeatilsViewHolder requestCardDeatilsViewHolder) {
        // The request's status name is shown in Arabic when that language is preferred, otherwise
        // in English.
        if (AppPreferences.isArabicPreferredLanguage(context)) {
            requestCardDeatilsViewHolder.statusTextView.setText(requestCardDetails.getCardStatus().getNameAr());
        } else {
            requestCardDeatilsViewHolder.statusTextView.setText(requestCardDetails.getCardStatus().getNameEn());
        }
        setFormattedDateValue(requestCardDeatilsViewHolder);
    }

    private void setFormattedDateValue(@NonNull RequestCardDeatilsViewHolder holder) {
        Calendar date;
        try {
            // A ParseException is logged and handled like a null result, so in both cases the row
            // shows the title_no_date text instead of failing.
            date = TimeHelper.getCalenderFromJsonFormat(requestCardDetails.getCreatedDate());
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        if (date != null) {
            holder.createdDateTextView.setText(TimeHelper.getYearMontDayFromCalendar(holder.createdDateTextView.getContext(), date));
        } else {
            holder.createdDateTextView.setText(holder.createdDateTextView.getContext().getString(R.string.title_no_date));
        }
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is the empty one from the field initializer, so no rows appear,
        // not even the trailing request row.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the marker item can become a details row. With hasRequestedCard true, the marker at
        // the last position maps to TYPE_REQUEST_DETAILS; with it false, that same position maps
        // to TYPE_REQUEST.
        if (requestCardDetails.getHasRequestedCard() && items.get(position).getId() == -2) {
            return TYPE_REQUEST_DETAILS;
        }
        if (items.get(position).getId() == -2)
            return TYPE_REQUEST;
        else return TYPE_CARD;
    }

    class RequestCardViewHolder extends RecyclerView.ViewHolder {
        RequestCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> cardItemClickListener.onRequestCard());
        }
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView nickNameTextView;
        private TextView cardNumberTextView;
        private TextView expiryDateTextView;
        private TextView tvRemainingBalance;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            nickNameTextView = itemView.findViewById(R.id.tv_nickname_card);
            cardNumberTextView = itemView.findViewById(R.id.tv_card_number);
            expiryDateTextView = itemView.findViewById(R.id.tv_expiry_date);
            tvRemainingBalance = itemView.findViewById(R.id.tv_remaining_balance);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION when the holder is not tied to a current
                // position, for example during a removal or after notifyDataSetChanged before the
                // next layout. Returning early avoids items.get(-1).
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                cardItemClickListener.onClick(position, items.get(position));
            });
        }
    }

    class RequestCardDeatilsViewHolder extends RecyclerView.ViewHolder {
        private TextView statusTextView;
        private TextView createdDateTextView;

        public RequestCardDeatilsViewHolder(@NonNull View itemView) {
            super(itemView);
            statusTextView = itemView.findViewById(R.id.tv_status);
            createdDateTextView = itemView.findViewById(R.id.tv_create_date);
        }
    }


    /**
     * Implemented by the screen hosting the list; onClick receives the adapter position and the
     * card at that position.
     */
    public interface CardItemClickListener {
        void onClick(int position, MyCardsItem card);


        void onRequestCard();
    }

}
