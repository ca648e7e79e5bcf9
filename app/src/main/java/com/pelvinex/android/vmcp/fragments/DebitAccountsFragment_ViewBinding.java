/*
 * Attaches a DebitAccountsFragment to its layout. The constructor finds the account list, progress
 * bar and error text by id, checking each view's type, and loads the two message strings from the
 * source context's resources. unbind nulls the three view fields, runs the parent cleanup, and
 * throws if it is called a second time. The string fields are left set.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DebitAccountsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DebitAccountsFragment target;

    public DebitAccountsFragment_ViewBinding(DebitAccountsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if the id is absent or the view has a different type, and the message
        // string names the field involved.
        target.rvAccountsList = Utils.findRequiredViewAsType(source, R.id.rvAccountsList, "field 'rvAccountsList'", RecyclerView.class);
        target.pbAccountsProgress = Utils.findRequiredViewAsType(source, R.id.pbAccountsLoad, "field 'pbAccountsProgress'", ProgressBar.class);
        target.tvAccountsErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvAccountsErrorMsg, "field 'tvAccountsErrorMsg'", TextView.class);

        Resources resources = source.getContext().getResources();
        target.strDebitCardsNotAvailable = resources.getString(R.string.debit_cards_not_available);
        target.strDebitAccountsUnavailable = resources.getString(R.string.debit_accounts_unavailable);
    }

    @Override
    public void unbind() {
        DebitAccountsFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.rvAccountsList = null;
            fragment.pbAccountsProgress = null;
            fragment.tvAccountsErrorMsg = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
