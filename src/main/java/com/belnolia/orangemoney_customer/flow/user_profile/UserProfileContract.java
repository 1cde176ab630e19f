/*
 * Defines the MVP contract for the user profile screen. The data manager takes alias and password
 * requests and reports each success to a UserProfileCallback. The view interface displays user
 * data, aliases and dialogs, and sends user actions to a UserProfileActionsListener. Besides its
 * request methods, the data manager returns the user name, phone number and alias name parts
 * directly.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItem;

import java.util.ArrayList;

public interface UserProfileContract {

    interface UserProfileDataManager extends DataManagerInterface {

        /**
         * Requests return nothing; their outcomes are delivered to the callback set here, so it
         * must be set before any request is made.
         */
        void setUserProfileCallback(UserProfileCallback userProfileCallback);

        /**
         * The list is not returned here; it arrives through onGetAliasListSuccess.
         */
        void getAliasList();

        void postChangePasswordRequest(String oldPassword, String newPassword, String confirmNewPassword);

        void postChangeAliasRequest(String newAlias);

        /**
         * The alias operations identify an alias by its integer id, not by its list position.
         */
        void deleteAlias(int aliasId);

        void suspendAlias(int aliasId);

        void activateAlias(int aliasId);

        void makeAsDefaultAlias(int aliasId);

        /**
         * These getters answer directly, unlike the void request methods above.
         */
        String getUserName();

        String getPhoneNumber();

        String getFullAliasName();

        String getAliasNamePrefix();
    }

    /**
     * Declares one success method per data manager request.
     */
    interface UserProfileCallback extends BaseCallback {

        void onGetAliasListSuccess(ArrayList<AliasItem> aliasItems);

        void onChangePasswordSuccess();

        void onChangeAliasSuccess();

        void onDeleteAliasSuccess();

        void onSuspendAliasSuccess();

        void onActivateAliasSuccess();

        void onMakeAsDefaultSuccess();
    }

    interface UserProfileViewInterface extends ViewInterface {

        void showChangePasswordSuccessMessage();

        void showChangeUsernameSuccessMessage();

        void showUserData(String userName, String phoneNumber);

        void showAliasList(ArrayList<AliasItem> aliasItems);

        void showAddAliasScreen();

        void setAddButtonEnable(boolean isEnableAdd);

        void showChangePasswordDialog();

        void showChangeAliasDialog(String currentAliasName);

        void showDeleteDialog(AliasItem aliasItem);

        void showSuspendDialog(AliasItem aliasItem);

        /**
         * The view reports every user action through the listener set here.
         */
        void setUserProfileActionsListener(UserProfileActionsListener userProfileActionsListener);

    }

    /**
     * The alias actions take the same integer ids that the data manager methods use.
     */
    interface UserProfileActionsListener {

        void onChangePasswordClicked();

        void onSaveNewPasswordClick(String oldPassword, String newPassword, String confirmNewPassword);

        void onChangeAliasClicked();

        void onSaveNewNameClicked(String newName);

        void onAddAliasClicked();

        void showDeleteDialog(AliasItem aliasItem);

        void deleteAlias(int aliasId);

        void showSuspendDialog(AliasItem aliasItem);

        void suspendAlias(int aliasId);

        void activateAlias(int aliasId);

        void makeAsDefaultAlias(int aliasId);
    }
}
