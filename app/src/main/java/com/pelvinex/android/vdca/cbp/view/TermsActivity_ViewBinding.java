/*
 * Binds TermsActivity's web view, spinner, button and strings to their resources, and wires the
 * primary button to onSubmit. The one-argument constructor searches the window's decor view, so
 * the layout must be set before binding. unbind clears the view fields and removes the click
 * listener, keeping a reference to the button only until then.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class TermsActivity_ViewBinding implements Unbinder {
    private TermsActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View btAgreeAndContinueView;

    public TermsActivity_ViewBinding(TermsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TermsActivity_ViewBinding(final TermsActivity target, View source) {
        this.target = target;

        View view;
        target.wvWebContent = Utils.findRequiredViewAsType(source, R.id.wvWebContent, "field 'wvWebContent'", WebView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        // The view is looked up untyped first because it serves both as the click target and,
        // after a checked cast, as the button field.
        view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btAgreeAndContinue' and method 'onSubmit'");
        target.btAgreeAndContinue = Utils.castView(view, R.id.btPrimaryAction, "field 'btAgreeAndContinue'", ProgressButton.class);
        btAgreeAndContinueView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself,
        // so a fast double tap runs onSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });

        // Strings come from the source view's context, read once per bind.
        Resources res = source.getContext().getResources();
        target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
        target.strTermsAndConditions = res.getString(R.string.cbp_verify_sms_terms_title);
        target.strCbpVerifyCodeSent = res.getString(R.string.cbp_verify_code_sent);
    }

    @Override
    public void unbind() {
        TermsActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvWebContent = null;
        target.pbLoading = null;
        target.btAgreeAndContinue = null;

        // Removing the listener drops its reference to the activity held through the view.
        btAgreeAndContinueView.setOnClickListener(null);
        btAgreeAndContinueView = null;
    }
}
