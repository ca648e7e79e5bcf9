/*
 * Wires MobileNumberErrorFragment's text view and its two button handlers to views in the inflated
 * layout, and undoes that wiring in unbind. The text view lookup checks its type. Each button gets
 * a debouncing listener that calls the matching click method. The button views are kept so unbind
 * can detach their listeners.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class MobileNumberErrorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MobileNumberErrorFragment target;

  private View searchAnotherNumberView;

  private View cardNumberInsteadView;

  public MobileNumberErrorFragment_ViewBinding(final MobileNumberErrorFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the id is missing or is not an AppCompatTextView; the description string names the
    // field in the error.
    target.txtMobileNumberError = Utils.findRequiredViewAsType(source, R.id.txtMobileNumberError, "field 'txtMobileNumberError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btSearchAnotherNumber, "method 'searchAnotherNumberClicked'");
    searchAnotherNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAnotherNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCardNumberInstead, "method 'cardNumberInsteadClicked'");
    cardNumberInsteadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNumberInsteadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNumberErrorFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMobileNumberError = null;

    // Detaching the listeners stops later taps from reaching a fragment whose field is now null.
    searchAnotherNumberView.setOnClickListener(null);
    searchAnotherNumberView = null;
    cardNumberInsteadView.setOnClickListener(null);
    cardNumberInsteadView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
