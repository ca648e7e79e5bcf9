/*
 * Connects DeviceAdminInfoFragment to its view. It looks up the optional description TextView,
 * routes debounced btPrimaryAction clicks to userAccept and loads the verify string. unbind clears
 * the fragment's view field and the click listener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DeviceAdminInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeviceAdminInfoFragment target;

  private View btPrimaryAction;

  public DeviceAdminInfoFragment_ViewBinding(final DeviceAdminInfoFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    View view;
    // This lookup is optional, so secureDeviceDescTextView is left null instead of throwing if the
    // layout lacks this id, whereas btPrimaryAction below is required.
    fragment.secureDeviceDescTextView = Utils.findOptionalViewAsType(source, R.id.textview_secure_device_desc, "field 'secureDeviceDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'userAccept'");
    btPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.userAccept();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
      fragment.secureDeviceVerifyString = res.getString(R.string.secure_device_verify);
  }

  @Override
  public void unbind() {
    DeviceAdminInfoFragment target = this.target;
    // Throws on a second unbind; clearing the TextView field afterwards drops the fragment's hold
    // on the old view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secureDeviceDescTextView = null;

    btPrimaryAction.setOnClickListener(null);
    btPrimaryAction = null;

    super.unbind();
  }
}
