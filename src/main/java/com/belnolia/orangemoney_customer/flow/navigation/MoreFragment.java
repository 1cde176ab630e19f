/*
 * Menu screen with entries for profile, contact, about, settings, terms, FAQ, wallet deletion,
 * logout and fees. Each entry is a LinearLayout from fragment_more, wired in onCreateView. Seven
 * entries open their own activity directly with the fragment's context. Wallet deletion and logout
 * are handed to a MoreMenuClickListener that the host supplies through setClickListener. The host
 * must set that listener before either of those two entries is tapped, because their handlers call
 * it directly.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.about_us.AboutUsActivity;
import com.belnolia.orangemoney_customer.flow.contact_us.ContactUsActivity;
import com.belnolia.orangemoney_customer.flow.entry.TermsAndConditionsActivity;
import com.belnolia.orangemoney_customer.flow.entry.fees.FeesActivity;
import com.belnolia.orangemoney_customer.flow.settings.SettingsActivity;
import com.belnolia.orangemoney_customer.flow.user_profile.UserProfileActivity;

public class MoreFragment extends BaseFragment {

    private LinearLayout llMyProfile, llContactUs, llAboutUs, llSettings, llTermsAndConditions,
            llFaq, llDeleteMyWallet, llLogout, llFees;

    /**
     * Set only from outside. The click lambdas read this field at tap time, so a listener replaced
     * after onCreateView is the one used on the next tap.
     */
    private MoreMenuClickListener clickListener;

    public void setClickListener(MoreMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        llMyProfile = view.findViewById(R.id.ll_my_profile);
        llMyProfile.setOnClickListener(view1 -> UserProfileActivity.lunchActivity(getContext()));

        llContactUs = view.findViewById(R.id.ll_contact_us);
        llContactUs.setOnClickListener(view1 -> ContactUsActivity.lunchActivity(getContext()));

        llAboutUs = view.findViewById(R.id.ll_about_us);
        llAboutUs.setOnClickListener(view1 -> AboutUsActivity.lunchActivity(getContext()));

        llSettings = view.findViewById(R.id.ll_settings);
        llSettings.setOnClickListener(view1 -> SettingsActivity.lunchActivity(getContext()));

        llTermsAndConditions = view.findViewById(R.id.ll_terms_and_conditions);
        llTermsAndConditions.setOnClickListener(view1 -> TermsAndConditionsActivity.lunchActivity(getContext()));

        llFaq = view.findViewById(R.id.ll_faq);
        llFaq.setOnClickListener(view1 -> FaqActivity.lunchActivity(getContext()));

        llDeleteMyWallet = view.findViewById(R.id.ll_delete_wallet);
        // Delegated rather than launched, so the host decides what closing the wallet and logging
        // out do.
        llDeleteMyWallet.setOnClickListener(view1 -> clickListener.onCLoseWalletClicked());

        llLogout = view.findViewById(R.id.ll_logout);
        llLogout.setOnClickListener(view1 -> clickListener.onLogoutClicked());

        llFees = view.findViewById(R.id.ll_fees);
        llFees.setOnClickListener(view1 -> FeesActivity.lunchActivity(getContext()));

        return view;
    }

    /**
     * Implemented by the host to receive the two taps that are not plain screen launches.
     */
    public interface MoreMenuClickListener {
        void onCLoseWalletClicked();

        void onLogoutClicked();
    }
}
