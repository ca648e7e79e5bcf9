/*
 * Shows an array of PaymentInstrument cards in a RecyclerView. Each row has a detail text, an
 * accessibility description on the whole row, and card art loaded through the app's Picasso
 * client. A tap goes from the holder to the adapter and then to an optional
 * AdapterView.OnItemClickListener, with each item's id equal to its position. The array is set
 * once in the constructor, and no setter replaces it.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.Util;

public class ManageAlertsCardsAdapter extends RecyclerView.Adapter<ManageAlertsCardsAdapter.ViewHolder> {

    public static final String TAG = ManageAlertsCardsAdapter.class.getSimpleName();

    private Context context;
    private PaymentInstrument[] instruments;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ManageAlertsCardsAdapter(Context context, PaymentInstrument[] paymentInstruments) {
        this.context = context;
        this.instruments = paymentInstruments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_alerts_card, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position must be inside the array. A null element leaves the row's views as they
        // were from an earlier bind.
        PaymentInstrument paymentInstrument = instruments[position];

        if (paymentInstrument != null) {

            holder.cardDetails.setText(paymentInstrument.getCardDetailSmallText());
            // The description is set on the row's root view, so a screen reader speaks one label
            // for the whole row.
            holder.rootView.setContentDescription(paymentInstrument.getCardDetailSmallTextForAccessibility());

            // Card art is requested only when the file name is valid. The default card art is
            // shown while loading and if the load fails.
            if (paymentInstrument.isCardArtFileNameValid()) {
                String cardArt = paymentInstrument.getCardArtUrl(Util.getCardArtUrlSuffix(context));
                VmcpApplication.getPicassoClient()
                        .load(cardArt)
                        .error(R.drawable.img_default_card_art)
                        .placeholder(R.drawable.img_default_card_art)
                        .into(holder.cardArt);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        if (instruments != null) {
            return instruments.length;
        }
        return 0;
    }

    /**
     * Returns the payment instrument at the position.
     *
     * @param position index of the item
     * @return the payment instrument, or null if there is none
     */
    public PaymentInstrument getItem(int position) {
        // Returns null when the array is null or the position is at or past its end.
        return ((instruments == null || instruments.length <= position) ? null : instruments[position]);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void dispatchItemClick(ViewHolder clickedView) {
        // The listener gets a null AdapterView, the row view, its adapter position and its id.
        // With no listener set, the tap is dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(null, clickedView.itemView, clickedView.getAdapterPosition(), clickedView.getItemId());
        }
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, which is the id passed to the click listener.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvCardDetails)
        TextView cardDetails;
        @BindView(R.id.ivCardArt)
        ImageView cardArt;
        /**
         * Set by the constructor to the whole item view rather than by id lookup. It carries the
         * row's content description.
         */
        View rootView;

        private ManageAlertsCardsAdapter adapter;

        public ViewHolder(@NonNull View view, ManageAlertsCardsAdapter adapter) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(this);
        }
    }

}
