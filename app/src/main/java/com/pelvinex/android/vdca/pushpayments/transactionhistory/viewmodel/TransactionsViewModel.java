/*
 * Turns the push-payment transaction history of one account into a flat list of date headers and
 * transaction rows, plus loading flags and message text for the screen. fetchTransactions raises a
 * loading flag, asks the repository for a LiveData result and attaches it as a source of the
 * mediator. The first result removes that source, clears the flags, and then publishes the built
 * list, an empty-list message or an error message. buildTransactionItems starts a new header
 * whenever the formatted day changes between neighbouring entries, and buildTransactionUiInfo maps
 * each status name onto text and colour resources. The repository is a field filled after
 * construction, so it must be injected before fetchTransactions runs.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.pushpayments.DirectTransactionHistory;
import com.pelvinex.android.common.rest.model.pushpayments.DirectTransactionHistoryResponse;
import com.pelvinex.android.common.utils.CurrencyMapperUtils;
import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.TransactionsRepository;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionStatus;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionUiInfo;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsHeaderViewItem;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsRowViewItem;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsViewItem;
import com.pelvinex.android.vmcp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Views observe the four LiveData objects below through the observeOn methods. Only
 * fetchTransactions starts work.
 */
public class TransactionsViewModel extends BaseViewModel {

    /**
     * Header labels used in place of the formatted day when an entry falls on the current or the
     * previous day.
     */
    private static final String TODAY = "Today";
    private static final String YESTERDAY = "Yesterday";
    /**
     * Month name and two-digit day with no year, so header and "today" strings compare as plain
     * text.
     */
    private static final String DISPLAY_DATE_FORMAT = "MMMM dd";
    private static final String ID = "ID";

    @Inject
    public TransactionsRepository repository;

    /**
     * The source most recently attached to the mediator, kept so the result handler can detach it.
     */
    private LiveData<Resource<DirectTransactionHistoryResponse>> transactionHistoryLiveData;
    /**
     * Carries the finished header-and-row list. It also acts as the mediator that listens to
     * repository results.
     */
    private MediatorLiveData<List<TransactionsViewItem>> transactionHistoryResponseLiveData = new MediatorLiveData<>();
    private MutableLiveData<Boolean> progressUpdateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> swipeRefreshUpdateLiveData = new MutableLiveData<>();
    /**
     * Carries the text shown instead of the list, either the empty-list text or the
     * unavailable-error text.
     */
    private MutableLiveData<String> noTransactionMessageLiveData = new MutableLiveData<>();
    private ResourceProvider resourceProvider;

    @Inject
    public TransactionsViewModel(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * pullToRefresh picks which indicator turns on, the swipe spinner or the full progress flag.
     * The result handler turns that indicator off again.
     */
    public void fetchTransactions(String accountId, boolean pullToRefresh) {
        if (pullToRefresh) {
            swipeRefreshUpdateLiveData.setValue(true);
        } else {
            progressUpdateLiveData.setValue(true);
        }

        // Each result stores its own source before it is handled, so the handler removes the
        // source that produced it.
        LiveData<Resource<DirectTransactionHistoryResponse>> source = repository.getPushPaymentsTransactionHistory(accountId);
        transactionHistoryLiveData = source;

        transactionHistoryResponseLiveData.addSource(source, resource -> {
            transactionHistoryLiveData = source;
            onTransactionHistoryResult(pullToRefresh, resource);
        });

    }

    private void onTransactionHistoryResult(boolean pullToRefresh, Resource resource) {
        handleTransactionHistoryResource(resource, pullToRefresh);
    }

    private void handleTransactionHistoryResource(Resource<DirectTransactionHistoryResponse> resource, boolean pullToRefresh) {
        // Detaching the source here means each request reaches this handler once. Without it,
        // later emissions from the same source would run the handler again. The progress flag is
        // cleared in both modes, even when only the swipe spinner was shown.
        transactionHistoryResponseLiveData.removeSource(transactionHistoryLiveData);
        progressUpdateLiveData.setValue(false);
        if (pullToRefresh) {
            swipeRefreshUpdateLiveData.setValue(false);
        }
        // Statuses other than SUCCESS and ERROR, and a success with null data, only clear the
        // indicators and publish nothing.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            List<DirectTransactionHistory> directTransactionHistoryList = resource.data.getDirectTransactionHistoryList();
            // A null or empty list sets the empty-list message and leaves the list LiveData
            // holding whatever it held before.
            if (directTransactionHistoryList != null && directTransactionHistoryList.size() != 0) {
                transactionHistoryResponseLiveData.setValue(buildTransactionItems(directTransactionHistoryList));
            } else {
                noTransactionMessageLiveData.setValue(resourceProvider.getString(R.string.th_no_transactions_empty_list));
            }
        } else if (resource.status == Resource.Status.ERROR) {
            noTransactionMessageLiveData.setValue(resourceProvider.getString(R.string.th_transactions_unavailable_error));
            handleErrorInResponse(resource.exception);
        }
    }

    /**
     * Returns the mediator itself, so observers receive each list set by
     * handleTransactionHistoryResource.
     */
    public MediatorLiveData<List<TransactionsViewItem>> observeOnTransactions() {
        return transactionHistoryResponseLiveData;
    }

    /**
     * Headers are added only when the day differs from the previous entry's, so the input order
     * decides the grouping. For example, days A, A, B give header A, row, row, header B, row. A
     * day that comes back later after another day gets a second header.
     */
    private List<TransactionsViewItem> buildTransactionItems(List<DirectTransactionHistory> directTransactionHistoryList) {
        List<TransactionsViewItem> transactionViewItemList = new ArrayList<>();
        String currentHeaderDate = null;
        String todayDateString = getTodayDateString();
        String yesterdayDateString = getYesterdayDateString();

        for (int index = 0; index < directTransactionHistoryList.size(); index++) {
            DirectTransactionHistory directTransactionHistory = directTransactionHistoryList.get(index);
            // The entry time is parsed with the yyyy-MM-dd'T'HH:mm pattern, UTC is passed as the
            // zone argument, and the result is rendered in DISPLAY_DATE_FORMAT. Only the
            // calendar-day text is kept for comparison.
            String localDate = new DateFormatUtil(DISPLAY_DATE_FORMAT).convertTypedDateFormat("yyyy-MM-dd'T'HH:mm", directTransactionHistory.getLocalDateTime(), "UTC");
            if (currentHeaderDate == null || (!localDate.equals(currentHeaderDate))) {
                if (localDate.equals(todayDateString)) {
                    transactionViewItemList.add(new TransactionsHeaderViewItem(TODAY));
                } else if (localDate.equals(yesterdayDateString)) {
                    transactionViewItemList.add(new TransactionsHeaderViewItem(YESTERDAY));
                } else {
                    transactionViewItemList.add(new TransactionsHeaderViewItem(localDate));
                }
                currentHeaderDate = localDate;
            }
            TransactionsRowViewItem transactionsRowViewItem = new TransactionsRowViewItem(buildTransactionUiInfo(directTransactionHistory));
            transactionViewItemList.add(transactionsRowViewItem);
        }
        return transactionViewItemList;
    }

    /**
     * Formats the current moment into the same input pattern and runs it through the same
     * converter, so the result can be compared as text with the entry dates built above.
     */
    private String getTodayDateString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", LocaleUtils.resolveSupportedLocale());
        String todayDateTimeString = simpleDateFormat.format(new Date());
        return new DateFormatUtil(DISPLAY_DATE_FORMAT).convertTypedDateFormat("yyyy-MM-dd'T'HH:mm",
                todayDateTimeString);
    }

    private String getYesterdayDateString() {
        // Subtracting one DATE rolls across month and year boundaries. For example, 1 January
        // becomes 31 December of the previous year.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", LocaleUtils.resolveSupportedLocale());
        String yesterdayDateTimeString = simpleDateFormat.format(cal.getTime());
        return new DateFormatUtil(DISPLAY_DATE_FORMAT).convertTypedDateFormat("yyyy-MM-dd'T'HH:mm",
                yesterdayDateTimeString);
    }

    /**
     * The amount is formatted for the resolved locale, using the alphabetic currency code mapped
     * from the entry's code, and shown with its symbol. The ID gets a prefix, so transaction 123
     * shows as "ID 123".
     */
    private TransactionUiInfo buildTransactionUiInfo(DirectTransactionHistory directTransactionHistory) {
        TransactionUiInfo transactionUiInfo = new TransactionUiInfo();
        transactionUiInfo.setRecipientName(directTransactionHistory.getRecipientName());
        transactionUiInfo.setTransactionId(ID + " " + directTransactionHistory.getTransactionId());
        transactionUiInfo.setTransactionStatus(directTransactionHistory.getStatus());
        transactionUiInfo.setTransactionAmountWithSymbol(
                CurrencyUtil.format(LocaleUtils.resolveSupportedLocale(), CurrencyMapperUtils.getAlphabeticalCurrencyCode(directTransactionHistory.getCurrencyCode()), directTransactionHistory.getTransactionAmount(), true).getFormattedValueWithSymbol());
        // valueOf needs the exact name of a TransactionStatus constant. Any other value keeps the
        // raw status text with transparent colours.
        if (directTransactionHistory.getStatus() != null) {
            try {
                TransactionStatus transactionStatus = TransactionStatus.valueOf(directTransactionHistory.getStatus());
                // The localised text and the colours from the matching constant replace the raw
                // status text set above.
                transactionUiInfo.setTransactionStatus(resourceProvider.getString(transactionStatus.getText()));
                transactionUiInfo.setStatusTextColor(transactionStatus.getTextColor());
                transactionUiInfo.setStatusBackgroundColor(transactionStatus.getBackgroudColor());
            } catch (IllegalArgumentException e) {
                transactionUiInfo.setStatusTextColor(R.color.transparent);
                transactionUiInfo.setStatusBackgroundColor(R.color.transparent);
            }
        } else {
            // A missing status shows empty text with transparent colours.
            transactionUiInfo.setTransactionStatus("");
            transactionUiInfo.setStatusTextColor(R.color.transparent);
            transactionUiInfo.setStatusBackgroundColor(R.color.transparent);
        }

        return transactionUiInfo;
    }

    public MutableLiveData<Boolean> observeOnProgessUpdate() {
        return progressUpdateLiveData;
    }

    public MutableLiveData<Boolean> observeOnSwipeRefreshUpdate() {
        return swipeRefreshUpdateLiveData;
    }

    public MutableLiveData<String> observeOnNoTransactionsUpdate() {
        return noTransactionMessageLiveData;
    }
}
