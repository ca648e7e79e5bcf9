/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the primary
 * button's click to btPrimaryActionClick. The constructor first lets BaseFragment_ViewBinding bind
 * the base class's views. Each lookup then throws if an id is missing from the layout or has the
 * wrong type. unbind undoes all of this in reverse: it clears every field, detaches the click
 * listener, and hands off to the base class. It may run only once per binding.
 */
package com.pelvinex.android.vdca.ezcard.payments.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class PaymentDueFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so that unbind can clear the fragment's fields. It is set to null there, which marks
     * the binding as cleared.
     */
    private PaymentDueFragment target;

    /**
     * Holds the primary button so unbind can remove the click listener attached in the
     * constructor.
     */
    private View view7f0b0192;

    public PaymentDueFragment_ViewBinding(final PaymentDueFragment target, View source) {
        // Base class views are bound before this class's own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. castView then checks that the view is a
        // ProgressButton. The description names both the field and the click method so that a
        // failure message says which binding broke.
        target.btPrimaryAction = Utils.castView(view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'btPrimaryActionClick'"), R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
        this.view7f0b0192 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches btPrimaryActionClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btPrimaryActionClick();
            }
        });
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
        target.tvTotalDueVal = Utils.findRequiredViewAsType(source, R.id.tvTotalDueVal, "field 'tvTotalDueVal'", TextView.class);
        target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
        target.layPastDue = Utils.findRequiredViewAsType(source, R.id.layPastDue, "field 'layPastDue'", LinearLayout.class);
        target.tvPastDue = Utils.findRequiredViewAsType(source, R.id.tvPastDue, "field 'tvPastDue'", TextView.class);
        target.llMinPayment = Utils.findRequiredViewAsType(source, R.id.llMinPayment, "field 'llMinPayment'", LinearLayout.class);
        target.tvMinDueBy = Utils.findRequiredViewAsType(source, R.id.tvMinDueBy, "field 'tvMinDueBy'", TextView.class);
        target.tvMinDueVal = Utils.findRequiredViewAsType(source, R.id.tvMinDueVal, "field 'tvMinDueVal'", TextView.class);
        target.tvDueByVal = Utils.findRequiredViewAsType(source, R.id.tvDueByVal, "field 'tvDueByVal'", TextView.class);
        target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tvLastDate, "field 'tvLastDate'", TextView.class);
        target.tvLastPayment = Utils.findRequiredViewAsType(source, R.id.tvLastPayment, "field 'tvLastPayment'", TextView.class);
        target.tvLastDateVal = Utils.findRequiredViewAsType(source, R.id.tvLastDateVal, "field 'tvLastDateVal'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // The separators are bound as plain View, so no type cast is checked for them.
        target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
        target.separator3 = Utils.findRequiredView(source, R.id.separator3, "field 'separator3'");
        target.llLastPayment = Utils.findRequiredViewAsType(source, R.id.llLastPayment, "field 'llLastPayment'", LinearLayout.class);
        target.layDueDetails = Utils.findRequiredViewAsType(source, R.id.layDueDetails, "field 'layDueDetails'", LinearLayout.class);
        target.layDueBy = Utils.findRequiredViewAsType(source, R.id.layDueBy, "field 'layDueBy'", LinearLayout.class);
        target.layTotalDue = Utils.findRequiredViewAsType(source, R.id.layTotalDue, "field 'layTotalDue'", LinearLayout.class);
        target.layLastPaymentDetails = Utils.findRequiredViewAsType(source, R.id.layLastPaymentDetails, "field 'layLastPaymentDetails'", LinearLayout.class);
        target.layMinPaymentDetails = Utils.findRequiredViewAsType(source, R.id.layMinPaymentDetails, "field 'layMinPaymentDetails'", LinearLayout.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PaymentDueFragment target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any re-entry during unbinding is already seen as
        // cleared.
        this.target = null;

        target.btPrimaryAction = null;
        target.tvCardTitle = null;
        target.tvTotalDueVal = null;
        target.tvDueDate = null;
        target.layPastDue = null;
        target.tvPastDue = null;
        target.llMinPayment = null;
        target.tvMinDueBy = null;
        target.tvMinDueVal = null;
        target.tvDueByVal = null;
        target.tvLastDate = null;
        target.tvLastPayment = null;
        target.tvLastDateVal = null;
        target.container = null;
        target.separator2 = null;
        target.separator3 = null;
        target.llLastPayment = null;
        target.layDueDetails = null;
        target.layDueBy = null;
        target.layTotalDue = null;
        target.layLastPaymentDetails = null;
        target.layMinPaymentDetails = null;
        target.pbLoader = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // captures the fragment.
        view7f0b0192.setOnClickListener(null);
        view7f0b0192 = null;

        // Base bindings are released last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
