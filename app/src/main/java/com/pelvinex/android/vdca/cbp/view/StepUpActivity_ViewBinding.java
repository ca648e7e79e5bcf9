/*
 * Binds StepUpActivity's annotated views and strings to their layout resources and clears the
 * views again on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set, as onCreate does before ButterKnife.bind. Each lookup fails at bind
 * time if an id is missing or its view has another type, and the string fields are filled once
 * from resources.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class StepUpActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which also marks that the bindings were cleared.
     */
    private StepUpActivity target;

    public StepUpActivity_ViewBinding(StepUpActivity target) {
        // The decor view is the window's root, so any view set through setContentView can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public StepUpActivity_ViewBinding(StepUpActivity target, View source) {
        this.target = target;

        // The quoted text names the field and is used only in the exception thrown when the view
        // is absent or of the wrong type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbStepUpOptionsLoad, "field 'progressBar'", ProgressBar.class);
        target.stepUpOptionsGroup = Utils.findRequiredViewAsType(source, R.id.stepUpOptionsGroup, "field 'stepUpOptionsGroup'", Group.class);
        target.enterOptLayout = Utils.findRequiredViewAsType(source, R.id.enterOptLayout, "field 'enterOptLayout'", LinearLayout.class);
        target.stepUpOptionsContainer = Utils.findRequiredViewAsType(source, R.id.stepUpOptionsContainer, "field 'stepUpOptionsContainer'", LinearLayout.class);
        target.tvVerifyCodeText = Utils.findRequiredViewAsType(source, R.id.tvVerifyCodeText, "field 'tvVerifyCodeText'", TextView.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.btPrimaryAction, "field 'continueButton'", ProgressButton.class);
        target.resendButton = Utils.findRequiredViewAsType(source, R.id.btSecondaryAction, "field 'resendButton'", ProgressButton.class);
        target.etEnteredCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etEnteredCode'", ValidatableEditText.class);

        // Strings are read from the source view's context, here the activity, once per bind.
        Resources res = source.getContext().getResources();
        target.cbp_verify_call_csr = res.getString(R.string.cbp_verify_call_csr);
        target.cbp_verify_otp_helper = res.getString(R.string.cbp_verify_otp_helper);
        target.strCbpVerifyCodeSent = res.getString(R.string.cbp_verify_code_sent);
    }

    @Override
    public void unbind() {
        StepUpActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the bound strings keep their values.
        target.progressBar = null;
        target.stepUpOptionsGroup = null;
        target.enterOptLayout = null;
        target.stepUpOptionsContainer = null;
        target.tvVerifyCodeText = null;
        target.continueButton = null;
        target.resendButton = null;
        target.etEnteredCode = null;
    }
}
