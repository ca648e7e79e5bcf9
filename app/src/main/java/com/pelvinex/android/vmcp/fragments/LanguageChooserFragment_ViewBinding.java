/*
 * Connects a LanguageChooserFragment to its layout. It finds the radio group, the progress view
 * and the description text view, and loads four string resources into the fragment's fields.
 * ButterKnife.bind in onCreateView creates this object, so the fields are set before onViewCreated
 * calls populateView. unbind clears the view fields and may run only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LanguageChooserFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LanguageChooserFragment target;

    public LanguageChooserFragment_ViewBinding(LanguageChooserFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rgLanguages = Utils.findRequiredViewAsType(source, R.id.rgLanguages, "field 'rgLanguages'", RadioGroup.class);
        // Kept as a plain View because the fragment only changes its visibility.
        target.pbProgress = Utils.findRequiredView(source, R.id.progressBar, "field 'pbProgress'");
        target.tvLanguageDesc = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguageDesc'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strSetLanguageSuccess   = res.getString(R.string.set_language_success);
        target.strAnalyticsChangedLocale = res.getString(R.string.analytics_changed_locale);
        target.strSetLanguageDesc      = res.getString(R.string.set_language_description);
        target.strSetLanguageSmsFreeDesc = res.getString(R.string.set_language_sms_free_description);
    }

    @Override
    public void unbind() {
        LanguageChooserFragment target = this.target;
        // target is nulled by the first unbind, so a repeated call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgLanguages = null;
        target.pbProgress = null;
        target.tvLanguageDesc = null;

        super.unbind();
    }
}
