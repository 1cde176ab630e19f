/*
 * Shows a full-screen list of GenericLookupItem entries in a ListView, with an optional search
 * box, and reports the tapped item to a FullScreenGenericLookupListener. One of the two
 * newInstance factories packs the title, the items, the search flag and either a checked id or a
 * checked code into the arguments, and onCreate reads them back. onViewCreated then binds the
 * views, builds the adapter, sets up the toolbar and wires the search in that order. Because the
 * search narrows the adapter's filtered list, a tap is resolved against that filtered list rather
 * than the original one.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.base.dialog.list_dialogs.GenericFullScreenLookupArrayAdapter;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class FullScreenGenericLookupFragment extends BaseFragment {

  /**
   * These keys tie each newInstance factory to the reads in onCreate. A value written under one
   * key must be read back under the same key.
   */
  private static final String PARAM_TITLE = "param.title";
  private static final String PARAM_GENERIC_LOOKUP_ITEMS = "param.GenericLookupItems";
  private static final String PARAM_IS_SEARCHABLE = "param.isSearchable";
  private static final String PARAM_CHECKED_ID = "param.checkedId";
  private static final String PARAM_CHECKED_CODE = "param.checkedCode";

  private String mTitle;
  private String checkedCode;
  private ArrayList<GenericLookupItem> mGenericLookupItems = new ArrayList<>();

  private boolean isSearchable;
  /**
   * Holds -1 when the id factory was given a null checkedId. It holds 0 when the code factory was
   * used, because that factory writes no id and getInt returns 0 for a missing key.
   */
  private int checkedID;

  private Toolbar toolbar;
  private ListView listView;
  private TextInputEditText etSearch;
  private TextInputLayout tilSearch;

  private FullScreenGenericLookupListener lookupListener;

  public FullScreenGenericLookupFragment() { }

  /**
   * A null checkedId is stored as -1. No checked code is written, so checkedCode is null in
   * onCreate and the id-based adapter is chosen.
   */
  public static FullScreenGenericLookupFragment newInstance(String title,
      ArrayList<? extends GenericLookupItem> genericLookupItems, boolean isSearchable,
      Integer checkedId) {
    FullScreenGenericLookupFragment fragment = new FullScreenGenericLookupFragment();
    Bundle args = new Bundle();
    args.putString(PARAM_TITLE, title);
    args.putParcelableArrayList(PARAM_GENERIC_LOOKUP_ITEMS, genericLookupItems);
    args.putBoolean(PARAM_IS_SEARCHABLE, isSearchable);
    args.putInt(PARAM_CHECKED_ID, checkedId == null ? -1 : checkedId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only the code is written here. If checkedCode is null, the id-based adapter is chosen instead,
   * with checkedID 0.
   */
  public static FullScreenGenericLookupFragment newInstance(String title,
                                                        ArrayList<? extends GenericLookupItem> genericLookupItems, boolean isSearchable,
                                                        String checkedCode) {
    FullScreenGenericLookupFragment fragment = new FullScreenGenericLookupFragment();
    Bundle args = new Bundle();
    args.putString(PARAM_TITLE, title);
    args.putParcelableArrayList(PARAM_GENERIC_LOOKUP_ITEMS, genericLookupItems);
    args.putBoolean(PARAM_IS_SEARCHABLE, isSearchable);
    args.putString(PARAM_CHECKED_CODE, checkedCode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mTitle = getArguments().getString(PARAM_TITLE);
      // When arguments are present, this replaces the empty list the field starts with.
      mGenericLookupItems = getArguments().getParcelableArrayList(PARAM_GENERIC_LOOKUP_ITEMS);
      isSearchable = getArguments().getBoolean(PARAM_IS_SEARCHABLE);
      checkedID = getArguments().getInt(PARAM_CHECKED_ID);
      checkedCode = getArguments().getString(PARAM_CHECKED_CODE);
    }
  }

  public void setLookupListener(FullScreenGenericLookupListener lookupListener) {
    this.lookupListener = lookupListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_full_screen_searchable_generic_lookup, container,
        false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // initViews has to run first because every later step uses the views it assigns.
    // initializeListView has to come before initializeSearch, because the search watcher reads the
    // adapter back from listView.
    initViews(view);
    initializeListView();
    initToolbar(true);
    initializeSearch();
  }


  private void initializeListView() {
    final GenericFullScreenLookupArrayAdapter genericFullScreenAdapter =
        getGenericFulScreenAdapter();
    listView.setAdapter(genericFullScreenAdapter);
    listView.setTextFilterEnabled(true);
    listView.setOnItemClickListener((parent, view, position, id) -> {
      hideKeyboard();

      // The position refers to the filtered list. For example, if a search leaves 2 of 10 items
      // visible, tapping position 1 returns the second visible item, not the second item in the
      // original list.
      lookupListener.onItemClick(
          genericFullScreenAdapter.getFilteredList().get(position));
    });
  }

  private void setToolBarTitle() {
    toolbar.setTitle(mTitle);
  }

  private GenericFullScreenLookupArrayAdapter getGenericFulScreenAdapter() {
    // Passing a checked code selects the code-based adapter constructor. Otherwise the adapter is
    // built with checkedID.
    return checkedCode == null ? new GenericFullScreenLookupArrayAdapter(getContext(), mGenericLookupItems, checkedID)
            : new GenericFullScreenLookupArrayAdapter(getContext(), mGenericLookupItems, checkedCode);
  }

  private void hideKeyboard(){
    InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard, using the search field's window token, before the selection is
    // handed to the listener.
    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
  }

  private void initViews(View view) {
    etSearch = view.findViewById(R.id.et_search);
    tilSearch = view.findViewById(R.id.til_search);
    listView = view.findViewById(R.id.list_view);
    toolbar = view.findViewById(R.id.toolbar);
  }

  private void initializeSearch() {
    // When the list is not searchable, no watcher is attached and the search layout is hidden, so
    // the list stays unfiltered.
    if (isSearchable) {
      etSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          GenericFullScreenLookupArrayAdapter adapter =
              (GenericFullScreenLookupArrayAdapter) listView.getAdapter();
          // Every edit refilters using the whole current text, not only the characters that
          // changed, so deleting text widens the list again.
          adapter.filter(s.toString());
        }
      });
    } else {
      tilSearch.setVisibility(View.GONE);
    }
  }

  /**
   * The cast requires the host activity to be a BaseActivity. The toolbar becomes the support
   * action bar, and with showBackBtn it shows the up arrow. Handling taps on that arrow is left to
   * the activity.
   */
  protected void initToolbar(boolean showBackBtn) {
    setToolBarTitle();
    ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
    if (showBackBtn) {
      ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  /**
   * The host implements this to receive the item the user picked.
   */
  public interface FullScreenGenericLookupListener {

    void onItemClick(GenericLookupItem item);
  }
}
