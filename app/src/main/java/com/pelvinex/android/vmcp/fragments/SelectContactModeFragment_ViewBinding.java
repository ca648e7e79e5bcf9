/*
 * Connects SelectContactModeFragment to its inflated layout. The constructor looks up the required
 * contact list, routes clicks on the primary action button to nextClicked through a debouncing
 * listener, and loads the dialog body string. unbind reverses this and may run only once per
 * binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SelectContactModeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectContactModeFragment target;

  private View primaryActionView;

  @UiThread
  public SelectContactModeFragment_ViewBinding(final SelectContactModeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view: if the id is missing from the layout, the lookup fails and the error
    // message names the field.
    target.lvContactsList = Utils.findRequiredViewAsType(source, R.id.lvContactsList, "field 'lvContactsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'nextClicked'");
    primaryActionView = view;
    // The debouncing listener keeps rapid repeated taps from running nextClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strSelectContactModeDialogBody = res.getString(R.string.select_contact_mode_dialog_body);
  }

  @Override
  public void unbind() {
    SelectContactModeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContactsList = null;

    // The click listener is removed so the button no longer holds a reference to the fragment.
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    super.unbind();
  }
}
