package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.flow.remittance.DynamicFieldsRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicInfoItem;

import java.util.ArrayList;

/**
 * A server-defined form drawn by DynamicFieldsRecyclerAdapter, with one button under the fields.
 * The button checks the fields and hands their key/value pairs to the submit listener, which
 * must be set before the fragment is shown.
 */
public class DynamicFieldsFragment extends BaseFragment implements ContextInterface {
    private static final String ARGS_FIELDS = "args_fields";
    private static final String ARGS_BUTTON_TITLE = "args_button_title";
    private ArrayList<DynamicInfoItem> items;
    private ArrayList<DynamicFieldsValueItem> values;
    private DynamicFieldsRecyclerAdapter adapter;
    private DynamicFieldsRecyclerAdapter.SubmitClickListener submitClickListener;

    public static DynamicFieldsFragment newInstance(ArrayList<DynamicInfoItem> fields, String buttonTitle) {
        DynamicFieldsFragment fragment = new DynamicFieldsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_FIELDS, fields);
        args.putString(ARGS_BUTTON_TITLE, buttonTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSubmitClickListener(DynamicFieldsRecyclerAdapter.SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy, because the adapter appends its button row to the list it is given.
        ArrayList<DynamicInfoItem> fields = getArguments().getParcelableArrayList(ARGS_FIELDS);
        items = fields == null ? new ArrayList<>() : new ArrayList<>(fields);
        // One value per field, starting from the field's own value, so untouched fields are
        // submitted too.
        values = new ArrayList<>();
        for (DynamicInfoItem item : items) {
            DynamicFieldsValueItem valueItem = new DynamicFieldsValueItem();
            valueItem.setKey(item.getXmlTag());
            valueItem.setValue(item.getValue());
            values.add(valueItem);
        }
        adapter = new DynamicFieldsRecyclerAdapter(this);
        adapter.setItems(items, values);
        adapter.addButton(getArguments().getString(ARGS_BUTTON_TITLE));
        adapter.setSubmitClickListener(submitClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_fields, container, false);
        RecyclerView rvDynamicFields = view.findViewById(R.id.rv_dynamic_fields);
        rvDynamicFields.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDynamicFields.setAdapter(adapter);
        return view;
    }

    /**
     * Fills the field at position, e.g. an IFSC code found through the bank search, in both the
     * form and the values to submit.
     */
    public void setFieldValue(int position, String value) {
        adapter.setValueAtPosition(position, value);
        values.get(position).setKey(items.get(position).getXmlTag());
        values.get(position).setValue(value);
        adapter.notifyItemChanged(position);
    }

    @Override
    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }
}
