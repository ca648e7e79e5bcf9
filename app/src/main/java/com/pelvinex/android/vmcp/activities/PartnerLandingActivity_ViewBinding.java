/*
 * Binds the landing activity's views and click handlers on top of the base binding. The
 * constructor looks up the scroll view, primary button and fingerprint icon, failing if any is
 * missing. It also attaches debounced click listeners that call handleSignInClicked and
 * launchEnvChange. unbind reverses this by clearing the activity fields and listeners before the
 * base binding cleans up; a second call throws.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class PartnerLandingActivity_ViewBinding extends BaseLandingActivity_ViewBinding {
    private PartnerLandingActivity target;
    private View btPrimaryActionView;
    private View llIssuerLogoView;

    public PartnerLandingActivity_ViewBinding(PartnerLandingActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerLandingActivity_ViewBinding(PartnerLandingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.svSsoSignInView = Utils.findRequiredViewAsType(source, R.id.svSsoSignInView, "field 'svSsoSignInView'", ScrollView.class);
        // The raw view is kept so unbind can remove its listener. The cast is a separate step
        // because one lookup serves both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'handleSignInClicked'");
        target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
        btPrimaryActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleSignInClicked();
            }
        });

        target.ivFingerprintIcon = Utils.findRequiredViewAsType(source, R.id.ivFingerprintIcon, "field 'ivFingerprintIcon'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.llIssuerLogo, "method 'launchEnvChange'");
        llIssuerLogoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.launchEnvChange();
            }
        });

    }

    @Override
    public void unbind(){
        PartnerLandingActivity target = this.target;
        // Clearing target first makes any later unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svSsoSignInView = null;
        target.btPrimaryAction = null;
        target.ivFingerprintIcon = null;

        btPrimaryActionView.setOnClickListener(null);
        btPrimaryActionView = null;
        llIssuerLogoView.setOnClickListener(null);
        llIssuerLogoView = null;

        // The base binding is released only after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }

}
