/*
 * Connects a CurrentItinerariesViewHolder to its row view. The constructor finds the day, month
 * and country text views and loads the two strings used for the country text, and unbind later
 * drops the view references. Each instance serves one holder and can be unbound only once.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TravelNoticesAdapter$CurrentItinerariesViewHolder_ViewBinding implements Unbinder {
    private TravelNoticesAdapter.CurrentItinerariesViewHolder target;

    public TravelNoticesAdapter$CurrentItinerariesViewHolder_ViewBinding(
            TravelNoticesAdapter.CurrentItinerariesViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the row or the view is not a
        // TextView, so the layout and the holder must agree.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'",
                TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'",
                TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'",
                TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.moreCountry = res.getString(R.string.vtns_country_more);
        target.wideChar = res.getString(R.string.vtns_country_wide_char);
    }

    @Override
    public void unbind() {
        TravelNoticesAdapter.CurrentItinerariesViewHolder target = this.target;
        // A second unbind throws; the two strings stay set because only the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvMonth = null;
        target.tvCountry = null;
    }
}
