package com.belnolia.orangemoney_customer.flow.entry.self_registration.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnolia.orangemoney_customer.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pager adapter of the registration wizards: one page per fragment, in the order of the list given
 * to setItems. Only the page shown is resumed, so a page's onResume runs each time it is selected.
 */
public class SelfRegistrationWizardPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseFragment> items = new ArrayList<>();

    public SelfRegistrationWizardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Keeps the caller's list itself; the pager is told to rebuild its pages from it.
     */
    public void setItems(ArrayList<BaseFragment> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
