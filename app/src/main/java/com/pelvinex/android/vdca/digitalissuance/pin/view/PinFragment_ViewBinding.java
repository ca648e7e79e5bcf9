/*
 * Connects PinFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns it to the matching fragment field, and routes clicks on the primary-action button
 * through a debouncing listener to onContinueClicked. unbind reverses this once, clearing the
 * fields and the click listener before the base class releases its own bindings. Because the
 * fragment binds whichever of its two layouts it inflated, each of them must contain every one of
 * these ids, the current-PIN views included.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class PinFragment_ViewBinding extends BaseFragment_ViewBinding {
    private com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment target;

    /**
     * Kept only so unbind can detach the listener from the same button it was attached to.
     */
    private View view7f0b0192;

    public PinFragment_ViewBinding(final com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment fragment, View source) {
        super(fragment, source);

        this.target = fragment;

        fragment.tvPinRequirements = Utils.findRequiredViewAsType(source, R.id.tvPinRequirements, "field 'tvPinRequirements'", TextView.class);
        fragment.flCurrentPin = Utils.findRequiredViewAsType(source, R.id.flCurrentPin, "field 'flCurrentPin'", FloatLabelLayout.class);
        fragment.vtCurrentPin = Utils.findRequiredViewAsType(source, R.id.vtCurrentPin, "field 'vtCurrentPin'", ValidatableEditText.class);
        fragment.vtNewPin = Utils.findRequiredViewAsType(source, R.id.vtNewPin, "field 'vtNewPin'", ValidatableEditText.class);
        fragment.vtConfirmPin = Utils.findRequiredViewAsType(source, R.id.vtConfirmPin, "field 'vtConfirmPin'", ValidatableEditText.class);
        fragment.tvHavingTrouble = Utils.findRequiredViewAsType(source, R.id.tvHavingTrouble, "field 'tvHavingTrouble'", TextView.class);
        fragment.tvContactUsWithPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUsWithPhoneNumber'", TextView.class);
        // Looked up as a plain View first so the same reference can take both the typed field cast
        // and the click listener.
        View view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btContinue' and method 'onContinueClicked'");
        fragment.btContinue = Utils.castView(view, R.id.btPrimaryAction, "field 'btContinue'", ProgressButton.class);
        view7f0b0192 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPinRequirements = null;
        target.flCurrentPin = null;
        target.vtCurrentPin = null;
        target.vtNewPin = null;
        target.vtConfirmPin = null;
        target.tvHavingTrouble = null;
        target.tvContactUsWithPhoneNumber = null;
        target.btContinue = null;

        view7f0b0192.setOnClickListener(null);
        view7f0b0192 = null;

        super.unbind();
    }
}
