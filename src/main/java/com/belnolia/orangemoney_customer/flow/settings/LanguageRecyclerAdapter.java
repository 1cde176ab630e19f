/*
 * Binds LanguageItemModel rows into item views, each showing a flag, a name, a translated label
 * and a checkbox. A click on a row clears every item's checked flag, sets it on the clicked item,
 * sends that item's key to the listener, and redraws all rows. The checkbox only mirrors the model
 * flag, so single selection is kept in the models and not in the views.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;

import java.util.ArrayList;

public class LanguageRecyclerAdapter extends RecyclerView.Adapter<LanguageRecyclerAdapter.ViewHolder> {


    /**
     * Starts empty, so getItemCount is 0 until setItems replaces it.
     */
    public ArrayList<LanguageItemModel> mItems;
    private Context mContext;

    private SettingsContract.LanguageListListener listListener;


    public LanguageRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        mItems = new ArrayList<>();
    }

    public void setItems(ArrayList<LanguageItemModel> list) {
        // Keeps the caller's list as it is and makes no notify call. It has to be set before the
        // adapter is attached, which is what the sheet does.
        mItems = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setData(holder, position);
    }

    public void setLanguageListListener(SettingsContract.LanguageListListener listener) {
        listListener = listener;
    }

    private void setData(ViewHolder holder, int position) {

        LanguageItemModel item = mItems.get(position);
        setChecked(holder, item);
        holder.tvLanguage.setText(item.getName());


        // The flag drawable is set as the view background, not as the image source.
        holder.ivFlag.setBackground(mContext.getDrawable(item.getFlag()));
        holder.tvLanguageLabel.setText(item.getTranslatedName());
    }

    /**
     * The checked flag is shown as stored. The click handler clears the other rows, so only the row
     * just picked shows as ticked, also when it is bound again later.
     */
    private void setChecked(ViewHolder holder, LanguageItemModel item) {
        holder.checkbox.setChecked(item.isChecked());

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(mView);
    }


    /**
     * An inner class, not a static one, so the click handler can reach the adapter's mItems,
     * listListener and notifyDataSetChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivFlag;
        private TextView tvLanguage , tvLanguageLabel;
        private CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            ivFlag = view.findViewById(R.id.ivFlag);
            tvLanguage = view.findViewById(R.id.tvLanguage);
            tvLanguageLabel = view.findViewById(R.id.tvLanguageLabel);
            checkbox = view.findViewById(R.id.checkbox);

            view.setOnClickListener(v -> {
                // Ignores clicks while the row has no adapter position, since mItems.get(-1) would
                // throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Example: with five items and "en" checked, a click on the third row clears all
                // five, checks index 2 and sends "ne".
                for (LanguageItemModel other : mItems)
                    other.setChecked(false);
                mItems.get(getAdapterPosition()).setChecked(true);
                // listListener must have been set. The sheet sets it before the adapter is
                // attached.
                listListener.onLanguageClicked(mItems.get(getAdapterPosition()).getKey());
                // A full refresh, so the row that was checked before is redrawn unchecked wherever
                // it is in the list.
                notifyDataSetChanged();
            });

        }
    }


}
