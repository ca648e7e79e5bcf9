/*
 * Shows each payment instrument as a row with card art and its short detail text. A tap on a row
 * becomes a Bundle holding that card's pan guid, which goes to the listener that VcoFragment
 * implements to open the terms screen. Each holder fetches art through the shared Picasso instance
 * and shows a progress bar until the load succeeds or fails. It rebinds its click handler on every
 * bind because holders are reused across rows.
 */
package com.pelvinex.pushprovisioning.visacheckout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.PicassoDownloadManager;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.pushprovisioning.R;

import java.util.ArrayList;

public class VcoCardsAdapter  extends RecyclerView.Adapter<VcoCardsAdapter.CardViewHolder> {

    private Context context;

    /**
     * Rows are read from this list by position on every bind, so changing the list needs an
     * adapter notification to stay in step.
     */
    private ArrayList<PaymentInstrument> paymentInstruments;

    private PaymentInstrumentClickListener clickListener;


    public interface PaymentInstrumentClickListener {
        void onPaymentInstrumentClick(Bundle bundle);
    }

    public VcoCardsAdapter(Context context, ArrayList<PaymentInstrument> instruments,
                           PaymentInstrumentClickListener paymentInstrumentClickListener) {
        this.context = context;
        this.paymentInstruments = instruments;
        this.clickListener = paymentInstrumentClickListener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardItemView = LayoutInflater.from(context).inflate(R.layout.push_provisioning_vco_checkout_card_item, parent, false);
        return new CardViewHolder(context, cardItemView, clickListener);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        PaymentInstrument instrument = paymentInstruments.get(position);
        holder.bindInstrument(instrument);
    }

    @Override
    public int getItemCount() {
        return paymentInstruments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the slot rather than the card and changes when
        // the list order changes.
        return position;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        private Picasso picasso;
        private TextView cardDetailText;
        private ImageView cardArtView;
        private ProgressBar progressBar;
        private PaymentInstrumentClickListener clickListener;

        CardViewHolder(Context context, View itemView, PaymentInstrumentClickListener listener) {
            super(itemView);
            this.clickListener = listener;
            // Picasso to load card art.
            this.picasso = PicassoDownloadManager.getInstance(context);
            cardDetailText = itemView.findViewById(R.id.tvCardVco);
            cardArtView = itemView.findViewById(R.id.ivCardVco);
            progressBar = itemView.findViewById(R.id.pbCardArtProgress);
        }

        final void bindInstrument(final PaymentInstrument validatedCard) {
            if (validatedCard != null) {
                // Cards without a valid art file name go straight to the default art; the others
                // load art from a URL built from the file name.
                if (validatedCard.isCardArtFileNameValid()) {
                    final String cardArtUrl = Utility.getCardArtUrl(validatedCard.getCardArtFileName());
                    // While Picasso loads, the bar shows and the art view is hidden; both
                    // callbacks below switch back.
                    setLoadingState(false);
                    // On failure Picasso puts the default art in place, and onError then reveals
                    // it.
                    picasso.load(cardArtUrl).error(R.drawable.img_default_card_art).into(cardArtView, new Callback() {
                        @Override
                        public final void onSuccess() {
                            setLoadingState(true);
                        }

                        @Override
                        public final void onError() {
                            setLoadingState(true);
                        }
                    });

                } else {
                    cardArtView.setImageResource(R.drawable.img_default_card_art);
                    setLoadingState(true);
                }
            }

            cardDetailText.setText(validatedCard.getCardDetailSmallText());
            cardDetailText.setContentDescription(validatedCard.getCardDetailSmallTextForAccessibility());
            // Setting the listener on each bind replaces the one left from the holder's previous
            // row, so a tap reports the card shown now.
            this.itemView.setOnClickListener(view -> onCardClicked(validatedCard, view));
        }

        private void onCardClicked(PaymentInstrument paymentInstrument, View view) {
            ArrayList<String> selectedCardGuids = new ArrayList<>();
            selectedCardGuids.add(paymentInstrument.getPanGuid());
            Bundle bundle = new Bundle();
            // The one-element list sits under the same key that VcoFragment.openTerms reads back
            // as the tapped card's guids.
            bundle.putStringArrayList("vcoPanGuidsList", selectedCardGuids);
            clickListener.onPaymentInstrumentClick(bundle);
        }

        /**
         * true shows the art and removes the bar, as after a finished load; false keeps the art's
         * space with INVISIBLE and shows the bar.
         */
        final void setLoadingState(boolean isLoading) {
            cardArtView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }
}
