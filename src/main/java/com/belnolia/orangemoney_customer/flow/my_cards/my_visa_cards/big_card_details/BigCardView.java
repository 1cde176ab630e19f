/*
 * Builds the card details layout and serves it to the presenter. It fills in the status image,
 * nickname, number, expiry and CVV, shows or hides the back face, and toggles the progress
 * overlay. The flip button calls the actions listener, so setBigCardActionsListener must run
 * before the user can click. The back button hands off to the activity's back handling. Between
 * flips, the only state is the visibility of the back layout.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.my_cards.models.FullCardDetailsResponse;
import com.belnolia.orangemoney_customer.utils.TypesHelper;

public class BigCardView extends BaseView implements BigCardContract.BigCardViewInterface {
    private BigCardContract.BigCardActionsListener bigCardActionsListener;

    /**
     * clBack holds the back face of the card, where the CVV text sits beside the number and expiry
     * views, and clProgress is the loading overlay.
     */
    private ConstraintLayout clBack, clProgress;
    private TextView tvName, tvNumber, tvExpiry, tvCvv, tvFlipHint;
    private ImageButton btnBack, btnShowCvv;
    private ImageView ivCardStatus;

    public BigCardView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated with no parent and stored in the inherited rootView, where
        // BaseView is expected to attach it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_big_card, null);
        clBack= rootView.findViewById(R.id.cl_back);
        btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> getActivity().onBackPressed());

        ivCardStatus = rootView.findViewById(R.id.iv_card_status);
        tvName = rootView.findViewById(R.id.tv_nickname_card);
        tvNumber = rootView.findViewById(R.id.tv_card_number);
        tvExpiry = rootView.findViewById(R.id.tv_expiry_date);
        tvCvv = rootView.findViewById(R.id.tv_cvv);
        btnShowCvv = rootView.findViewById(R.id.btn_flip);
        // The listener is read when the click happens, so it may still be null while this
        // constructor runs.
        btnShowCvv.setOnClickListener(view -> bigCardActionsListener.onFlipCardClicked());
        tvFlipHint = rootView.findViewById(R.id.tv_flip_button_hint);
        clProgress = rootView.findViewById(R.id.progress_indicator);

    }

    @Override
    public void setBigCardActionsListener(BigCardContract.BigCardActionsListener bigCardActionsListener) {
        this.bigCardActionsListener = bigCardActionsListener;
    }

    @Override
    public void showCardStatus(int cardStatus,int s2mCardStatus) {
        // TypesHelper maps the pair of statuses to a single drawable.
        ivCardStatus.setImageResource(TypesHelper.getFullCardStatusImageResource(getContext(), cardStatus,s2mCardStatus));
    }

    @Override
    public void showCardNickname(String cardNickName) {
        tvName.setText(cardNickName);
    }

    @Override
    public void showCardDetails(FullCardDetailsResponse fullCardDetailsResponse) {
        tvNumber.setText(fullCardDetailsResponse.getCardNumber());
        tvExpiry.setText(fullCardDetailsResponse.getExpiaryDateMMYY());
        tvCvv.setText(fullCardDetailsResponse.getcVV());
    }

    @Override
    public void flipCard() {
        // A GONE back layout is made visible, and the hint then offers a way back to the front.
        // Any other visibility hides it, and the hint offers the back. Two presses starting from
        // GONE go VISIBLE with the front hint, then GONE with the back hint.
        if (clBack.getVisibility() == View.GONE) {
            clBack.setVisibility(View.VISIBLE);
            tvFlipHint.setText(getString(R.string.btn_card_front));

        } else {
            clBack.setVisibility(View.GONE);
            tvFlipHint.setText(getString(R.string.btn_card_back));


        }
    }

    @Override
    public void showLoading() {
        // The overlay is shown by the presenter's constructor and hidden by dismissLoading in each
        // result callback.
        clProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void dismissLoading() {
        clProgress.setVisibility(View.GONE);


    }
}
