/*
 * ButterKnife binding for the request-code fragment. The constructor finds the primary-action
 * button and the find-nearby-ATM view, stores the button in the fragment, routes both views'
 * clicks to the fragment's handlers, and loads the technical error string. unbind reverses these
 * steps, clearing the target, the button field and both listeners, then the base binding; a second
 * unbind is an error.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CardlessAtmRequestCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CardlessAtmRequestCodeFragment target;

    /**
     * Both views are kept so unbind can detach their listeners.
     */
    private View getCodeButtonView;
    private View findNearbyAtmView;

    @UiThread
    public CardlessAtmRequestCodeFragment_ViewBinding(final CardlessAtmRequestCodeFragment target, View source) {
        // The base binding first binds whatever BaseFragment itself declares.
        super(target, source);

        this.target = target;

        View view;
        // A layout without this id makes binding fail with an exception naming the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'getCodeButton' and method 'onClickGetCode'");
        // Checks that the view is a ProgressButton before it is assigned.
        target.getCodeButton = Utils.castView(view, R.id.btPrimaryAction, "field 'getCodeButton'", ProgressButton.class);
        getCodeButtonView = view;
        // The debouncing listener drops clicks that follow too closely on one another, so a double
        // tap does not trigger two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFindNearbyATM, "method 'onFindNearbyATMClicked'");
        findNearbyAtmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindNearbyATMClicked();
            }
        });
        Context context = source.getContext();
        // The string is resolved once, at bind time, from the layout's context.
        target.technicalErrorMessage = context.getResources().getString(R.string.technical_error_message);
    }

    @Override
    public void unbind() {
        CardlessAtmRequestCodeFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getCodeButton = null;

        // Clearing the listeners drops the anonymous classes that reference the fragment.
        this.getCodeButtonView.setOnClickListener(null);
        this.getCodeButtonView = null;
        this.findNearbyAtmView.setOnClickListener(null);
        this.findNearbyAtmView = null;

        super.unbind();
    }
}
