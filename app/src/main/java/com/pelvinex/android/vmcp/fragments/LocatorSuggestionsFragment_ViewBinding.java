/*
 * Binds the suggestions list and its empty-state message from the inflated view into a
 * LocatorSuggestionsFragment, after the base binding has handled the BaseFragment fields.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorSuggestionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LocatorSuggestionsFragment target;

  public LocatorSuggestionsFragment_ViewBinding(LocatorSuggestionsFragment target, View source) {
    // The parent binding runs first, so the base fragment's fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.locatorList = Utils.findRequiredViewAsType(source, R.id.rvLocatorList, "field 'locatorList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tvNoLocationMsg, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    LocatorSuggestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locatorList = null;
    target.emptyView = null;

    // This class's fields are cleared before the base binding clears its own, which undoes the
    // setup in reverse order.
    super.unbind();
  }
}
