/*
 * Copies one reset-password string from app resources into the activity's field. The one-argument
 * constructor uses the activity itself as the Context, and the View constructor uses the view's
 * Context.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity resetPasswordActivity) {
        this(resetPasswordActivity, resetPasswordActivity);
    }

    @Deprecated
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this(target, source.getContext());
    }

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, Context context) {
        target.strForgotPassResetPassword = context.getResources().getString(R.string.forgot_pass_reset_password);
    }

    /**
     * Left empty because only a resource string is bound, so there are no view or listener
     * references to clear.
     */
    @Override
    public void unbind() {
    }
}
