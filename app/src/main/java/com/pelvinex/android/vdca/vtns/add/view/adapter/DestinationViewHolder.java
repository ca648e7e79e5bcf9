/*
 * Holds the views of one destination row, looked up once per inflated row, and can send an
 * accessibility event for that row after a short delay.
 */
package com.pelvinex.android.vdca.vtns.add.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.vmcp.R;

public class DestinationViewHolder extends RecyclerView.ViewHolder {

    public final ImageView location_iv;
    public final ImageView cross_error_iv;
    public final TextView add_destination_tv;
    public final TextView add_destination_error;
    private final int ACCESSIBILITY_DELAY_MILLI_SEC = 10;

    public DestinationViewHolder(View itemView) {
        super(itemView);
        location_iv = itemView.findViewById(R.id.location_iv);
        cross_error_iv = itemView.findViewById(R.id.cross_error_iv);
        add_destination_tv = itemView.findViewById(R.id.add_destination_tv);
        add_destination_error = itemView.findViewById(R.id.error_destination_tv);
    }

    /**
     * Delegates to AccessibilityUtil with the item view and a 10 ms delay; the adapter calls it on
     * every bind while a destination error is shown.
     */
    public void requestFocus(){
        AccessibilityUtil.sendAccessibilityEventWithDelay(itemView,ACCESSIBILITY_DELAY_MILLI_SEC);
    }
}
