/*
 * Connects the fragment's fields and handlers to views in the inflated layout. The constructor
 * fills the progress view, the input layout and both edit texts. It routes card-number edits to
 * onCardNumberChanged, expiry editor actions to doneClickedFromCardExpirationField, and primary
 * button clicks to continueClicked. The views that get listeners are kept, so unbind can detach
 * those listeners after nulling the fragment's fields.
 */
package com.pelvinex.android.vdca.carddetails.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.ValidatableTextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class CardDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardDetailsFragment target;

  private View etCreditCardNumberView;

  private TextWatcher etCreditCardNumberTextWatcher;

  private View etCardExpirationView;

  private View btPrimaryActionView;

  public CardDetailsFragment_ViewBinding(final CardDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field or method that needs the view and is used in the error
    // raised when the id is missing from the layout.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", RelativeLayout.class);
    target.etCreditCardNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.etCreditCardNumberTextInputLayout, "field 'etCreditCardNumberTextInputLayout'", ValidatableTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etCreditCardNumber, "field 'etCreditCardNumber' and method 'onCardNumberChanged'");
    target.etCreditCardNumber = Utils.castView(view, R.id.etCreditCardNumber, "field 'etCreditCardNumber'", ValidatableEditText.class);
    etCreditCardNumberView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, matching
    // the AFTER_TEXT_CHANGED binding.
    etCreditCardNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onCardNumberChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etCreditCardNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.etCardExpiration, "field 'etCardExpiration' and method 'doneClickedFromCardExpirationField'");
    target.etCardExpiration = Utils.castView(view, R.id.etCardExpiration, "field 'etCardExpiration'", ValidatableEditText.class);
    etCardExpirationView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.doneClickedFromCardExpirationField();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    btPrimaryActionView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap calls
    // continueClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailsFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of releasing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.etCreditCardNumberTextInputLayout = null;
    target.etCreditCardNumber = null;
    target.etCardExpiration = null;

    ((TextView) etCreditCardNumberView).removeTextChangedListener(etCreditCardNumberTextWatcher);
    etCreditCardNumberTextWatcher = null;
    etCreditCardNumberView = null;
    ((TextView) etCardExpirationView).setOnEditorActionListener(null);
    etCardExpirationView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    super.unbind();
  }
}
