/*
 * Builds the profile screen from activity_user_profile and forwards taps to the
 * UserProfileActionsListener the presenter registers, while the presenter calls back in to show
 * data, dialogs and the alias list. Rows of the alias RecyclerView open a popup menu whose items
 * are hidden by the alias's deletable flag and status; suspend and delete first show a
 * confirmation dialog built from formatted, partly styled text. Password and alias changes open
 * full-screen fragments whose save listeners pass the values to the presenter and then go back.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.add_alias.AddAliasActivity;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItem;

import java.util.ArrayList;

public class UserProfileView extends BaseView implements UserProfileContract.UserProfileViewInterface {
    private TextView phoneNumberTextView;
    private Button changePasswordButton, changeAliasNameButton, btnAddAlias;
    private ChangePasswordFragment changePasswordFragment;
    private ChangeAliasNameFragment changeAliasNameFragment;
    private RecyclerView recyclerView;
    private UserProfileContract.UserProfileActionsListener userProfileActionsListener;

    public UserProfileView(ContextInterface contextInterface) {
        super(contextInterface);
        // initViews must run before setViewsListeners, since the listeners attach to the buttons
        // it looks up.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_user_profile, null);
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        changePasswordButton = rootView.findViewById(R.id.btn_change_password);
        changeAliasNameButton = rootView.findViewById(R.id.btn_change_alias_name);
        btnAddAlias = rootView.findViewById(R.id.btn_add_alais);
        phoneNumberTextView = rootView.findViewById(R.id.tv_phone_number);

        recyclerView = rootView.findViewById(R.id.recycler_view);

        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        // Goes through the activity's back handling rather than finishing it, so a fragment on the
        // back stack is popped first.
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void showAliasList(ArrayList<AliasItem> aliasItems) {
        // A new adapter and layout manager replace the old ones on every call, so each refresh
        // rebuilds the whole list instead of updating rows in place.
        AliasesRecyclerAdapter adapter = new AliasesRecyclerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(aliasItems);
        adapter.setClickListener((view, item, position) -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_alias, popupMenu.getMenu());

            setupMenu(popupMenu, item);
            // Fires on every close, whether or not an item was chosen, passing this row's position
            // to setRemoveSelection.
            popupMenu.setOnDismissListener(menu -> adapter.setRemoveSelection(position));
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // Each case uses the row's AliasItem as it was when the list was bound; a menu id
                // not listed does nothing.
                switch (menuItem.getItemId()) {
                    case R.id.item_activate:
                        userProfileActionsListener.activateAlias(item.getId());
                        break;
                    case R.id.item_suspend_alias:
                        userProfileActionsListener.showSuspendDialog(item);
                        break;
                    case R.id.item_delete_alias:
                        userProfileActionsListener.showDeleteDialog(item);
                        break;

                }
                return false;
            });
            popupMenu.show();
        });
        recyclerView.setAdapter(adapter);
    }

    private void setupMenu(PopupMenu popupMenu, AliasItem item) {
        // The status switch below can hide activate as well, so a non-deletable ACTIVE alias has
        // none of these three items visible.
        if (!item.isCanDeleted()) {
            popupMenu.getMenu().findItem(R.id.item_delete_alias).setVisible(false);
            popupMenu.getMenu().findItem(R.id.item_suspend_alias).setVisible(false);
        }
        // Status 2 hides "activate", status 3 hides "suspend"
        switch (item.getAliasStatus()) {
            case AliasItem.ACTIVE:
                popupMenu.getMenu().findItem(R.id.item_activate).setVisible(false);
                break;
            case AliasItem.SUSPENDED:
                popupMenu.getMenu().findItem(R.id.item_suspend_alias).setVisible(false);
                break;
        }
    }

    @Override
    public void setAddButtonEnable(boolean isEnable) {
        btnAddAlias.setEnabled(isEnable);
        // Colour follows the enabled state, accent while more aliases may be added and gray
        // otherwise, so a disabled button also looks disabled.
        btnAddAlias.setBackgroundTintList(getContext().getResources().getColorStateList(isEnable ? R.color.colorAccent : R.color.gray));
    }

    @Override
    public void showAddAliasScreen() {
        AddAliasActivity.lunchActivity(getContext());
    }

    @Override
    public void showSuspendDialog(AliasItem aliasItem) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // getMessage needs both the alias name and the suspend_text_part string to occur in the
        // formatted message, or its setSpan receives a negative start.
        builder.setMessage(getMessage(getSuspendMsg(aliasItem), aliasItem.getAliasName(), getString(R.string.suspend_text_part)).toString())
                .setLogo(R.drawable.ic_alias_suspended)
                .setPositiveButton(getString(R.string.suspend_alias), (dialog, which) -> {
                    // The lambda captures this aliasItem, so confirming acts on the alias the
                    // dialog was opened for even if the list has refreshed since.
                    userProfileActionsListener.suspendAlias(aliasItem.getId());
                })
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> {
                });
        showDialog(builder, true, "Suspend_dialog_new");
    }

    @Override
    public void showDeleteDialog(AliasItem aliasItem) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getMessage(getDeleteMsg(aliasItem), aliasItem.getAliasName(), getString(R.string.delete_alias_msg_part)).toString())
                .setLogo(R.drawable.ic_delete_alias)
                .setPositiveButton(getString(R.string.delete_alias), (dialog, which) -> {
                    userProfileActionsListener.deleteAlias(aliasItem.getId());
                })
                .setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> {
                });
        showDialog(builder, true, "Delete_dialog_new");
    }

    private String getSuspendMsg(AliasItem aliasItem) {
        return String.format(getString(R.string.suspend_msg), aliasItem.getAliasName());
    }

    private String getDeleteMsg(AliasItem aliasItem) {
        return String.format(getString(R.string.delete_msg), aliasItem.getAliasName());
    }

    /**
     * Styles the first occurrence of each piece: indexOf gives the start and adding the length
     * gives the exclusive end, e.g. in "Delete alias X now" the subText "X" spans 13 to 14. If a
     * piece is absent indexOf returns -1 and setSpan throws for the negative start.
     */
    private SpannableStringBuilder getMessage(String allText, String subText, String partText) {
        int subTextIndex = allText.indexOf(subText);
        int subTextIndexEnd = subTextIndex + subText.length();

        int partTextIndex = allText.indexOf(partText);
        int partTextIndexEnd = partTextIndex + partText.length();

        SpannableStringBuilder sBuilder = new SpannableStringBuilder(allText);
        sBuilder.setSpan(new StyleSpan(Typeface.BOLD), subTextIndex, subTextIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(
                R.color.gray_dark)), partTextIndex, partTextIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }

    private void setViewsListeners() {
        // Each lambda reads userProfileActionsListener at click time, so the presenter may
        // register it after construction; a click before that hits a null listener.
        changePasswordButton.setOnClickListener(v -> userProfileActionsListener.onChangePasswordClicked());
        changeAliasNameButton.setOnClickListener(v -> userProfileActionsListener.onChangeAliasClicked());
        btnAddAlias.setOnClickListener(v -> userProfileActionsListener.onAddAliasClicked());
    }

    @Override
    public void setUserProfileActionsListener(UserProfileContract.UserProfileActionsListener userProfileActionsListener) {
        this.userProfileActionsListener = userProfileActionsListener;
    }

    @Override
    public void showUserData(String userName, String phoneNumber) {
        // Only the phone number is written; userName is accepted but not shown.
        phoneNumberTextView.setText(phoneNumber);
    }

    @Override
    public void showChangePasswordDialog() {
        // A new fragment is made on every request and the field keeps only the latest one.
        changePasswordFragment = new ChangePasswordFragment();
        changePasswordFragment.setChangePasswordListener((oldPassword, newPassword, verifyPassword) -> {
            // The values reach the presenter before the back press closes the form, which does not
            // wait for the server; the result arrives later as a success dialog or error message.
            userProfileActionsListener.onSaveNewPasswordClick(oldPassword, newPassword, verifyPassword);
            getActivity().onBackPressed();
        });
        showFullScreenFragment(changePasswordFragment, true);
    }

    @Override
    public void showChangeAliasDialog(String aliasPrefix) {
        // The current alias prefix is passed into the fragment through newInstance.
        changeAliasNameFragment = ChangeAliasNameFragment.newInstance(aliasPrefix);
        changeAliasNameFragment.setChangeAliasNameListener(aliasName -> {
            userProfileActionsListener.onSaveNewNameClicked(aliasName);
            getActivity().onBackPressed();
        });
        showFullScreenFragment(changeAliasNameFragment, true);
    }

    @Override
    public void showChangePasswordSuccessMessage() {
        // Both success messages are plain AlertDialogs whose OK button does nothing beyond the
        // default dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.title_success))
                .setMessage(getString(R.string.message_password_change_success))
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {
                });
        builder.create().show();
    }

    @Override
    public void showChangeUsernameSuccessMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.title_success))
                .setMessage(getString(R.string.message_username_change_success))
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {
                });
        builder.create().show();
    }
}
