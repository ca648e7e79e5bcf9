/*
 * Connects the quick-alerts fragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the matching fragment field, attaches listeners that forward
 * to the fragment's handler methods, and copies one integer and three string resources into
 * fields. Views carrying listeners are also kept here so that unbind can detach exactly those
 * listeners. unbind reverses all of this, can run only once per instance, and leaves the
 * fragment's bound fields null.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class QuickAlertsDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private QuickAlertsDetailsFragment target;

  /**
   * Kept together with its watcher so that unbind can remove exactly the listener added here.
   */
  private View viewTransactionLimit;

  private TextWatcher viewTransactionLimitTextWatcher;

  private View viewPrimaryAction;

  private View viewMaybeLater;

  public QuickAlertsDetailsFragment_ViewBinding(final QuickAlertsDetailsFragment target,
      View source) {
    // The superclass binds its own fields first and releases them last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view has the wrong
    // type.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvQuickAlertsDescription = Utils.findRequiredViewAsType(source, R.id.tvQuickAlertsDescription, "field 'tvQuickAlertsDescription'", TextView.class);
    target.alertInfoSeparator = Utils.findRequiredView(source, R.id.tvQuickAlertInfoSeparator, "field 'alertInfoSeparator'");
    target.alertsListSeparator = Utils.findRequiredView(source, R.id.tvAlertsListSeparator, "field 'alertsListSeparator'");
    target.tvQuickAlertLater = Utils.findRequiredViewAsType(source, R.id.tvQuickAlertLater, "field 'tvQuickAlertLater'", TextView.class);
    target.llQuickAlertsContainer = Utils.findRequiredViewAsType(source, R.id.llQuickAlertsContainer, "field 'llQuickAlertsContainer'", LinearLayout.class);
    target.llQuickAlertCrossBorder = Utils.findRequiredViewAsType(source, R.id.llQuickAlertCrossBorder, "field 'llQuickAlertCrossBorder'", LinearLayout.class);
    target.llQuickAlertCardNotPresent = Utils.findRequiredViewAsType(source, R.id.llQuickAlertCardNotPresent, "field 'llQuickAlertCardNotPresent'", LinearLayout.class);
    target.llGeneralPurchase = Utils.findRequiredViewAsType(source, R.id.llGeneralPurchase, "field 'llGeneralPurchase'", LinearLayout.class);
    target.llAlertActionContainer = Utils.findRequiredViewAsType(source, R.id.llAlertActionContainer, "field 'llAlertActionContainer'", LinearLayout.class);
    // One lookup serves the field and both handlers, and the description names all three for the
    // error message.
    view = Utils.findRequiredView(source, R.id.etTransactionLimit, "field 'etTransactionLimit', method 'onDoneClicked', and method 'onThresholdAmountChanged'");
    target.etTransactionLimit = Utils.castView(view, R.id.etTransactionLimit, "field 'etTransactionLimit'", EditText.class);
    viewTransactionLimit = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's result is returned as is; its false leaves the action unconsumed.
        return target.onDoneClicked();
      }
    });
    viewTransactionLimitTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Fires on every change, including the fragment's own setText calls, which the fragment's
        // formatNeeded toggle skips.
        target.onThresholdAmountChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTransactionLimitTextWatcher);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'onSetAlertClick'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    viewPrimaryAction = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, so
    // a quick double tap calls onSetAlertClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetAlertClick();
      }
    });
    target.tvQuickAlertCrossBorder = Utils.findRequiredViewAsType(source, R.id.tvQuickAlertCrossBorder, "field 'tvQuickAlertCrossBorder'", TextView.class);
    target.tvQuickAlertCardNotPresent = Utils.findRequiredViewAsType(source, R.id.tvQuickAlertCardNotPresent, "field 'tvQuickAlertCardNotPresent'", TextView.class);
    target.tvGeneralPurchase = Utils.findRequiredViewAsType(source, R.id.tvGeneralPurchase, "field 'tvGeneralPurchase'", TextView.class);
    target.tvGeneralPurchaseSuffix = Utils.findRequiredViewAsType(source, R.id.tvGeneralPurchaseSuffix, "field 'tvGeneralPurchaseSuffix'", TextView.class);
    // The maybe-later view has no field, only a click handler, so only the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tvMaybeLater, "method 'onMaybeLaterClicked'");
    viewMaybeLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMaybeLaterClicked();
      }
    });

    // Resource values are read once, from the source view's context, when the binding is created.
    Resources res = source.getContext().getResources();
    target.min = res.getInteger(R.integer.alert_threshold_min_range);
    target.strInvalidAmountError = res.getString(R.string.ctc_threshold_amount_error_message);
    target.strGeneralTxnPrefix = res.getString(R.string.quick_alert_transaction_info_prefix);
    target.strGeneralTxnSuffix = res.getString(R.string.quick_alert_transaction_info_suffix);
  }

  @Override
  public void unbind() {
    QuickAlertsDetailsFragment target = this.target;
    // A second unbind call fails immediately instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoader = null;
    target.tvQuickAlertsDescription = null;
    target.alertInfoSeparator = null;
    target.alertsListSeparator = null;
    target.tvQuickAlertLater = null;
    target.llQuickAlertsContainer = null;
    target.llQuickAlertCrossBorder = null;
    target.llQuickAlertCardNotPresent = null;
    target.llGeneralPurchase = null;
    target.llAlertActionContainer = null;
    target.etTransactionLimit = null;
    target.btPrimaryAction = null;
    target.tvQuickAlertCrossBorder = null;
    target.tvQuickAlertCardNotPresent = null;
    target.tvGeneralPurchase = null;
    target.tvGeneralPurchaseSuffix = null;

    ((TextView) viewTransactionLimit).setOnEditorActionListener(null);
    ((TextView) viewTransactionLimit).removeTextChangedListener(viewTransactionLimitTextWatcher);
    viewTransactionLimitTextWatcher = null;
    viewTransactionLimit = null;
    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;
    viewMaybeLater.setOnClickListener(null);
    viewMaybeLater = null;

    // The superclass unbind runs last, mirroring the constructor's order.
    super.unbind();
  }
}
