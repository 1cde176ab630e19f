/*
 * Shows a bottom sheet listing the languages it is given and passes the key of the picked one to a
 * listener. newInstance puts the list into the argument bundle, onCreate reads it back, and
 * onViewCreated hands it to a LanguageRecyclerAdapter that reports clicks to this sheet.
 * setLanguageListListener must be called before any row can be clicked, because onLanguageClicked
 * calls the stored listener without a null check.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnolia.orangemoney_customer.R;

import java.util.ArrayList;

public class LanguageDialogFragment extends BottomSheetDialogFragment implements SettingsContract.LanguageListListener {

    /**
     * Bundle key that newInstance writes the list under and onCreate reads it from.
     */
    private static final String ARGS_LANGUAGE_LIST = "args.language";

    /**
     * Tag that SettingsView passes to show() for this sheet.
     */
    public static final String TAG = "LanguageDialog";

    /**
     * Receives the chosen key. It is set by setLanguageListListener and is not kept in the
     * argument bundle.
     */
    private SettingsContract.LanguageListListener mListener;

    /**
     * Filled in onCreate from the arguments. It stays null when the fragment has no arguments.
     */
    private ArrayList<LanguageItemModel> languageList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language_bottom_sheet, container, false);
    }


    /**
     * The list goes in as a Serializable. Both ArrayList and LanguageItemModel implement
     * Serializable, so it can be stored in the Bundle.
     */
    public static LanguageDialogFragment newInstance(final ArrayList<LanguageItemModel> languageItemModels) {

        Bundle args = new Bundle();
        args.putSerializable(ARGS_LANGUAGE_LIST, languageItemModels);

        LanguageDialogFragment fragment = new LanguageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom sheet theme. This runs in onCreate, before the dialog is built from
        // the style.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

        if (getArguments() != null) {
            // Unchecked cast back to the list type that newInstance stored.
            languageList = (ArrayList<LanguageItemModel>) getArguments().getSerializable(ARGS_LANGUAGE_LIST);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LanguageRecyclerAdapter adapter = new LanguageRecyclerAdapter(getContext());
        // The adapter reports to the sheet, which forwards the key to the caller's listener and
        // closes (onLanguageClicked).
        adapter.setLanguageListListener(this);
        // The adapter keeps this list itself, so its click handler changes the checked flags on
        // these same item objects.
        adapter.setItems(languageList);
        recyclerView.setAdapter(adapter);

    }


    public void setLanguageListListener(SettingsContract.LanguageListListener listener) {
        mListener = listener;
    }

    @Override
    public void onLanguageClicked(String languageKey) {
        // Forwards the key before closing, so the caller gets it even as the sheet goes away.
        mListener.onLanguageClicked(languageKey);
        dismiss();
    }
}
