/*
 * Maps card status codes to display names, colors and icon resources. Two code sets exist side by
 * side: CardStatus values 1001–1006, where each status has two codes treated alike, and S2M values
 * 2–6. The color and icon mappers only look for the active codes and send every other value,
 * including ones outside the IntDef, to a neutral default. isCardActive and isCardFrozen parse a
 * card item's status code string to an int and reduce it through getCardStatusName.
 */
package com.belnolia.orangemoney_customer.utils;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TypesHelper {

    public static final String ACTIVE_VALUE = "Active";
    public static final String FREEZED_VALUE = "Freezed";
    public static final String CLOSED_VALUE = "Closed";
    public static final int ACTIVE = 1001;
    public static final int FREEZED = 1002;
    public static final int CLOSED = 1003;
    public static final int ACTIVIES = 1004;
    public static final int FREEZEDS = 1005;
    public static final int CLOSEDS = 1006;

    public static final int S2M_ACTIVE = 2;
    public static final int S2M_BLOCKED = 3;
    public static final int S2M_UNDER_MONITORING = 4;
    public static final int S2M_NOT_ACTIVITY = 5;
    public static final int S2M_CANCELED = 6;

    /**
     * SOURCE retention means only lint checks arguments against these sets; at runtime any int
     * gets through, which the default branches absorb.
     */
    @IntDef({ACTIVE, FREEZED, CLOSED, ACTIVIES, FREEZEDS, CLOSEDS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardStatus {
    }

    @IntDef({S2M_ACTIVE, S2M_BLOCKED, S2M_UNDER_MONITORING, S2M_NOT_ACTIVITY, S2M_CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardS2mStatus {
    }

    /**
     * Green for either active code and dark gray for everything else, frozen and closed included.
     */
    @ColorInt
    public static int getCardStatusColor(Context context, @CardStatus int cardStatus) {
        switch (cardStatus) {
            case ACTIVE:
            case ACTIVIES:
                return ContextCompat.getColor(context, R.color.green);
            default:
                return ContextCompat.getColor(context, R.color.gray_dark);
        }
    }

    @DrawableRes
    public static int getCardStatusImageResource(Context context, @CardStatus int cardStatus) {
        switch (cardStatus) {
            case ACTIVE:
            case ACTIVIES:
                return R.drawable.ic_check_green;
            default:
                return R.drawable.ic_frozen;
        }
    }

    /**
     * Blocked, monitored, inactive, cancelled and unknown S2M codes all share the frozen icon.
     */
    @DrawableRes
    public static int getCardS2mStatusImageResource(Context context, @CardS2mStatus int cardS2mStatus) {
        switch (cardS2mStatus) {
            case S2M_ACTIVE:
                return R.drawable.ic_check_green;
            default:
                return R.drawable.ic_frozen;
        }
    }

    /**
     * The check icon needs both conditions: for example (ACTIVE, S2M_BLOCKED) and (FREEZED,
     * S2M_ACTIVE) both give the frozen icon.
     */
    @DrawableRes
    public static int getFullCardStatusImageResource(Context context, @CardStatus int cardStatus,
                                                     @CardS2mStatus int cardS2mStatus) {
        switch (cardS2mStatus) {
            case S2M_ACTIVE:
                switch (cardStatus) {
                    case ACTIVE:
                    case ACTIVIES:
                        return R.drawable.ic_check_green;
                }
                // The inner switch has no default, so a non-active card status with an active S2M
                // code falls through to here.
                return R.drawable.ic_frozen;
            default:
                return R.drawable.ic_frozen;
        }
    }

    /**
     * Despite the parameter name, this takes CardStatus codes. CLOSED codes yield CLOSED_VALUE;
     * FREEZED and unknown codes yield FREEZED_VALUE.
     */
    public static String getCardStatusName(@CardStatus int cardS2mStatus) {
        switch (cardS2mStatus) {
            case ACTIVE:
            case ACTIVIES:
                return ACTIVE_VALUE;
            case CLOSED:
            case CLOSEDS:
                return CLOSED_VALUE;
            default:
                return FREEZED_VALUE;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric code, and a null
     * status object throws NullPointerException; the result is true only for codes 1001 and 1004.
     */
    public static boolean isCardActive(MyCardsItem item){

        if(getCardStatusName(Integer.parseInt(item.getCardStatus().getCode()))
                .equals(ACTIVE_VALUE))
            return true;
        return false;
    }


    /**
     * Since getCardStatusName returns FREEZED_VALUE for every non-active, non-closed code, this is
     * true for frozen and unknown codes.
     */
    public static boolean isCardFrozen(MyCardsItem item){

        // Closed codes 1003 and 1006 make this false, as do the active codes.
        if(getCardStatusName(Integer.parseInt(item.getCardStatus().getCode()))
                .equals(FREEZED_VALUE))
            return true;
        return false;
    }
}
