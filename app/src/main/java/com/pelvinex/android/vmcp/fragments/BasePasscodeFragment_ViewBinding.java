/*
 * Binds the passcode fragment's card image, texts, four digit fields, keypad and progress bar by
 * id from the inflated layout, and unbind clears those same fields before handing off to the
 * parent binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.PasscodeKeypadView;

public class BasePasscodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind, which uses null here to detect a repeated call.
   */
  private BasePasscodeFragment target;

  @UiThread
  public BasePasscodeFragment_ViewBinding(BasePasscodeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type stops binding with an exception naming the field.
    target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'ivCardArt'", ImageView.class);
    target.tvPasscodeDetails = Utils.findRequiredViewAsType(source, R.id.tvPasscodeDetails, "field 'tvPasscodeDetails'", TextView.class);
    target.tvPasscodeDetailsHelper = Utils.findRequiredViewAsType(source, R.id.tvPasscodeDetailsHelper, "field 'tvPasscodeDetailsHelper'", TextView.class);
    target.etPasscodeOne = Utils.findRequiredViewAsType(source, R.id.etPasscodeOne, "field 'etPasscodeOne'", EditText.class);
    target.etPasscodeTwo = Utils.findRequiredViewAsType(source, R.id.etPasscodeTwo, "field 'etPasscodeTwo'", EditText.class);
    target.etPasscodeThree = Utils.findRequiredViewAsType(source, R.id.etPasscodeThree, "field 'etPasscodeThree'", EditText.class);
    target.etPasscodeFour = Utils.findRequiredViewAsType(source, R.id.etPasscodeFour, "field 'etPasscodeFour'", EditText.class);
    target.pkvPasscodeEntry = Utils.findRequiredViewAsType(source, R.id.pkvPasscodeEntry, "field 'pkvPasscodeEntry'", PasscodeKeypadView.class);
    target.pbQuickAccess = Utils.findRequiredViewAsType(source, R.id.pbQuickAccess, "field 'pbQuickAccess'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BasePasscodeFragment target = this.target;
    // Unbinding twice is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardArt = null;
    target.tvPasscodeDetails = null;
    target.tvPasscodeDetailsHelper = null;
    target.etPasscodeOne = null;
    target.etPasscodeTwo = null;
    target.etPasscodeThree = null;
    target.etPasscodeFour = null;
    target.pkvPasscodeEntry = null;
    target.pbQuickAccess = null;

    // The parent clears its own fields last, after this class has dropped its reference to the
    // fragment.
    super.unbind();
  }
}
