/*
 * Binds the fragment's four TextViews and two click targets after the base class binds its own
 * fields. Each click target calls back into the fragment, and unbind undoes all of this exactly
 * once.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class EnrollmentOptionsFragment_ViewBinding extends BaseFragment_ViewBinding
{
    /**
     * This stays non-null from construction until unbind; null means the bindings were cleared.
     */
    private EnrollmentOptionsFragment target;

    private View codeOptionView;
    private View cardOptionView;

    /**
     * The parameter named target is the root view, while the field this.target holds the fragment.
     */
    public EnrollmentOptionsFragment_ViewBinding(final EnrollmentOptionsFragment fragment, View target)
    {
        super(fragment, target);

        this.target = fragment;
        // Each lookup throws if the id is missing or is not a TextView, and the quoted text names
        // the field in that error.
        fragment.tvEnrollByCode = Utils.findRequiredViewAsType(target, R.id.tvEnrollByCode, "field 'tvEnrollByCode'", TextView.class);
        fragment.tvCodeDesc = Utils.findRequiredViewAsType(target, R.id.tvCodeDesc, "field 'tvCodeDesc'", TextView.class);
        fragment.tvEnrollByCard = Utils.findRequiredViewAsType(target, R.id.tvEnrollByCard, "field 'tvEnrollByCard'", TextView.class);
        fragment.tvCardDesc = Utils.findRequiredViewAsType(target, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);

        codeOptionView = Utils.findRequiredView(target, R.id.cvCodeOptionCard, "method 'launchCodeActivation'");
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a double tap logs and navigates once.
        codeOptionView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                fragment.launchCodeActivation();
            }
        });

        cardOptionView = Utils.findRequiredView(target, R.id.cvCardOption, "method 'launchCardActivation'");
        cardOptionView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                fragment.launchCardActivation();
            }
        });
    }

    @Override
    public void unbind()
    {
        EnrollmentOptionsFragment fragment = this.target;
        if (fragment == null)
        {
            // A second call to unbind fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.tvEnrollByCode = null;
        fragment.tvCodeDesc = null;
        fragment.tvEnrollByCard = null;
        fragment.tvCardDesc = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners.
        codeOptionView.setOnClickListener(null);
        codeOptionView = null;
        cardOptionView.setOnClickListener(null);
        cardOptionView = null;

        super.unbind();
    }
}
