/*
 * Connects SelectDefaultCardFragment to its inflated layout. The constructor looks up the required
 * card list and how-to-pay text views and loads the two strings the fragment formats together.
 * unbind clears the view fields, throws if called a second time, and then lets the parent binding
 * clear its own fields.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SelectDefaultCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectDefaultCardFragment target;

  @UiThread
  public SelectDefaultCardFragment_ViewBinding(SelectDefaultCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id makes the lookup fail with a message naming the field.
    target.rvProvisionedCardsList = Utils.findRequiredViewAsType(source, R.id.rvProvisionedCardsList, "field 'rvProvisionedCardsList'", RecyclerView.class);
    target.tvHowToPay = Utils.findRequiredViewAsType(source, R.id.tvHowToPay, "field 'tvHowToPay'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are loaded here, so they are ready before onCreateView formats them.
    target.strHowToPay = res.getString(R.string.cbp_how_to_pay);
    target.strAppName = res.getString(R.string.app_name);
  }

  @Override
  public void unbind() {
    SelectDefaultCardFragment target = this.target;
    // The target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvisionedCardsList = null;
    target.tvHowToPay = null;

    super.unbind();
  }
}
