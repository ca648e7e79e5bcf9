/*
 * Connects DeleteProfileFragment to its inflated view. The constructor finds the required
 * btPrimaryAction view, routes its debounced clicks to onDeleteClicked and loads the alert
 * description string into the fragment. unbind removes that click listener and may be called once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DeleteProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeleteProfileFragment target;

  private View btPrimaryAction;

  public DeleteProfileFragment_ViewBinding(final DeleteProfileFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onDeleteClicked'");
    btPrimaryAction = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so the prompt is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onDeleteClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
      fragment.strSettingsDeleteProfileAlertDesc = res.getString(R.string.settings_delete_profile_alert_desc);
  }

  @Override
  public void unbind() {
    DeleteProfileFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btPrimaryAction.setOnClickListener(null);
    btPrimaryAction = null;

    super.unbind();
  }
}
