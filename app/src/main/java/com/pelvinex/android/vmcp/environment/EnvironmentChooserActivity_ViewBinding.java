/*
 * Binds the chooser activity's view fields and its restart button to views found under a source
 * view, and undoes that binding again. The constructor looks up each required view by id and
 * assigns it straight to the activity's package-private fields. It also attaches a click listener
 * that calls restartApp. unbind clears those fields and removes the listener, and it may run only
 * once.
 */
package com.pelvinex.android.vmcp.environment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.R;

public class EnvironmentChooserActivity_ViewBinding implements Unbinder {
    private EnvironmentChooserActivity target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View restartAppView;

    public EnvironmentChooserActivity_ViewBinding(EnvironmentChooserActivity target) {
        // Without an explicit source, lookups search the activity window's decor view, which holds
        // the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public EnvironmentChooserActivity_ViewBinding(final EnvironmentChooserActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spEnvChooser, "field 'mSpinner'", Spinner.class);
        target.mVappId = Utils.findRequiredViewAsType(source, R.id.tvVAppId, "field 'mVappId'", TextView.class);
        target.mBaseUrl = Utils.findRequiredViewAsType(source, R.id.tvBaseUrl, "field 'mBaseUrl'", TextView.class);
        target.mVcoUrl = Utils.findRequiredViewAsType(source, R.id.tvVcoBaseUrl, "field 'mVcoUrl'", TextView.class);
        target.mExtAppID = Utils.findRequiredViewAsType(source, R.id.tvExtAppId, "field 'mExtAppID'", TextView.class);
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.etAppVersion, "field 'mAppVersion'", EditText.class);
        target.mGaTrackingOptions = Utils.findRequiredViewAsType(source, R.id.gaTrackingOptions, "field 'mGaTrackingOptions'", RadioGroup.class);
        target.mGtmTrackingOptions = Utils.findRequiredViewAsType(source, R.id.gtmTrackingOptions, "field 'mGtmTrackingOptions'", RadioGroup.class);
        target.mMvvmAlertsOptions = Utils.findRequiredViewAsType(source, R.id.mvvmAlertsOptions, "field 'mMvvmAlertsOptions'", RadioGroup.class);
        target.mCbpMvvmOptions = Utils.findRequiredViewAsType(source, R.id.cbpMvvmOptions, "field 'mCbpMvvmOptions'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btRestartApp, "method 'restartApp'");
        restartAppView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so restartApp is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.restartApp();
            }
        });
    }

    @Override
    public void unbind() {
        EnvironmentChooserActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinner = null;
        target.mVappId = null;
        target.mBaseUrl = null;
        target.mVcoUrl = null;
        target.mExtAppID = null;
        target.mAppVersion = null;
        target.mGaTrackingOptions = null;
        target.mGtmTrackingOptions = null;
        target.mMvvmAlertsOptions = null;
        target.mCbpMvvmOptions = null;

        // Detaching the listener drops the anonymous class's reference to the activity, so the
        // button no longer keeps it reachable.
        restartAppView.setOnClickListener(null);
        restartAppView = null;
    }
}
