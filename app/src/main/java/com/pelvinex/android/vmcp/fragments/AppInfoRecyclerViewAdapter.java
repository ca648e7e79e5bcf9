/*
 * Shows a list of key/value items, one list_item_appinfo row each. Each key and each value also
 * becomes its row's content description, so screen readers read the same text that is shown.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.model.AppInfoContent;

import java.util.List;

public class AppInfoRecyclerViewAdapter extends RecyclerView.Adapter<AppInfoRecyclerViewAdapter.ViewHolder> {

    private final List<AppInfoContent.AppInfoItem> mValues;

    public AppInfoRecyclerViewAdapter(List<AppInfoContent.AppInfoItem> items) {
        // The list is stored as given, not copied. Later changes the caller makes to it show up
        // only when rows are rebound.
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_appinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem records which item the holder currently shows. Holders are reused, so it changes
        // on each bind.
        holder.mItem = mValues.get(position);
        holder.mKeyView.setText(mValues.get(position).key);
        // The content description repeats the visible text for accessibility services.
        holder.mKeyView.setContentDescription(mValues.get(position).key);
        holder.mValueView.setText(mValues.get(position).value);
        holder.mValueView.setContentDescription(mValues.get(position).value);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mKeyView;
        public final TextView mValueView;
        public AppInfoContent.AppInfoItem mItem;

        /**
         * Views are found once per holder, not on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            mKeyView = (TextView) view.findViewById(R.id.appInfoKey);
            mValueView = (TextView) view.findViewById(R.id.appInfoValue);
        }
    }
}
