/*
 * Feeds a flat list of view items, mixing date headers and transaction rows, into a RecyclerView.
 * Each item's getItemType becomes its view type, and onCreateViewHolder picks a header or row
 * holder from that type. onBindViewHolder then casts the item back to the matching model class to
 * fill the holder.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsHeaderViewItem;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsRowViewItem;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsViewItem;
import com.pelvinex.android.vmcp.R;

import java.util.List;

public class TransactionsListAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first setData; getItemCount and getItemViewType both treat null as an empty
     * list.
     */
    private List<TransactionsViewItem> transactionsViewItemList;

    /**
     * Stores the caller's list reference and redraws every row; later changes to that list appear
     * only after another notify call.
     */
    public void setData(final List<TransactionsViewItem> transactionsViewItemList) {
        this.transactionsViewItemList = transactionsViewItemList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 is the header; any other type is a transaction row
        if (viewType != TransactionsHeaderViewItem.DATE_HEADER) {
            return new TransactionsRowItemViewHolder(
                    inflater.inflate(R.layout.transactions_history_row_item, parent, false));
        }
        return new TransactionsHeaderItemViewHolder(
                inflater.inflate(R.layout.transactions_history_header_item, parent, false));
    }

    @Override
    public int getItemViewType(final int position) {
        // The -1 branch is not reached while the list is null, because getItemCount then reports
        // zero items.
        return transactionsViewItemList != null ? transactionsViewItemList
                .get(position).getItemType() : -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        TransactionsViewItem viewItem;
        // The casts rely on each item's type matching its class: an item of type DATE_HEADER must
        // be a TransactionsHeaderViewItem and any other item a TransactionsRowViewItem, or a
        // ClassCastException follows.
        if (holder instanceof TransactionsHeaderItemViewHolder) {
            viewItem = transactionsViewItemList.get(position);
            ((TransactionsHeaderItemViewHolder) holder).updateUI(
                    ((TransactionsHeaderViewItem) viewItem).getFormattedDate());
        }
        if (holder instanceof TransactionsRowItemViewHolder) {
            viewItem = transactionsViewItemList.get(position);
            ((TransactionsRowItemViewHolder) holder).updateUI(
                    ((TransactionsRowViewItem) viewItem).getTransaction());
        }
    }

    @Override
    public int getItemCount() {
        return transactionsViewItemList != null ? transactionsViewItemList.size() : 0;
    }
}
