/*
 * Connects PayInStoreSettingsFragment to its inflated layout. The constructor looks up each
 * required view and casts it into the fragment's fields. It then attaches switch and row listeners
 * that call into the fragment, and loads the unavailable-settings string. unbind reverses this by
 * clearing the fields and listeners, so the fragment no longer holds the views.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PayInStoreSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a sign of a second
     * call.
     */
    private PayInStoreSettingsFragment target;

    /**
     * Kept so unbind can remove the listeners from the same views they were set on.
     */
    private View view2131428960;
    private View view2131428409;

    public PayInStoreSettingsFragment_ViewBinding(final PayInStoreSettingsFragment target,
            View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the description names the
        // field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.swSounds, "field 'swSounds' and method "
                + "'handleSoundsChecked'");
        target.swSounds = Utils.castView(view, R.id.swSounds, "field 'swSounds'", SwitchCompat.class);
        view2131428960 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.handleSoundsChecked(p0, p1);
                    }
                });
        target.tvSound = Utils.findRequiredViewAsType(source, R.id.tvSound, "field 'tvSound'",
                TextView.class);
        target.tvSoundHelper =
                Utils.findRequiredViewAsType(source, R.id.tvSoundHelper, "field 'tvSoundHelper'",
                        TextView.class);
        view = Utils.findRequiredView(source, R.id.llDefaultCard, "field 'llDefaultCard' and method "
                + "'launchSelectDefaultCard'");
        target.llDefaultCard =
                Utils.castView(view, R.id.llDefaultCard, "field 'llDefaultCard'",
                        LinearLayout.class);
        view2131428409 = view;
        // A debouncing listener, so rapid repeated taps on the card row are collapsed instead of
        // each calling launchSelectDefaultCard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchSelectDefaultCard();
            }
        });
        target.tvDefaultCard =
                Utils.findRequiredViewAsType(source, R.id.tvDefaultCard, "field 'tvDefaultCard'",
                        TextView.class);
        target.tvDefaultCardHelper =
                Utils.findRequiredViewAsType(source, R.id.tvDefaultCardHelper, "field "
                        + "'tvDefaultCardHelper'", TextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.strCbpGsmSettingsUnavailable =
                resources.getString(R.string.cbp_gsm_settings_unavailable);
    }

    @Override
    public void unbind() {
        PayInStoreSettingsFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing views that
        // are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swSounds = null;
        target.tvSound = null;
        target.tvSoundHelper = null;
        target.llDefaultCard = null;
        target.tvDefaultCard = null;
        target.tvDefaultCardHelper = null;

        ((CompoundButton) view2131428960).setOnCheckedChangeListener(null);
        view2131428960 = null;
        view2131428409.setOnClickListener(null);
        view2131428409 = null;

        // Parent bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
