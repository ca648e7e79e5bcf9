/*
 * Binds the views of a card transaction-control screen to fields of a TransactionControlFragment,
 * sends their events to fragment methods, and releases all of it again in unbind. The constructor
 * finds each view by id under the source view, checks and casts it to the field's type, and
 * attaches listeners to four views: the suspend switch, the threshold checkbox, the threshold
 * input (focus and text changes) and the primary action button. It also copies seven string
 * resources into fragment fields. The four views with listeners are also kept in private fields,
 * so unbind can detach those listeners after the fragment's own fields are nulled. A binding can
 * be unbound once; a second unbind throws.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class TransactionControlFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; set to null by unbind, and that null is how a second unbind is detected.
   */
  private TransactionControlFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field before it removes this
   * view's checked-change listener.
   */
  private View suspendCardSwitchView;

  private View transactionThresholdCheckBoxView;

  private View transactionThresholdInputView;

  /**
   * Held so unbind can pass this same instance to removeTextChangedListener, which removes a
   * watcher only when given the object that was added.
   */
  private TextWatcher transactionThresholdTextWatcher;

  private View primaryActionView;

  public TransactionControlFragment_ViewBinding(final TransactionControlFragment target,
      View source) {
    // The base binding binds its own views first; unbind does the reverse and calls the base class
    // last.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so the raw View can be passed
    // to the listener setters after the typed cast.
    View view;
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.llCardControls = Utils.findRequiredViewAsType(source, R.id.llCardControls, "field 'llCardControls'", LinearLayout.class);
    target.llGranularControlsContainer = Utils.findRequiredViewAsType(source, R.id.llGranularControlsContainer, "field 'llGranularControlsContainer'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    // The description names both the field and the handler, so the exception thrown for a missing
    // id says which binding needs it.
    view = Utils.findRequiredView(source, R.id.swVctcSuspendCard, "field 'swVctcSuspendCard' and method 'onSuspendCardCheckedChanged'");
    target.swVctcSuspendCard = Utils.castView(view, R.id.swVctcSuspendCard, "field 'swVctcSuspendCard'", SwitchCompat.class);
    suspendCardSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the CompoundButton argument is dropped.
        target.onSuspendCardCheckedChanged(p1);
      }
    });
    // The class given here must match the view's real class in the layout, or binding throws as
    // soon as the fragment's view is bound.
    target.rlSuspendCard = Utils.findRequiredViewAsType(source, R.id.rlSuspendCard, "field 'rlSuspendCard'", LinearLayout.class);
    target.rlTransactionThreshold = Utils.findRequiredViewAsType(source, R.id.rlTransactionThreshold, "field 'rlTransactionThreshold'", RelativeLayout.class);
    target.rlBlockInternationalTxn = Utils.findRequiredViewAsType(source, R.id.rlBlockInternationalTxn, "field 'rlBlockInternationalTxn'", RelativeLayout.class);
    target.rlBlockAtmWithdrawal = Utils.findRequiredViewAsType(source, R.id.rlBlockAtmWithdrawal, "field 'rlBlockAtmWithdrawal'", RelativeLayout.class);
    target.rlBlockECommerceTxn = Utils.findRequiredViewAsType(source, R.id.rlBlockECommerceTxn, "field 'rlBlockECommerceTxn'", RelativeLayout.class);
    target.tvSuspendCardToggle = Utils.findRequiredViewAsType(source, R.id.tvSuspendCardToggle, "field 'tvSuspendCardToggle'", TextView.class);
    target.tvSuspendCardToggleInfo = Utils.findRequiredViewAsType(source, R.id.tvSuspendCardToggleInfo, "field 'tvSuspendCardToggleInfo'", TextView.class);
    target.tvTransactionThreshold = Utils.findRequiredViewAsType(source, R.id.tvTransactionThreshold, "field 'tvTransactionThreshold'", TextView.class);
    target.tvTransactionThresholdInfo = Utils.findRequiredViewAsType(source, R.id.tvTransactionThresholdInfo, "field 'tvTransactionThresholdInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbTransactionThreshold, "field 'cbTransactionThreshold' and method 'onCheckedChanged'");
    target.cbTransactionThreshold = Utils.castView(view, R.id.cbTransactionThreshold, "field 'cbTransactionThreshold'", CheckBox.class);
    transactionThresholdCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Unlike the suspend switch, this handler gets the CompoundButton as well as the new
        // state.
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvBlockAtmWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvBlockAtmWithdrawal, "field 'tvBlockAtmWithdrawal'", TextView.class);
    target.cbBlockInternationalTxn = Utils.findRequiredViewAsType(source, R.id.cbBlockInternationalTxn, "field 'cbBlockInternationalTxn'", CheckBox.class);
    target.tvBlockInternationalTxn = Utils.findRequiredViewAsType(source, R.id.tvBlockInternationalTxn, "field 'tvBlockInternationalTxn'", TextView.class);
    target.cbBlockAtmWithdrawal = Utils.findRequiredViewAsType(source, R.id.cbBlockAtmWithdrawal, "field 'cbBlockAtmWithdrawal'", CheckBox.class);
    target.tvBlockECommerceTxn = Utils.findRequiredViewAsType(source, R.id.tvBlockECommerceTxn, "field 'tvBlockECommerceTxn'", TextView.class);
    target.cbBlockECommerceTxn = Utils.findRequiredViewAsType(source, R.id.cbBlockECommerceTxn, "field 'cbBlockECommerceTxn'", CheckBox.class);
    target.tvTransactionControlTerms = Utils.findRequiredViewAsType(source, R.id.tvTransactionControlTerms, "field 'tvTransactionControlTerms'", TextView.class);
    target.flTransactionThreshold = Utils.findRequiredViewAsType(source, R.id.flTransactionThreshold, "field 'flTransactionThreshold'", FloatLabelLayout.class);
    // One view gets three hookups here: the typed field, a focus listener and a text watcher.
    view = Utils.findRequiredView(source, R.id.etTransactionThreshold, "field 'etTransactionThreshold', method 'onFocusChange', and method 'onThresholdAmountChanged'");
    target.etTransactionThreshold = Utils.castView(view, R.id.etTransactionThreshold, "field 'etTransactionThreshold'", ValidatableEditText.class);
    transactionThresholdInputView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Called on both gaining and losing focus; the boolean tells the fragment which one
        // happened.
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards, and with no arguments, so the fragment reads the current text
    // itself; it is called once for each edit, including edits made in code.
    transactionThresholdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onThresholdAmountChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(transactionThresholdTextWatcher);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'onClick'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    primaryActionView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Separators are bound as plain View with no type check; their ids differ from the field names
    // they fill.
    target.vBlockAtmWithdrawalSeparator = Utils.findRequiredView(source, R.id.vBlockAtmWithdrawal, "field 'vBlockAtmWithdrawalSeparator'");
    target.vBlockInternationalTxnSeparator = Utils.findRequiredView(source, R.id.vBlockInternationalTxn, "field 'vBlockInternationalTxnSeparator'");
    target.vBlockECommerceTxnSeparator = Utils.findRequiredView(source, R.id.vBlockECommerceTxn, "field 'vBlockECommerceTxnSeparator'");
    target.tvRestrictTransactions = Utils.findRequiredViewAsType(source, R.id.tvRestrictTransactions, "field 'tvRestrictTransactions'", TextView.class);
    // Strings come from the source view's context, so they follow that context's configuration,
    // such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strVctcTermsInfo = res.getString(R.string.card_controls_terms_info);
    target.strCardReactivated = res.getString(R.string.ctc_card_reactivation_success);
    target.strCardSuspended = res.getString(R.string.ctc_card_suspend_success);
    target.strCardControlsUpdated = res.getString(R.string.ctc_update_controls_success);
    target.strThresholdErrorMessage = res.getString(R.string.ctc_threshold_amount_error_message);
    target.strTermsAndConditionUrl = res.getString(R.string.terms_conditions);
    target.strPrivacyPolicyUrl = res.getString(R.string.privacy_policy);
  }

  @Override
  public void unbind() {
    TransactionControlFragment target = this.target;
    // Guards against a second unbind, because the fields and listeners below are already gone
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no references to views from a view hierarchy it no
    // longer shows.
    target.pbLoader = null;
    target.llCardControls = null;
    target.llGranularControlsContainer = null;
    target.ivLock = null;
    target.swVctcSuspendCard = null;
    target.rlSuspendCard = null;
    target.rlTransactionThreshold = null;
    target.rlBlockInternationalTxn = null;
    target.rlBlockAtmWithdrawal = null;
    target.rlBlockECommerceTxn = null;
    target.tvSuspendCardToggle = null;
    target.tvSuspendCardToggleInfo = null;
    target.tvTransactionThreshold = null;
    target.tvTransactionThresholdInfo = null;
    target.cbTransactionThreshold = null;
    target.tvBlockAtmWithdrawal = null;
    target.cbBlockInternationalTxn = null;
    target.tvBlockInternationalTxn = null;
    target.cbBlockAtmWithdrawal = null;
    target.tvBlockECommerceTxn = null;
    target.cbBlockECommerceTxn = null;
    target.tvTransactionControlTerms = null;
    target.flTransactionThreshold = null;
    target.etTransactionThreshold = null;
    target.btPrimaryAction = null;
    target.vBlockAtmWithdrawalSeparator = null;
    target.vBlockInternationalTxnSeparator = null;
    target.vBlockECommerceTxnSeparator = null;
    target.tvRestrictTransactions = null;

    ((CompoundButton) suspendCardSwitchView).setOnCheckedChangeListener(null);
    // The listener is removed first through this private reference, because the fragment's field
    // was nulled above.
    suspendCardSwitchView = null;
    ((CompoundButton) transactionThresholdCheckBoxView).setOnCheckedChangeListener(null);
    transactionThresholdCheckBoxView = null;
    // Both focus and text listeners must be removed from the input while the watcher reference is
    // still set; nulling it first would leave the watcher attached.
    transactionThresholdInputView.setOnFocusChangeListener(null);
    ((TextView) transactionThresholdInputView).removeTextChangedListener(transactionThresholdTextWatcher);
    transactionThresholdTextWatcher = null;
    transactionThresholdInputView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    // Base-class views are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
