/*
 * ButterKnife binding for the first-time fragment. The constructor finds the get-code button and
 * the find-ATM view in the inflated layout, stores the button in the fragment, routes both views'
 * clicks to the fragment's handlers, and loads the technical error string. unbind undoes this: it
 * clears the target, the button field and both listeners, then lets the base binding clear its own
 * part. A binding can be unbound only once.
 */
package com.pelvinex.android.vdca.cardlessAtm.firstTimeUser;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CardlessAtmFirstTimeUserFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CardlessAtmFirstTimeUserFragment target;

    /**
     * Both views are kept so unbind can detach their listeners.
     */
    private View getCodeButtonView;
    private View findAtmView;

    @UiThread
    public CardlessAtmFirstTimeUserFragment_ViewBinding(final CardlessAtmFirstTimeUserFragment target, View source) {
        // The base binding handles whatever BaseFragment itself declares before this class binds
        // its own views.
        super(target, source);

        this.target = target;

        View view;
        // If the id is absent from the layout, this fails with an exception naming the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.cardless_atm_first_time_get_code_button, "field 'getCodeButton' and method 'getCodeButtonClicked'");
        // Checks that the view really is a ProgressButton before it is assigned to the fragment.
        target.getCodeButton = Utils.castView(view, R.id.cardless_atm_first_time_get_code_button, "field 'getCodeButton'", ProgressButton.class);
        getCodeButtonView = view;
        // The debouncing listener drops clicks that follow too closely on one another, so a quick
        // double tap does not send two get-code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCodeButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardless_atm_first_time_find_atm_textview, "method 'findAtmClicked'");
        findAtmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findAtmClicked();
            }
        });
        Context context = source.getContext();
        // The string is resolved once, at bind time, from the layout's context.
        target.technicalErrorMessage = context.getResources().getString(R.string.technical_error_message);
    }

    @Override
    public void unbind() {
        CardlessAtmFirstTimeUserFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getCodeButton = null;

        // Removing the listeners drops the anonymous classes that reference the fragment, so the
        // views no longer keep it reachable.
        this.getCodeButtonView.setOnClickListener(null);
        this.getCodeButtonView = null;
        this.findAtmView.setOnClickListener(null);
        this.findAtmView = null;

        // The base binding is cleared last, after this class's own references are gone.
        super.unbind();
    }
}
