/*
 * Wires an AddItineraryFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it on the fragment. It attaches click listeners that call the fragment's
 * handler methods, and it copies four localized strings from the layout's resources into fragment
 * fields. unbind reverses this: it nulls the fragment's view fields and detaches every listener
 * before calling the base binding's unbind. unbind works at most once per binding, since a second
 * call throws.
 */
package com.pelvinex.android.vdca.vtns.add.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class AddItineraryFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so unbind can clear the same fragment; it is set to null on unbind and doubles as the
     * already-unbound marker.
     */
    private AddItineraryFragment target;

    /**
     * These four View fields hold the views that carry listeners, so unbind can detach them even
     * where the fragment has no field for the view.
     */
    private View btDeleteTripView;

    private View departureRlView;

    private View returnRlView;

    private View btPrimaryActionView;

    public AddItineraryFragment_ViewBinding(final AddItineraryFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent from source
        // or the view is not a TextView, so a layout missing any of these ids cannot bind.
        target.destination_tv = Utils.findRequiredViewAsType(source, R.id.destination_tv, "field 'destination_tv'", TextView.class);
        target.error_departure_tv = Utils.findRequiredViewAsType(source, R.id.error_departure_tv, "field 'error_departure_tv'", TextView.class);
        target.error_return_tv = Utils.findRequiredViewAsType(source, R.id.error_return_tv, "field 'error_return_tv'", TextView.class);
        target.add_departure_tv = Utils.findRequiredViewAsType(source, R.id.add_departure_tv, "field 'add_departure_tv'", TextView.class);
        target.add_return_tv = Utils.findRequiredViewAsType(source, R.id.add_return_tv, "field 'add_return_tv'", TextView.class);
        target.destination_rcv = Utils.findRequiredViewAsType(source, R.id.destination_rcv, "field 'destination_rcv'", RecyclerView.class);
        // The description names both the field and the click method, so a lookup failure says
        // which binding needed the view.
        view = Utils.findRequiredView(source, R.id.btDeleteTrip, "field 'btDeleteTrip' and method 'deleteTripClicked'");
        target.btDeleteTrip = Utils.castView(view, R.id.btDeleteTrip, "field 'btDeleteTrip'", Button.class);
        btDeleteTripView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
        // double tap runs deleteTripClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteTripClicked();
            }
        });
        // overlay is bound as a plain View, with no type check.
        target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
        view = Utils.findRequiredView(source, R.id.departure_rl, "field 'departure_rl' and method 'onAddDepartureClicked'");
        target.departure_rl = Utils.castView(view, R.id.departure_rl, "field 'departure_rl'", RelativeLayout.class);
        departureRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddDepartureClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_rl, "field 'return_rl' and method 'onAddReturnClicked'");
        target.return_rl = Utils.castView(view, R.id.return_rl, "field 'return_rl'", RelativeLayout.class);
        returnRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddReturnClicked();
            }
        });
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        // btPrimaryAction has only a click handler and no fragment field, so btPrimaryActionView
        // holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'btPrimaryActionClick'");
        btPrimaryActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btPrimaryActionClick();
            }
        });

        // Strings come from the source view's context, so they follow that context's locale and
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.vtns_departure_date = res.getString(R.string.vtns_departure_date);
        target.vtns_return_date = res.getString(R.string.vtns_return_date);
        target.vtns_add_departure_date = res.getString(R.string.vtns_add_departure_date);
        target.vtns_add_return_date = res.getString(R.string.vtns_add_return_date);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once; a second unbind sees null and
        // throws.
        AddItineraryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are cleared; the four string fields keep their values.
        target.destination_tv = null;
        target.error_departure_tv = null;
        target.error_return_tv = null;
        target.add_departure_tv = null;
        target.add_return_tv = null;
        target.destination_rcv = null;
        target.btDeleteTrip = null;
        target.overlay = null;
        target.departure_rl = null;
        target.return_rl = null;
        target.pbLoader = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding stop calling back into the fragment.
        btDeleteTripView.setOnClickListener(null);
        btDeleteTripView = null;
        departureRlView.setOnClickListener(null);
        departureRlView = null;
        returnRlView.setOnClickListener(null);
        returnRlView = null;
        btPrimaryActionView.setOnClickListener(null);
        btPrimaryActionView = null;

        super.unbind();
    }
}
