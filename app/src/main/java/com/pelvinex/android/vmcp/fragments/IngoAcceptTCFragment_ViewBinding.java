/*
 * Connects an IngoAcceptTCFragment to its inflated layout. The constructor finds the terms text
 * view and the continue button and routes taps on the button to acceptRDCTerms. It also loads
 * three string resources into the fragment's fields. unbind reverses this and may run only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class IngoAcceptTCFragment_ViewBinding extends BaseFragment_ViewBinding {
    private IngoAcceptTCFragment target;

    private View pbContinueView;

    public IngoAcceptTCFragment_ViewBinding(final IngoAcceptTCFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvIngoTerms1 = Utils.findRequiredViewAsType(source, R.id.tvIngoTerms1, "field 'tvIngoTerms1'", TextView.class);
        // The button is both a field and a click target, so it is looked up once and kept in
        // pbContinueView so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.pbContinue, "field 'pbContinue' and method 'acceptRDCTerms'");
        target.pbContinue = Utils.castView(view, R.id.pbContinue, "field 'pbContinue'", ProgressButton.class);
        pbContinueView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one double tap
        // does not start two accept requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.acceptRDCTerms();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strIngoTermsText = res.getString(R.string.ingo_terms_text1);
        target.strTcLearnMore = res.getString(R.string.tc_learn_more);
        target.strLearnMoreUrl    = res.getString(R.string.learn_more_url);
    }

    @Override
    public void unbind() {
        IngoAcceptTCFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIngoTerms1 = null;
        target.pbContinue = null;

        pbContinueView.setOnClickListener(null);
        pbContinueView = null;

        super.unbind();
    }
}
