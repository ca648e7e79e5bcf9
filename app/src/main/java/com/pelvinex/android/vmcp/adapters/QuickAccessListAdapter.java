/*
 * Lists quick-access payment instruments under a single header row for a RecyclerView. Adapter
 * position 0 is always the header, and every later position maps to the instrument one index
 * lower. Each item row shows card art loaded by Picasso, the card details, the first balance line
 * of the first account, and an optional pay-in-store button. Taps on that button go to the
 * PayInStoreClickListener. Both views and the accessibility description are rebuilt on every bind,
 * so recycled rows do not keep a previous instrument's state.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessPaymentInstrument;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

import java.util.List;

public class QuickAccessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = QuickAccessListAdapter.class.getSimpleName();

    private Context mContext;
    private List<QuickAccessPaymentInstrument> paymentInstruments;

    /**
     * When false, the pay-in-store button stays hidden on every row, whatever each instrument's
     * own availability.
     */
    private boolean mToShowQuickPayment;

    private PayInStoreClickListener mListener;

    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Receives the tapped instrument's pan GUID and the card art URL built for that same row.
     */
    public interface PayInStoreClickListener {
        void onPayInStoreClicked(String panGuid, String cardArtUrl);
    }

    public QuickAccessListAdapter(Context context,
                                  List<QuickAccessPaymentInstrument> paymentInstruments,
                                  boolean toShowQuickPayment,
                                  PayInStoreClickListener listener) {
        this.mContext = context;
        this.paymentInstruments = paymentInstruments;
        mToShowQuickPayment = toShowQuickPayment;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two declared view types produce a holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.quick_access_row_item, parent, false);
            holder = new ViewHolderItem(layout);
        } else if (viewType == TYPE_HEADER) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.quick_access_row_header, parent, false);
            holder = new ViewHolderHeader(layout);
        }
        return holder;
    }

    /**
     * Makes the spoken row description from the card details and the balance text shown on screen.
     * A balance equal, ignoring case, to the no-balance string is replaced by the not-available
     * phrase. Any other non-empty balance is used as is, and an empty one becomes "".
     */
    private String buildAccessibilityText(String cardDetails,String availableBalance){
        String balance = "";
        if(availableBalance.equalsIgnoreCase(mContext.getString(R.string.quick_access_no_balance_text))){
            balance = mContext.getString(R.string.quick_balance_not_available);
        }else if(!TextUtils.isEmpty(availableBalance)){
            balance = availableBalance;
        }
        Log.v(TAG, "Accessibility text ::" + cardDetails + ":::" + availableBalance);
        String rowAccText = String.format(mContext.getString(R.string.quick_balance_Accessibility_text), cardDetails, balance);
        return rowAccText;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding, and getItem returns null for position 0.
        if (holder instanceof ViewHolderItem) {
            ViewHolderItem itemHolder = (ViewHolderItem) holder;
            final QuickAccessPaymentInstrument item = getItem(position);
            if (item != null) {
                bindItem(item, itemHolder);
            }
        }
    }

    /**
     * Fills one item row from the instrument.
     */
    private void bindItem(final QuickAccessPaymentInstrument instrument,
                          ViewHolderItem holder) {
        String cardArtFileUrl = Utility.getCardArtUrl(instrument.getCardArtFileName());
        // The icon and its listener are set together in both branches. Clearing the listener in
        // the else branch stops a recycled row from firing for the instrument it showed before.
        if (mToShowQuickPayment && instrument.isAvailableForPayments()) {
            holder.ivPayInStore.setVisibility(View.VISIBLE);
            holder.ivPayInStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPayInStoreClicked(instrument.getPanGuid(),
                                cardArtFileUrl);
                    }
                }
            });
        } else {
            holder.ivPayInStore.setVisibility(View.GONE);
            holder.ivPayInStore.setOnClickListener(null);
        }
        holder.tvCardDetails.setText(instrument.getCardDetailSmallText());
        String details = instrument.getCardDetailSmallTextForAccessibility();
        // Card art is requested only for a non-empty URL; a failed load shows the default card art
        // drawable instead.
        if (!TextUtils.isEmpty(cardArtFileUrl)) {
            VmcpApplication.getPicassoClient()
                    .load(cardArtFileUrl)
                    .error(R.drawable.img_default_card_art)
                    .into(holder.ivCardArt);
        }
        // An empty balance is replaced by the available-balance template filled with the
        // no-balance text, so the balance view is never blank.
        String balance = getBalanceText(instrument.getAccounts(), mContext);
        if (TextUtils.isEmpty(balance)) {
            balance = String.format(mContext.getString(R.string.balance_desc_available_with_amnt),
                    mContext.getString(R.string.quick_access_no_balance_text));
        }
        // The balance string may contain HTML markup, so it is rendered as spanned text before
        // display.
        Spanned spanned = Html.fromHtml(balance, Html.FROM_HTML_MODE_LEGACY);
        holder.tvAvailableBalance.setText(spanned);
        // Reads the balance text just set on the view. The description is set only when both
        // strings are non-empty, and cleared otherwise.
        String avlBalance = holder.tvAvailableBalance.getText().toString();
        if(!TextUtils.isEmpty(details) && !TextUtils.isEmpty(avlBalance)){
            String accessibilityText = buildAccessibilityText(details, holder.tvAvailableBalance.getText().toString());
            holder.rlQuickAccessRowItem.setContentDescription(accessibilityText);
        } else {
            holder.rlQuickAccessRowItem.setContentDescription(null);
        }
    }

    private String getBalanceText(List<CardAccountDetail> accounts, Context context) {
        if (!Utility.isListValid(accounts))
            return "";

        CardAccountDetail accountDetail = accounts.get(0);
        if (accountDetail == null)
            return "";

        return accountDetail.getBalanceLineAtIndex(context, 0);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header. For example, 3 instruments give 4 rows, while a null list
        // gives none, not even the header.
        return paymentInstruments != null ? paymentInstruments.size() + 1 : 0;
    }

    public QuickAccessPaymentInstrument getItem(int position) {
        if (isHeaderPosition(position))
            return null;
        // Shifts past the header: position 2 returns the instrument at index 1.
        return paymentInstruments.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * The position itself serves as the stable id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolderHeader extends RecyclerView.ViewHolder {
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.rlQuickAccessRowItem)
        RelativeLayout rlQuickAccessRowItem;

        @BindView(R.id.tvAvailableBalance)
        TextView tvAvailableBalance;

        @BindView(R.id.tvCardDetails)
        TextView tvCardDetails;

        @BindView(R.id.ivCardArt)
        RoundedCardArtView ivCardArt;

        @BindView(R.id.ivPayInStore)
        ImageView ivPayInStore;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
