/*
 * ButterKnife binding for VerifyContactActivity: it loads the eight bound string resources into
 * the target's fields. Every constructor ends in the Context overload, which reads the strings
 * from that context's Resources. The binding holds no views, so unbind has nothing to release.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class VerifyContactActivity_ViewBinding implements Unbinder {
    /**
     * The activity serves as its own Context for resource lookup.
     */
    public VerifyContactActivity_ViewBinding(VerifyContactActivity target) {
        this(target, target);
    }

    /**
     * Looks up resources through the view's Context.
     */
    @Deprecated
    public VerifyContactActivity_ViewBinding(VerifyContactActivity target, View source) {
        this(target, source.getContext());
    }

    public VerifyContactActivity_ViewBinding(VerifyContactActivity target, Context context) {
        Resources res = context.getResources();
        target.strMupTitleVerifyEmail = res.getString(R.string.mup_title_verify_email);
        target.strMupMsgVerificationEmailSent = res.getString(R.string.mup_msg_verification_email_sent);
        target.strMupTitleVerifyMobile = res.getString(R.string.mup_title_verify_mobile);
        target.strMupMsgVerificationMsgSent = res.getString(R.string.mup_msg_verification_msg_sent);
        target.strVerifyContactTitle = res.getString(R.string.verify_contact_title);
        target.strMupMsgEmailVerified = res.getString(R.string.mup_msg_email_verified);
        target.strMupCodeVerified = res.getString(R.string.mup_code_verified);
        target.strMupMsgPhoneVerified = res.getString(R.string.mup_msg_phone_verified);
    }

    /**
     * Empty because only strings were assigned, and there are no view references or listeners to
     * clear.
     */
    @Override
    public void unbind() {
    }
}
