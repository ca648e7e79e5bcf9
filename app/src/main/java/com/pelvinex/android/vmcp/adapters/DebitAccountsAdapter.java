/*
 * Shows card accounts as rows, each with a title built from the account type and number plus up to
 * two balance sub-views. onCreateViewHolder inflates a row and gives the holder a reference back
 * to this adapter, and bindAccountItem fills the row from mAccountsList. A tap goes from
 * AccountItemViewHolder.onClick to notifySelection and then to the listener set through
 * setOnAccountSelectionListener. The constructor keeps the caller's list itself, so later changes
 * to it show after a notify call.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Accounts List
 * 
 */
public class DebitAccountsAdapter extends RecyclerView.Adapter<DebitAccountsAdapter.AccountItemViewHolder> {

    private Context mContext;
    private List<CardAccountDetail> mAccountsList;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public DebitAccountsAdapter(Context context, List<CardAccountDetail> accountsList) {
        this.mContext = context;
        this.mAccountsList = accountsList;
    }

    public void setOnAccountSelectionListener(AdapterView.OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AccountItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_debit_accounts_item, parent, false);
        return new AccountItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountItemViewHolder holder, int position) {
        bindAccountItem(position, holder);
    }

    private void bindAccountItem(int position, @NonNull AccountItemViewHolder holder) {
        CardAccountDetail account = mAccountsList.get(position);
        // With type "Checking" and number "1234" the title reads "Checking ...1234".
        String accountType = mContext.getString(account.getAccountType().getAccountTypeDescriptionResource());
        // Keeps the bare type for the spoken text, because accountType gets the number appended
        // below.
        String capitalizedAccountType = accountType;
        String accountNumber = account.getAccountNumber();

        // With an empty or null number the title is the type alone.
        if (!TextUtils.isEmpty(accountNumber)) {
            accountType = accountType + " ..." + accountNumber;
        }

        holder.tvAccountTitle.setText(accountType);
        holder.tvAccountTitle.setContentDescription(capitalizedAccountType + "  ending in  " + Utility.divideStringIntoCharacters(accountNumber));

        List<AccountBalance> accountBalances = account.getBalances();
        String contentDescription = "";

        if(holder.llSubAccountBalances != null) {
            // Rows are recycled, so the previous account's balance views must be removed first.
            holder.llSubAccountBalances.removeAllViews();
            // When the app-wide balance feature is off, no balance views are added.
            if (FeaturesUtil.isFeatureSupported(AppFeatures.BALANCE_INQUIRY)) {
            // If this card lacks the feature or has no balances, two balances carrying only the
            // AVAILABLE and LEDGER types replace the list, so the row still shows two labelled
            // slots.
            if (!FeaturesUtil.isCardFeatureSupported(account.getPanGuid(), AppFeatures.BALANCE_INQUIRY)
                        || !Utility.checkIfListHasElements(accountBalances)) {
                accountBalances = new ArrayList<>();
                accountBalances.add(createBalance(AccountBalance.AccountBalanceType.AVAILABLE));
                accountBalances.add(createBalance(AccountBalance.AccountBalanceType.LEDGER));
            }

            int count =0;
                // count advances together with i, even for null entries, so only the first two
                // entries are considered; for balances [null, A, B] only A is shown.
                for (int i = 0; i < accountBalances.size() && count < 2; i++, count++) {
                    AccountBalance balance = accountBalances.get(i);
                    if (balance != null) {
                        // Passing i lets createBalanceView hide the separator on the second entry.
                        View balanceView = createBalanceView(balance, i);
                        contentDescription = contentDescription + balanceView.getContentDescription();
                        holder.llSubAccountBalances.addView(balanceView);
                    }
                }
            }
        }
        // When no balance view was added, because the feature is off or the entries were null,
        // vSeparator is shown.
        if(holder.llSubAccountBalances.getChildCount() == 0){
            holder.vSeparator.setVisibility(View.VISIBLE);
        }
        // The account is stored in the tag so code holding the row view can read it back.
        holder.baseView.setTag(account);
        // The row's spoken text joins the title's description with every balance view's
        // description.
        holder.baseView.setContentDescription(holder.tvAccountTitle.getContentDescription() + " " + contentDescription);
    }

    private AccountBalance createBalance(AccountBalance.AccountBalanceType balanceType) {
        AccountBalance accountBalance = new AccountBalance();
        accountBalance.setType(balanceType.name());
        return accountBalance;
    }

    private View createBalanceView(AccountBalance balance, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_debit_accounts_balance_item, null);
        TextView tvBalanceAmount = view.findViewById(R.id.tvBalanceValue);
        TextView tvBalanceDescription = view.findViewById(R.id.tvBalanceLabel);
        View separator = view.findViewById(R.id.separator);
        // The label resource is formatted with an empty amount argument and may contain HTML,
        // which is why Html.fromHtml renders it below.
        String accountBalanceType = mContext.getString(balance.getAccountBalanceType().getResourceDescriptionWithAmnt(), "");
        String amount = balance.getFormattedAmount();
        // An empty formatted amount is shown as the balance_not_available text.
        if (amount.isEmpty()) {
            amount = mContext.getString(R.string.balance_not_available);
        }
        // Position 1 is the last of at most two balance views, so its trailing separator is
        // hidden.
        if(position == 1){
            separator.setVisibility(View.GONE);
        }
        tvBalanceAmount.setText(amount);
        tvBalanceDescription.setText(Html.fromHtml(accountBalanceType));
        // The spoken text drops colons from the label and appends the amount's accessibility
        // wording.
        String contentDescription = tvBalanceDescription.getText().toString().replace(":", "") + Util.getAmountAccessibilityText(mContext,
                tvBalanceAmount.getText().toString());
        view.setContentDescription(contentDescription);

        return view;
    }

    public static class AccountItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tvAccountTitle)
        TextView tvAccountTitle;

        @BindView(R.id.llSubAccountBalances)
        LinearLayout llSubAccountBalances;

        @BindView(R.id.vSeparator)
        View vSeparator;

        public View baseView;

        private DebitAccountsAdapter adapter;

        public AccountItemViewHolder(View itemView, DebitAccountsAdapter adapter) {
            super(itemView);
            baseView = itemView;
            ButterKnife.bind(this, itemView);
            baseView.setOnClickListener(this);
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the adapter so that the listener is held in one place.
            adapter.notifySelection(this);
        }
    }

    private void notifySelection(AccountItemViewHolder holder) {
        // Since this adapter does not override getItemId or enable stable ids, the id passed is
        // RecyclerView.NO_ID; the AdapterView argument is null.
        if(mOnItemClickListener!=null)
            mOnItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());

    }


    @Override
    public int getItemCount() {
        return mAccountsList.size();
    }

}
