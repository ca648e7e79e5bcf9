/*
 * Connects a HeaderViewHolder to its row view. The constructor finds the header text view and
 * loads the past trips string, and unbind clears the view reference, once only.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TravelNoticesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private TravelNoticesAdapter.HeaderViewHolder target;

    public TravelNoticesAdapter$HeaderViewHolder_ViewBinding(TravelNoticesAdapter.HeaderViewHolder target,
            View source) {
        this.target = target;
        // Throws if the row has no view with this id or if that view is not a TextView.
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_header, "field 'tvHeader'",
                TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.pastTrips = res.getString(R.string.vtns_past_trips);
    }

    @Override
    public void unbind() {
        TravelNoticesAdapter.HeaderViewHolder target = this.target;
        // Unbinding twice throws; pastTrips stays set because only the view is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
    }
}
