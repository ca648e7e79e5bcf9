/*
 * Binds the views of TransactionControlFragment's layout into its fields, wires four of those
 * views to the fragment's handler methods, and copies seven string resources into its string
 * fields. The constructor looks up each required view under source and casts it to the field's
 * type. For each of the four views that gets a listener, it also keeps a reference in this class
 * so unbind can detach the listener later. unbind undoes this in order: it clears target, nulls
 * every bound field, removes each listener, and then lets BaseFragment_ViewBinding release its own
 * bindings. unbind may run only once per instance.
 */
package com.pelvinex.android.vmcp.fragments;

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
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class TransactionControlFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released, which makes a second unbind throw.
   */
  private TransactionControlFragment target;

  /**
   * Kept apart from the target's field because unbind nulls the target's fields first but still
   * needs this view to remove its checked-change listener.
   */
  private View viewSwVctcSuspendCard;

  private View viewCbTransactionThreshold;

  /**
   * Held so unbind can remove this exact watcher; removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher viewEtTransactionThresholdTextWatcher;

  private View viewEtTransactionThreshold;

  private View viewBtPrimaryAction;

  public TransactionControlFragment_ViewBinding(final TransactionControlFragment target, View source) {
    // Runs BaseFragment_ViewBinding's binding against the same target and source before this class
    // binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field from
    // the description string, when the id is absent or the view has another type, so every id
    // bound here must exist in the layout.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.llCardControls = Utils.findRequiredViewAsType(source, R.id.llCardControls, "field 'llCardControls'", LinearLayout.class);
    target.llGranularControlsContainer = Utils.findRequiredViewAsType(source, R.id.llGranularControlsContainer, "field 'llGranularControlsContainer'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    // Views that get a listener are fetched untyped first, so the same View can be cast into the
    // field and also kept in viewSwVctcSuspendCard; the description names both field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.swVctcSuspendCard, "field 'swVctcSuspendCard' and method 'onSuspendCardCheckedChanged'");
    target.swVctcSuspendCard = Utils.castView(view, R.id.swVctcSuspendCard, "field 'swVctcSuspendCard'", SwitchCompat.class);
    viewSwVctcSuspendCard = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSuspendCardCheckedChanged(isChecked);
      }
    });
    // Cast to LinearLayout, so the view with this id must be a LinearLayout in the layout or
    // binding throws.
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
    viewCbTransactionThreshold = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.tvBlockAtmWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvBlockAtmWithdrawal, "field 'tvBlockAtmWithdrawal'", TextView.class);
    // The three block checkboxes are bound as plain fields, and this class attaches no listener to
    // them.
    target.cbBlockInternationalTxn = Utils.findRequiredViewAsType(source, R.id.cbBlockInternationalTxn, "field 'cbBlockInternationalTxn'", CheckBox.class);
    target.tvBlockInternationalTxn = Utils.findRequiredViewAsType(source, R.id.tvBlockInternationalTxn, "field 'tvBlockInternationalTxn'", TextView.class);
    target.cbBlockAtmWithdrawal = Utils.findRequiredViewAsType(source, R.id.cbBlockAtmWithdrawal, "field 'cbBlockAtmWithdrawal'", CheckBox.class);
    target.tvBlockECommerceTxn = Utils.findRequiredViewAsType(source, R.id.tvBlockECommerceTxn, "field 'tvBlockECommerceTxn'", TextView.class);
    target.cbBlockECommerceTxn = Utils.findRequiredViewAsType(source, R.id.cbBlockECommerceTxn, "field 'cbBlockECommerceTxn'", CheckBox.class);
    target.tvTransactionControlTerms = Utils.findRequiredViewAsType(source, R.id.tvTransactionControlTerms, "field 'tvTransactionControlTerms'", TextView.class);
    target.flTransactionThreshold = Utils.findRequiredViewAsType(source, R.id.flTransactionThreshold, "field 'flTransactionThreshold'", FloatLabelLayout.class);
    // One view serves three roles, as the field, a focus-change source and a text-change source,
    // and all three are undone in unbind.
    view = Utils.findRequiredView(source, R.id.etTransactionThreshold, "field 'etTransactionThreshold', method 'onFocusChange', and method 'onThresholdAmountChanged'");
    target.etTransactionThreshold = Utils.castView(view, R.id.etTransactionThreshold, "field 'etTransactionThreshold'", ValidatableEditText.class);
    viewEtTransactionThreshold = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged is forwarded, on every edit including setText from code; the handler gets
    // no text, so it must read etTransactionThreshold itself.
    viewEtTransactionThresholdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onThresholdAmountChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtTransactionThresholdTextWatcher);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'onClick'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    viewBtPrimaryAction = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its reset runs on the
    // main thread, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Separators are bound as plain View, and their ids drop the Separator suffix used by the
    // field names.
    target.vBlockAtmWithdrawalSeparator = Utils.findRequiredView(source, R.id.vBlockAtmWithdrawal, "field 'vBlockAtmWithdrawalSeparator'");
    target.vBlockInternationalTxnSeparator = Utils.findRequiredView(source, R.id.vBlockInternationalTxn, "field 'vBlockInternationalTxnSeparator'");
    target.vBlockECommerceTxnSeparator = Utils.findRequiredView(source, R.id.vBlockECommerceTxn, "field 'vBlockECommerceTxnSeparator'");
    target.tvRestrictTransactions = Utils.findRequiredViewAsType(source, R.id.tvRestrictTransactions, "field 'tvRestrictTransactions'", TextView.class);

    // Strings are read once from the resources of source's context at bind time and are not
    // refreshed afterwards.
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
    // A second unbind throws here instead of running into the fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the guard above.
    this.target = null;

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

    ((CompoundButton) viewSwVctcSuspendCard).setOnCheckedChangeListener(null);
    viewSwVctcSuspendCard = null;
    ((CompoundButton) viewCbTransactionThreshold).setOnCheckedChangeListener(null);
    viewCbTransactionThreshold = null;
    viewEtTransactionThreshold.setOnFocusChangeListener(null);
    ((TextView) viewEtTransactionThreshold).removeTextChangedListener(viewEtTransactionThresholdTextWatcher);
    viewEtTransactionThresholdTextWatcher = null;
    viewEtTransactionThreshold = null;
    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
