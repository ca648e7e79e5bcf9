/*
 * Holds one date header row of the transaction list and shows the date text that the adapter
 * passes to updateUI.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.vmcp.R;

public class TransactionsHeaderItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPushPaymentsTransactionHeader)
    TextView tvTransactionHeader;

    public TransactionsHeaderItemViewHolder(View itemView) {
        super(itemView);
        // Binds against itemView rather than an activity, so each recycled holder keeps its own
        // header text view.
        ButterKnife.bind(this, itemView);
    }

    public void updateUI(String transactionDate) {
        tvTransactionHeader.setText(transactionDate);
    }
}
