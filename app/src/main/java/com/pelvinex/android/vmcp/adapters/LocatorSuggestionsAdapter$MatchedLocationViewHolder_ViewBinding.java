/*
 * Binds the street and city/state/zip text views of a suggestion row to the
 * MatchedLocationViewHolder by view id. unbind nulls both fields and throws if called again,
 * because the first call cleared the target reference.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorSuggestionsAdapter$MatchedLocationViewHolder_ViewBinding implements Unbinder {
  private LocatorSuggestionsAdapter.MatchedLocationViewHolder target;

  public LocatorSuggestionsAdapter$MatchedLocationViewHolder_ViewBinding(
      LocatorSuggestionsAdapter.MatchedLocationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not a TextView.
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.cityStateZip = Utils.findRequiredViewAsType(source, R.id.cityStateZip, "field 'cityStateZip'", TextView.class);
  }

  @Override
  public void unbind() {
    LocatorSuggestionsAdapter.MatchedLocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.street = null;
    target.cityStateZip = null;
  }
}
