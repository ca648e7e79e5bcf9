/*
 * Wires the load and transfer fund fragment to its inflated layout: the constructor looks up each
 * required view by id, checks its type and stores it in the fragment's field, then reads the
 * network error string from the source view's resources. unbind reverses this for the view fields
 * only, after which the parent binding clears its own.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.CustomKeypadView;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class BaseLoadTransferFundsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind fail.
     */
    private BaseLoadTransferFundsFragment target;

    @UiThread
    public BaseLoadTransferFundsFragment_ViewBinding(BaseLoadTransferFundsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from the layout
        // or the view has the wrong type.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", ValidatableEditText.class);
        target.tvAmountRange = Utils.findRequiredViewAsType(source, R.id.tvAmountRange, "field 'tvAmountRange'", TextView.class);
        target.customKeypadView = Utils.findRequiredViewAsType(source, R.id.kpKeyPadView, "field 'customKeypadView'", CustomKeypadView.class);
        // The accounts panel is a plain View field, so no type check is needed.
        target.svAccountsView = Utils.findRequiredView(source, R.id.svAddFundAccountsView, "field 'svAccountsView'");
        target.accountsDetailsView = Utils.findRequiredViewAsType(source, R.id.llAddFundAccountDetails
                , "field 'accountsDetailsView'", ViewGroup.class);
        target.btContinue = Utils.findRequiredViewAsType(source, R.id.btContinue, "field 'btContinue'", ProgressButton.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btPrimaryAction, "field 'btSubmit'", ProgressButton.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.progressBarGroup, "field 'pbProgress'", Group.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // This string field is left set by unbind, unlike the view fields.
        target.strErrorNetworkUnavailable = res.getString(R.string.error_network_unavailable_try_again);
    }

    @Override
    public void unbind() {
        BaseLoadTransferFundsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAmount = null;
        target.tvAmountRange = null;
        target.customKeypadView = null;
        target.svAccountsView = null;
        target.accountsDetailsView = null;
        target.btContinue = null;
        target.btSubmit = null;
        target.pbProgress = null;

        super.unbind();
    }
}
