/*
 * Mediates between the profile view and the data manager: it registers itself as the view's action
 * listener and as the data manager's callback, turns user actions into requests and turns results
 * into view updates. Alias requests show a loading indicator, and each success hides it and
 * reloads the alias list, so the list shown always comes from the latest server reply rather than
 * local edits. Error callbacks likewise dismiss loading before showing their message.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItem;

import java.util.ArrayList;

public class UserProfilePresenter extends BasePresenter<UserProfileView, UserProfileDataManager>
        implements UserProfileContract.UserProfileActionsListener, UserProfileContract.UserProfileCallback {
    /**
     * Both registrations must come before getAliasList, because the data manager reports the reply
     * to the callback set here; name and phone come from preferences and are shown at once,
     * without waiting for the network.
     */
    public UserProfilePresenter(UserProfileView view, UserProfileDataManager dataManager) {
        super(view, dataManager);
        view.setUserProfileActionsListener(this);
        dataManager.setUserProfileCallback(this);
        getAliasList();
        displayUserInfoFromSharedPrefs();
    }

    private void getAliasList() {
        view.showLoading();
        dataManager.getAliasList();
    }

    private void displayUserInfoFromSharedPrefs() {
        String userName = dataManager.getUserName();
        String phoneNumber = dataManager.getPhoneNumber();

        view.showUserData(userName, phoneNumber);
        dataManager.getFullAliasName();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }

    @Override
    public void onChangePasswordClicked() {
        view.showChangePasswordDialog();
    }

    @Override
    public void onChangeAliasClicked() {
        view.showChangeAliasDialog(dataManager.getAliasNamePrefix());
    }

    @Override
    public void onSaveNewPasswordClick(String oldPassword, String newPassword, String verifyPassword) {
        dataManager.postChangePasswordRequest(oldPassword, newPassword, verifyPassword);
    }

    @Override
    public void onSaveNewNameClicked(String newName) {
        dataManager.postChangeAliasRequest(newName);
    }

    @Override
    public void onAddAliasClicked() {
        view.showAddAliasScreen();
    }

    /**
     * Suspend and delete arrive here only after the view's confirmation dialog; activate arrives
     * straight from the menu.
     */
    @Override
    public void activateAlias(int id) {
        view.showLoading();
        dataManager.activateAlias(id);
    }

    @Override
    public void deleteAlias(int id) {
        view.showLoading();
        dataManager.deleteAlias(id);
    }

    @Override
    public void suspendAlias(int id) {
        view.showLoading();
        dataManager.suspendAlias(id);
    }

    @Override
    public void makeAsDefaultAlias(int id) {
        view.showLoading();
        dataManager.makeAsDefaultAlias(id);
    }

    @Override
    public void showSuspendDialog(AliasItem aliasItem) {
        view.showSuspendDialog(aliasItem);
    }

    @Override
    public void showDeleteDialog(AliasItem aliasItem) {
        view.showDeleteDialog(aliasItem);
    }

    @Override
    public void onChangePasswordSuccess() {
        view.dismissLoading();
        view.showChangePasswordSuccessMessage();
    }

    @Override
    public void onChangeAliasSuccess() {
        view.dismissLoading();
        view.showChangeUsernameSuccessMessage();
        // The rename changes alias data, so the list is fetched again, showing loading right after
        // it was dismissed.
        getAliasList();
    }

    @Override
    public void onGetAliasListSuccess(ArrayList<AliasItem> aliasItems) {
        view.dismissLoading();
        view.showAliasList(aliasItems);
        // With 4 items the add button is enabled; with 5 or more it is disabled.
        view.setAddButtonEnable(isAddEnabled(aliasItems.size()));
    }

    @Override
    public void onDeleteAliasSuccess() {
        view.dismissLoading();
        getAliasList();
    }

    @Override
    public void onSuspendAliasSuccess() {
        view.dismissLoading();
        getAliasList();
    }

    @Override
    public void onMakeAsDefaultSuccess() {
        view.dismissLoading();
        getAliasList();
    }

    @Override
    public void onActivateAliasSuccess() {
        view.dismissLoading();
        getAliasList();
    }

    /**
     * Called from outside this class; each call requests the list again, so an alias added
     * elsewhere appears once the reply arrives.
     */
    public void onStart() {
        getAliasList();
    }

    // At most 5 aliases can be registered
    private boolean isAddEnabled(int size) {
        return size < 5;
    }
}
