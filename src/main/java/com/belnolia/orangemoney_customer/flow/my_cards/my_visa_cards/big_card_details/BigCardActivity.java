/*
 * Shows the full-size card screen in landscape and builds its presenter from values passed in the
 * launching Intent. lunchActivity writes four extras under the keys declared here, and
 * getPresenter reads them back with defaults, so both sides must keep the same keys and value
 * types. The presenter gets a new view and data manager, each given this activity as context.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.utils.TypesHelper;

public class BigCardActivity extends BaseMvpActivity {


    /**
     * These keys are shared by lunchActivity, which writes the values, and getPresenter, which
     * reads them. The card id and both statuses are stored as ints and the nickname as a String.
     */
    public static final String EXTRA_CARD_ID = "extra.cardId";
    public static final String EXTRA_CARD_STATUS = "extra.cardStatus";
    public static final String EXTRA_CARD_NICKNAME = "extra.cardNickname";
    public static final String EXTRA_S2M_CARD_STATUS = "extra.s2mcardStatus";


    @Override
    protected BasePresenter getPresenter() {
        // A missing extra falls back to -1 for the card id and for the second status,
        // TypesHelper.ACTIVE for the card status, and null for the nickname. The presenter sends
        // whatever card id arrives, including -1, to getFullCardDetails.
        return new BigCardPresenter(
                new BigCardView(this),
                new BigCardDataManager(this),
                getIntent().getIntExtra(EXTRA_CARD_ID, -1),
                getIntent().getIntExtra(EXTRA_CARD_STATUS, TypesHelper.ACTIVE),
                getIntent().getStringExtra(EXTRA_CARD_NICKNAME),
                getIntent().getIntExtra(EXTRA_S2M_CARD_STATUS, -1)

        );
    }


    public static void lunchActivity(Context context, int cardId, int cardStatus, String cardNickname, int s2mCardStatus) {
        Intent intent = new Intent(context, BigCardActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CARD_STATUS, cardStatus);
        intent.putExtra(EXTRA_CARD_NICKNAME, cardNickname);
        intent.putExtra(EXTRA_S2M_CARD_STATUS, s2mCardStatus);
        context.startActivity(intent);
    }

    @Override
    protected void setOrientation() {
        // The screen is forced into landscape no matter how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
