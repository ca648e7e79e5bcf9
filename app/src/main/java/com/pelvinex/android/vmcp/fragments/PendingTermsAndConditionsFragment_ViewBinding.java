/*
 * Binds a PendingTermsAndConditionsFragment's views, one click handler and five string resources
 * from its inflated layout, and later releases them. The constructor fills the fragment's fields
 * from the given source view. unbind clears the view fields and the listener exactly once; a
 * second call throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PendingTermsAndConditionsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held so unbind can reach the fragment's fields; set to null by unbind, which marks the
     * bindings as cleared.
     */
    private PendingTermsAndConditionsFragment target;

    /**
     * Kept only so unbind can detach the click listener from this button.
     */
    private View viewBtPrimaryAction;

    public PendingTermsAndConditionsFragment_ViewBinding(final PendingTermsAndConditionsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested class.
        target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
        target.tvTermsAndPrivacy = Utils.findRequiredViewAsType(source, R.id.tvTermsAndPrivacy, "field 'tvTermsAndPrivacy'", TextView.class);
        target.pbTermsAndConditionLoader = Utils.findRequiredViewAsType(source, R.id.pbTermsAndConditionLoader, "field 'pbTermsAndConditionLoader'", ProgressBar.class);
        target.contentViewGroup = Utils.findRequiredViewAsType(source, R.id.contentViewGroup, "field 'contentViewGroup'", Group.class);
        view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'acceptClicked'");
        viewBtPrimaryAction = view;
        // The debouncing listener ignores rapid repeat clicks, so one double tap does not run
        // acceptClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acceptClicked();
            }
        });
        // The strings are read once, from the source view's context, when the binding is created.
        Resources resources = source.getContext().getResources();
        target.strTcAcceptTcText = resources.getString(R.string.tc_accept_tc_text);
        target.strTcAcceptMessage = resources.getString(R.string.tc_accept_message);
        target.strTechnicalErrorMessage = resources.getString(R.string.technical_error_message);
        target.strCountrySpecificLegalTxt = resources.getString(R.string.country_specific_legal_text);
        target.strTcAcceptTcTextLink = resources.getString(R.string.tc_accept_tc_pending_link);
    }

    @Override
    public void unbind() {
        PendingTermsAndConditionsFragment target = this.target;
        // A second unbind fails here instead of dereferencing the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the string fields keep their values after unbind.
        target.cbAccept = null;
        target.tvTermsAndPrivacy = null;
        target.pbTermsAndConditionLoader = null;
        target.contentViewGroup = null;

        viewBtPrimaryAction.setOnClickListener(null);
        viewBtPrimaryAction = null;

        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }
}
