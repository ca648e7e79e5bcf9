/*
 * Lists payment instruments as card rows for a RecyclerView, with one row per list entry and no
 * header. Each holder shows the card text and loads card art through Picasso. While the art loads,
 * a progress bar stands in its place. Tapping a row sends the listener a Bundle holding a
 * one-element list with that instrument's pan GUID.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;

public class VcoCardsAdapter extends RecyclerView.Adapter<VcoCardsAdapter.ViewHolder> {
    private ArrayList<PaymentInstrument> mListPaymentInstruments;
    private PaymentInstrumentClickListener mOnPiClickListener;
    private Context mContext;

    public interface PaymentInstrumentClickListener {
        void onPaymentInstrumentClick(Bundle bundle);
    }

    public VcoCardsAdapter(Context context,
                           ArrayList<PaymentInstrument> paymentInstrumentArrayList,
                           PaymentInstrumentClickListener paymentInstrumentClickListener) {
        mContext = context;
        mListPaymentInstruments = paymentInstrumentArrayList;
        mOnPiClickListener = paymentInstrumentClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.vco_checkout_card_item, parent, false);
        return new ViewHolder(mContext, layout, mOnPiClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Adapter positions map directly to list indexes.
        PaymentInstrument pi = mListPaymentInstruments.get(position);
        holder.bindPaymentInstrument(pi);
    }

    @Override
    public int getItemCount() {
        return mListPaymentInstruments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCardVco)
        TextView tvCardVco;

        @BindView(R.id.ivCardVco)
        ImageView ivCardArt;

        @BindView(R.id.pbCardArtProgress)
        ProgressBar pbCardArtProgress;

        private Context context;
        private PaymentInstrumentClickListener piClickListener;

        /**
         * The context is kept for building the card art URL suffix.
         */
        ViewHolder(Context context, View itemView, PaymentInstrumentClickListener paymentInstrumentClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            piClickListener = paymentInstrumentClickListener;
        }

        void bindPaymentInstrument(final PaymentInstrument instrument) {
            loadCardArt(instrument);
            tvCardVco.setText(instrument.getCardDetailSmallText());
            tvCardVco.setContentDescription(instrument.getCardDetailSmallTextForAccessibility());
            // A new listener is set on each bind, so the Bundle always carries the instrument
            // currently shown by this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> panGuidList = new ArrayList<>();
                    panGuidList.add(instrument.getPanGuid());

                    Bundle bundle = new Bundle();
                    // The key "vcoPanGuidsList" must match the key the listener's receiver reads.
                    bundle.putStringArrayList("vcoPanGuidsList", panGuidList);
                    piClickListener.onPaymentInstrumentClick(bundle);
                }
            });
        }

        private void loadCardArt(PaymentInstrument instrument) {
            if (instrument == null)
                return;

            // Only instruments with a valid card art file name trigger a network load; others show
            // the default art at once.
            if (instrument.isCardArtFileNameValid()) {
                String suffix = Util.getCardArtUrlSuffix(context);
                String url = instrument.getCardArtUrl(suffix);
                // Passing false marks loading as in progress. The image turns INVISIBLE so it
                // keeps its space, and the progress bar appears.
                setLoadingState(false);
                VmcpApplication.getPicassoClient().load(url)
                        .error(R.drawable.img_default_card_art)
                        .into(ivCardArt, new Callback() {
                            @Override
                            public void onSuccess() {
                                setLoadingState(true);
                            }

                            @Override
                            public void onError() {
                                setLoadingState(true);
                            }
                        });

            } else {
                ivCardArt.setImageResource(R.drawable.img_default_card_art);
                setLoadingState(true);
            }
        }

        /**
         * True shows the image and removes the progress bar, while false hides the image and shows
         * the bar.
         */
        private void setLoadingState(boolean loadingFinished) {
            ivCardArt.setVisibility(loadingFinished ? View.VISIBLE : View.INVISIBLE);
            pbCardArtProgress.setVisibility(loadingFinished ? View.GONE : View.VISIBLE);
        }
    }
}
