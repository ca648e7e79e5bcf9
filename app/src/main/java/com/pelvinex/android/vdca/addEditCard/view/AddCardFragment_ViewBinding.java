/*
 * Wires the add-card screen's views to AddCardFragment on top of the shared card-form bindings,
 * which the superclass constructor sets up first. It looks up the card number field, its input
 * layout, the address view stub and two clickable views. It attaches listeners that forward text
 * changes and clicks to fragment methods, and it loads the card-ready message string. unbind()
 * undoes this in reverse: it detaches each listener and nulls the fragment's fields, then lets the
 * base class clear its own.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.ValidatableTextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class AddCardFragment_ViewBinding extends BaseAddEditCardFragment_ViewBinding {
    private AddCardFragment target;
    /**
     * These views are kept only so unbind() can detach the listeners attached to them.
     */
    private View etCreditCardNumberView;
    private TextWatcher etCreditCardNumberTextWatcher;
    private View tvDontAddThisCardView;
    private View btPrimaryActionView;

    public AddCardFragment_ViewBinding(final AddCardFragment addCardFragment, View view) {
        super(addCardFragment, view);
        this.target = addCardFragment;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string is used in that error message.
        View view2 = Utils.findRequiredView(view, R.id.etCreditCardNumber, "field 'etCreditCardNumber' and method 'onCardNumberChanged'");
        addCardFragment.etCreditCardNumber = Utils.castView(view2, R.id.etCreditCardNumber, "field 'etCreditCardNumber'", ValidatableEditText.class);
        this.etCreditCardNumberView = view2;
        this.etCreditCardNumberTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only afterTextChanged forwards to the fragment, so it receives the full edited text
            // once per change; the other two callbacks do nothing.
            public void afterTextChanged(Editable s) {
                addCardFragment.onCardNumberChanged(s);
            }
        };
        ((TextView) view2).addTextChangedListener(this.etCreditCardNumberTextWatcher);
        // This uses the same stub id as the base class's addressViewStub, so both fields refer to
        // one ViewStub.
        addCardFragment.viewStub = Utils.findRequiredViewAsType(view, R.id.vsLayoutContainer, "field 'viewStub'", ViewStub.class);
        view2 = Utils.findRequiredView(view, R.id.tvdontAddAThisCard, "field 'tvdontAddAThisCard' and method 'dontAddAThisCardClicked'");
        addCardFragment.tvdontAddAThisCard = Utils.castView(view2, R.id.tvdontAddAThisCard, "field 'tvdontAddAThisCard'", TextView.class);
        this.tvDontAddThisCardView = view2;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls dontAddAThisCardClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                addCardFragment.dontAddAThisCardClicked();
            }
        });
        addCardFragment.etCreditCardNumberTextInputLayout = Utils.findRequiredViewAsType(view, R.id.etCreditCardNumberTextInputLayout, "field 'etCreditCardNumberTextInputLayout'", ValidatableTextInputLayout.class);
        // Only a click handler is bound for this view; no fragment field receives it.
        view2 = Utils.findRequiredView(view, R.id.btPrimaryAction, "method 'addCard'");
        this.btPrimaryActionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                addCardFragment.addCard();
            }
        });
        addCardFragment.strCbpGsmAddcardCardReadyMessage = view.getContext().getResources().getString(R.string.cbp_gsm_addcard_card_ready);
    }

    @Override
    public void unbind() {
        AddCardFragment target = this.target;
        // A second unbind() fails here because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etCreditCardNumber = null;
        target.viewStub = null;
        target.tvdontAddAThisCard = null;
        target.etCreditCardNumberTextInputLayout = null;
        ((TextView) this.etCreditCardNumberView).removeTextChangedListener(this.etCreditCardNumberTextWatcher);
        this.etCreditCardNumberTextWatcher = null;
        this.etCreditCardNumberView = null;
        this.tvDontAddThisCardView.setOnClickListener(null);
        this.tvDontAddThisCardView = null;
        this.btPrimaryActionView.setOnClickListener(null);
        this.btPrimaryActionView = null;
        // Base bindings are cleared last, the reverse of the constructor, which binds them first.
        super.unbind();
    }
}
