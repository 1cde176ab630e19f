/*
 * Callback to swap in a fragment and set a checked item; extends Serializable.
 */
package com.belnolia.orangemoney_customer.flow.mvc.interfaces;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface ReplaceFragmentListener extends Serializable {
    void changeFragment(Fragment frag, int index);

    void setCheckedItem(int id);
}
