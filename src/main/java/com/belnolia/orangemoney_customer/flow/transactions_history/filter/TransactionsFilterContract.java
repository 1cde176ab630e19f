/*
 * Declares the contracts between the filter screen's MVP parts. The view shows lookups and dates
 * and reports user actions through the actions listener. The presenter implements both the
 * listener and the callback. The data manager loads the lookups and reports back through the
 * callback.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;
import java.util.Calendar;

public interface TransactionsFilterContract {

    interface TransactionsFilterViewInterface extends ViewInterface {
        void setActionsListener(TransactionsFilterActionsListener actionsListener);

        void setMerchantsList(ArrayList<GenericLookupItem> typesList);

        void setTransactionsTypesList(ArrayList<GenericLookupItem> typesList);

        String getTransactionAmount();

        void setCardsList(ArrayList<MyCardsItem> typesList);

        void resetFields();

        /**
         * The picker methods receive the presenter's current calendar, so the dialog opens on the
         * date now chosen.
         */
        void showFromDatePicker(Calendar calendar);

        void showToDatePicker(Calendar calendar);

        void showFromDateText(Calendar calendar);

        void showToDateText(Calendar calendar);
    }

    interface TransactionsFilterActionsListener {

        void onTransactionTypeSelected(GenericLookupItem transactionType);

        void onMerchantSelected(GenericLookupItem selectedMerchant);

        void onCardSelected(MyCardsItem selectedCard);

        void onFilterClicked();

        void onRestClicked();

        void onFromClicked();

        void onToClicked();

        /**
         * month follows java.util.Calendar, counting from zero for January, because the presenter
         * passes it straight to Calendar.MONTH.
         */
        void onFromDateSelected(int year, int month, int day);

        void onToDateSelected(int year, int month, int day);
    }

    interface TransactionsFilterDataManager extends DataManagerInterface {
        void setTransactionsFilterCallback(TransactionsFilterCallback transactionsFilterCallback);

        /**
         * Starts loading all lookups. The result arrives later through the callback given to
         * setTransactionsFilterCallback, which must be set before this call.
         */
        void getLookups();
    }

    interface TransactionsFilterCallback extends BaseCallback {

        void onSuccess(FiltersLookupModel filtersLookupModel);
    }
}
