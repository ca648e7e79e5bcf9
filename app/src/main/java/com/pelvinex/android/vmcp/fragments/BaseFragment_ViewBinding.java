/*
 * Fills BaseFragment's optional primary and secondary buttons and its two shared error strings.
 * Every fragment binding here calls this constructor first and this unbind last, so base fields
 * are set before subclass fields and cleared after them.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent, so layouts without these
    // buttons still bind.
    target.btPrimaryAction = Utils.findOptionalViewAsType(source, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    target.btSecondaryAction = Utils.findOptionalViewAsType(source, R.id.btSecondaryAction, "field 'btSecondaryAction'", ProgressButton.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strErrorInvalidForm = res.getString(R.string.error_invalid_form);
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // The target reference is the only record of binding state, and a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPrimaryAction = null;
    target.btSecondaryAction = null;
  }
}
