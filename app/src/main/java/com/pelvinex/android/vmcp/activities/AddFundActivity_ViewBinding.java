/*
 * Copies the two toolbar titles and three success-message format strings from resources into
 * AddFundActivity's @BindString fields. The one-argument constructor passes the activity as its
 * own Context, and the deprecated View form uses the view's context. The unload title is not among
 * them, because the activity fetches it with getString directly. unbind is empty because strings
 * hold no view references.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class AddFundActivity_ViewBinding implements Unbinder {

    public AddFundActivity_ViewBinding(AddFundActivity target) {
        this(target, target);
    }

    @Deprecated
    public AddFundActivity_ViewBinding(AddFundActivity target, View source) {
        this(target, source.getContext());
    }

    public AddFundActivity_ViewBinding(AddFundActivity target, Context context) {

        Resources res = context.getResources();
        target.strAddFundTitle = res.getString(R.string.add_fund_title);
        target.strTransferFundTitle = res.getString(R.string.transfer_fund_title);
        target.strAddFundsSuccessMessage = res.getString(R.string.add_funds_success_message);
        target.strTransferFundsSuccessMessage = res.getString(R.string.transfer_funds_success_message);
        target.strUnloadFundSuccessMessage = res.getString(R.string.unload_fund_success_message);
    }

    @Override
    public void unbind() {
    }
}
