/*
 * Declares the add-alias contract. The view reports edits, mode choices and clicks through the
 * actions listener; the presenter updates the view interface and sends the alias through the data
 * manager, which answers on the callback.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.add_alias.models.AliasItemModel;

public interface AddAliasContract {

    interface AddAliasDataManager extends DataManagerInterface {
        void setAliasCallback(AddAliasCallback aliasCallback);

        void addAlias(AliasItemModel aliasItemModel);
    }

    interface AddAliasCallback extends BaseCallback {
        void onAddAliasSuccess();
    }

    interface AddAliasViewInterface extends ViewInterface {
        void setAddAliasActionsListener(AddAliasActionsListener addAliasActionsListener);

        /**
         * Updates the view for email mode; the listener method of the same name reports the user's
         * choice instead.
         */
        void onEmailChecked();

        void onAlphanumericChecked();

        void setAddAliasEnabled(boolean isEnabled);

        void finish();

        void showSuccessDialog();
    }

    interface AddAliasActionsListener {
        void onAliasChanged(String alias);

        void onAddClicked();

        /**
         * Raised when the user picks email mode; the presenter then switches the alias type and
         * validates the value again.
         */
        void onEmailChecked();

        void onAlphanumericChecked();
    }
}
