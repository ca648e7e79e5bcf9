/*
 * Binds SetPasscodeActivity's two layout containers and four strings. Views are looked up under
 * the given root, which is the window decor view by default, and each must exist with the right
 * type. The strings come from that root's Context. unbind releases only the view fields and can
 * run just once.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SetPasscodeActivity_ViewBinding implements Unbinder {

    private SetPasscodeActivity target;

    public SetPasscodeActivity_ViewBinding(SetPasscodeActivity target) {
        // The decor view holds everything set by setContentView, so binding through this
        // constructor must happen after that call, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public SetPasscodeActivity_ViewBinding(SetPasscodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not a RelativeLayout; the description string names the field in that error.
        target.rlPaymentContainer = Utils.findRequiredViewAsType(source, R.id.rlPaymentContainer,
                "field 'rlPaymentContainer'", RelativeLayout.class);
        target.rlPasscodeContainer = Utils.findRequiredViewAsType(source, R.id.rlPasscodeContainer,
                "field 'rlPasscodeContainer'", RelativeLayout.class);

        Resources resources = source.getContext().getResources();
        target.strCbpQpPasscodeTitle = resources.getString(R.string.cbp_qp_passcode_title);
        target.strCbpSkittlePayInstore = resources.getString(R.string.cbp_skittle_payinstore);
        target.strCbpQpSavedPayments = resources.getString(R.string.cbp_qp_saved_payments);
        target.strCbpQpTokenNotValid = resources.getString(R.string.cbp_qp_token_not_valid);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, because the first call cleared
        // this.target.
        SetPasscodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view references are dropped; the string fields keep their values.
        target.rlPaymentContainer = null;
        target.rlPasscodeContainer = null;
    }
}
