/*
 * Shows one transaction row with the recipient name, the amount with its symbol, the transaction
 * id and a status label. The status label's text color and background tint come from color
 * resources chosen by TransactionUiInfo. The adapter calls updateUI on every bind, and each call
 * rewrites every view, so nothing from a recycled row carries over.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionUiInfo;
import com.pelvinex.android.vmcp.R;

public class TransactionsRowItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPushPaymentsTransactionName)
    TextView tvPushPaymentsTransactionName;

    @BindView(R.id.tvPushPaymentsTransactionAmount)
    TextView tvPushPaymentsTransactionAmount;

    @BindView(R.id.tvPushPaymentsTransactionId)
    TextView tvPushPaymentsTransactionId;

    @BindView(R.id.tvPushPaymentsTransactionStatus)
    AppCompatTextView tvPushPaymentsTransactionStatus;

    public TransactionsRowItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Method to update UI with the transaction information.
     */
    public void updateUI(final TransactionUiInfo transactionUiInfo) {
        tvPushPaymentsTransactionName.setText(transactionUiInfo.getRecipientName());
        tvPushPaymentsTransactionAmount.setText(
                String.valueOf(transactionUiInfo.getTransactionAmountWithSymbol()));
        tvPushPaymentsTransactionId.setText(transactionUiInfo.getTransactionId());
        tvPushPaymentsTransactionStatus.setText(transactionUiInfo.getTransactionStatus());

        //Set color for the foreground text.
        tvPushPaymentsTransactionStatus.setTextColor(
                ContextCompat.getColor(itemView.getContext(),
                        transactionUiInfo.getStatusTextColor()));

        //Set tint for the background drawable.
        DrawableCompat.setTint(tvPushPaymentsTransactionStatus.getBackground(),
                ContextCompat.getColor(itemView.getContext(),
                        transactionUiInfo.getStatusBackgroundColor()));
    }
}
