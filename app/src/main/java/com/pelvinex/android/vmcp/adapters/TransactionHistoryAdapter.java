/*
 * Shows transaction history as date-grouped rows with paging on scroll. The constructor sorts the
 * given transactions newest first and flattens them into a single list. In that list, a date
 * header comes before each run of transactions sharing a date key. A scroll listener on a
 * LinearLayoutManager asks the OnLoadMoreListener for more data near the list end. It then blocks
 * further requests until the caller calls setLoaded. Null entries in the list are drawn as
 * progress loader rows.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.common.rest.model.transactionhistory.TransactionDetail;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.SubAccountBalAndTransactionHistoryActivity;
import com.pelvinex.android.vmcp.model.RecyclerViewItem;
import com.pelvinex.android.vmcp.model.TransactionHistoryDateHeader;
import com.pelvinex.android.vmcp.model.TransactionHistoryItem;
import com.pelvinex.android.vmcp.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type reported for null list entries, which onCreateViewHolder serves from its default
     * branch.
     */
    private final int VIEW_PROG = 0;
    private Context mContext;
    private List<RecyclerViewItem> mTransactionList;
    private DateFormatUtil dateFormatter;
    private boolean loading;
    /**
     * Number of rows beyond the last visible one at which more data is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean mIsInstanceOfSubAccountBalAndTransaction = false;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The caller's transaction list is sorted in place by this constructor.
     */
    public TransactionHistoryAdapter(Context context, List<TransactionDetail> transactionDetailList, RecyclerView view) {
        mContext = context;
        dateFormatter = new DateFormatUtil(2);
        //before building the items sort the Transaction List.
        Collections.sort(transactionDetailList, Collections.reverseOrder(new TransactionItemComparator()));
        mTransactionList = buildRecyclerItems(transactionDetailList);

        // The scroll paging and the sub-account flag are both set up only for a
        // LinearLayoutManager.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Fires when the end is within the threshold. For example, with 20 items and
                    // row 15 as the last visible one, 20 <= 15 + 5 triggers a request.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even with no listener attached, so later scrolls do not request
                        // again until setLoaded runs.
                        loading = true;
                    }
                }
            });
            // Inside the sub-account screen, every transaction row gets extra top padding.
            if(context instanceof SubAccountBalAndTransactionHistoryActivity)
            {
                mIsInstanceOfSubAccountBalAndTransaction = true;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TransactionHistoryDateHeader.HEADER_RECYCLER_VIEW_TYPE:
                View headerView = inflater.inflate(R.layout.layout_transaction_header_row_item, parent, false);
                viewHolder = new TransactionHeaderItemViewHolder(headerView);
                break;
            case TransactionHistoryItem.TRANS_HISTORY_ITEM_RECYCLER_VIEW_TYPE:
                View transactionItemView = inflater.inflate(R.layout.layout_transaction_row_item, parent, false);
                viewHolder = new TransactionItemViewHolder(transactionItemView);
                break;
            // Any view type other than the header and row constants, including VIEW_PROG for null
            // entries, gets a progress loader.
            default:
                View view = inflater.inflate(R.layout.layout_progress_loader, parent, false);
                viewHolder = new ProgressLoaderViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TransactionItemViewHolder) {
            bindTransactionItem((TransactionHistoryItem) mTransactionList.get(position), (TransactionItemViewHolder) holder);
        } else if (holder instanceof TransactionHeaderItemViewHolder) {
            TransactionHeaderItemViewHolder tHeaderViewHolder = (TransactionHeaderItemViewHolder) holder;
            TransactionHistoryDateHeader header = (TransactionHistoryDateHeader) mTransactionList.get(position);
            tHeaderViewHolder.headerTextView.setText(header.getFormattedDate());
        } else {
            ProgressLoaderViewHolder loaderViewHolder = (ProgressLoaderViewHolder) holder;
            loaderViewHolder.progressBar.setIndeterminate(true);
            loaderViewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void bindTransactionItem(TransactionHistoryItem item, TransactionItemViewHolder viewHolder) {
        String localizedStatus = TransactionDetail.getLocalizedStatus(item.getStatus());
        // The padding comes from an integer resource, converted from dips to pixels through
        // Util.dipsToPix.
        if(mIsInstanceOfSubAccountBalAndTransaction)
        {
            viewHolder.clTransactionRowItem.setPadding(0, Util.dipsToPix(mContext.getResources().getInteger(R.integer.divider_padding),mContext) , 0, 0);
        }
        viewHolder.tvTxnMerchantName.setText(item.getMerchantName());
        viewHolder.tvTxnAmt.setText(item.getTransactionAmount());
        viewHolder.tvTxnStatus.setText(localizedStatus);
        // The row's description combines merchant, amount, localized status and date into one
        // spoken string.
        viewHolder.baseView.setContentDescription(mContext.getString(R.string.th_details_accessibility,
                item.getMerchantName(), item.getTransactionAmount(),
                localizedStatus, item.getTransactionDate()));
    }

    /**
     * Must be called after loaded data has been handled; otherwise the scroll listener never
     * requests again.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-null entry supplies its own type, which matches the header or row constants
        // checked in onCreateViewHolder.
        return mTransactionList.get(position) != null ?
                mTransactionList.get(position).getItemType() : VIEW_PROG;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static class TransactionItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTxnMerchantName, tvTxnAmt, tvTxnStatus;
        public View baseView;
        public ConstraintLayout clTransactionRowItem;

        public TransactionItemViewHolder(View itemView) {
            super(itemView);
            this.baseView = itemView;
            clTransactionRowItem = itemView.findViewById(R.id.clTransactionRowItem);
            tvTxnMerchantName = itemView.findViewById(R.id.tvTxnMerchantName);
            tvTxnAmt = itemView.findViewById(R.id.tvTxnAmt);
            tvTxnStatus = itemView.findViewById(R.id.tvTxnStatus);
        }
    }

    public static class ProgressLoaderViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressLoaderViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public static class TransactionHeaderItemViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;

        TransactionHeaderItemViewHolder(View view) {
            super(view);
            headerTextView = (TextView) view.findViewById(R.id.transaction_header_item_textview);
        }
    }


    /**
     * Builds the flat row list from sorted transactions; a null or empty input gives an empty
     * list.
     */
    private List<RecyclerViewItem> buildRecyclerItems(List<TransactionDetail> transactions) {
        String previousItemDisplayedDate = null;
        List<RecyclerViewItem> result = new ArrayList<>();
        if (transactions == null || transactions.size() == 0) {
            return result;
        }

        for (int i = 0; i < transactions.size(); i++) {
            TransactionDetail input = transactions.get(i);

            String dateKey = dateFormatter.convertTypedDateFormat("yyyy-MM-dd'T'HH:mm",
                    input.getTransactionDateString());

            // A header is added only when the date key changes from the previous row. For example,
            // keys A, A, B give header A, item, item, header B, item. Grouping relies on the input
            // being sorted first.
            if (previousItemDisplayedDate == null || !dateKey.equals(previousItemDisplayedDate)) {
                TransactionHistoryDateHeader dateHeader = new TransactionHistoryDateHeader(dateKey);
                result.add(dateHeader);
                previousItemDisplayedDate = dateKey;
            }

            // The item stores the same date key as its header, not the raw transaction date
            // string.
            TransactionHistoryItem finalItem = createTransactionItem(input, dateKey);
            result.add(finalItem);
        }
        return result;
    }

    private TransactionHistoryItem createTransactionItem(TransactionDetail detail, String date) {
        return new TransactionHistoryItem(detail.getMerchantName(),
                detail.getTransactionAmount(), detail.getTransactionStatus(), date);
    }

    /**
     * Orders transactions by their parsed date string, ascending.
     */
    private class TransactionItemComparator implements Comparator<TransactionDetail> {
        private DateFormatUtil dateFormatter = new DateFormatUtil("yyyy-MM-dd'T'HH:mm");

        @Override
        public int compare(TransactionDetail lhs, TransactionDetail rhs) {
            Date lhsDate = null, rhsDate = null;

            // A null transaction or an unparseable date leaves its date null, and the checks below
            // order such entries.
            if (lhs != null) {
                try {
                    lhsDate = dateFormatter.parse(lhs.getTransactionDateString());
                } catch (ParseException e) {
                }
            }

            if (rhs != null) {
                try {
                    rhsDate = dateFormatter.parse(rhs.getTransactionDateString());
                } catch (ParseException e) {
                }
            }

            // Null dates count as smaller than any real date, and two null dates count as equal.
            if (lhsDate == null && rhsDate == null) {
                return 0;
            } else if (rhsDate == null) {
                return 1;
            } else if (lhsDate == null) {
                return -1;
            }

            return lhsDate.compareTo(rhsDate);
        }
    }
}
