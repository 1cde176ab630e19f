/*
 * Keeps the governorate lookups in its arguments, restores them in onCreate and, in onViewCreated,
 * builds a parallel list of local names for a plain list. Since names is filled in the same order
 * as governorates, one row position indexes both, and a tap sends the id of the governorate at
 * that position to the listener.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.agent_locations.AgentLocationsContract;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

/**
 * Lists the governorates by name in the preferred language; a tap asks the listener for the agent
 * locations of that governorate.
 */
public class GovernorateListFragment extends BaseFragment {

    private static final String ARG_GOVERNORATES = "arg.governorates";
    private ArrayList<GenericLookupItem> governorates;
    private AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener;

    public static GovernorateListFragment newInstance(ArrayList<GenericLookupItem> governorates) {
        GovernorateListFragment fragment = new GovernorateListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_GOVERNORATES, governorates);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the list is present before onViewCreated builds the rows.
        governorates = requireArguments().getParcelableArrayList(ARG_GOVERNORATES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_locations_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        for (GenericLookupItem governorate : governorates) {
            // getLocalName takes the context, so the chosen language decides each label. The names
            // are rebuilt each time the view is created.
            names.add(governorate.getLocalName(getContext()));
        }
        ListView listView = view.findViewById(R.id.list_view);
        // Reuses the agent locations list layout, which needs only the list_view id.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The listener receives the lookup id, not the position, and must be set before a tap.
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                agentLocationsActionsListener.onGovernrateClick(governorates.get(position).getId()));
    }

    public void setAgentLocationsActionsListener(AgentLocationsContract.AgentLocationsActionsListener agentLocationsActionsListener) {
        this.agentLocationsActionsListener = agentLocationsActionsListener;
    }
}
