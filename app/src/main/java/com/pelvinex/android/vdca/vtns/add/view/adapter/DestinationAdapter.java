/*
 * Backs a RecyclerView of trip destinations whose last row is a prompt to add a destination rather
 * than a real entry. onBindViewHolder formats each earlier row as a state and country label with a
 * remove icon. It formats the last row as the add prompt, which is wired to the listener. The list
 * is shared by reference with the caller and is edited in place when a remove icon is tapped.
 * setDestinationError toggles an error line on every row and rebinds them all.
 */
package com.pelvinex.android.vdca.vtns.add.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryFragment;
import com.pelvinex.android.vdca.vtns.util.CountryDetailsMapping;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationViewHolder>  {

    /**
     * Stored by reference, so removals made here change the caller's list too; its final element
     * is shown as the add prompt, not as a destination.
     */
    private final ArrayList<Destination> destinationList;

    private final AddItineraryFragment.AddDestinationListener mListener;
    private final Context context;
    private boolean isDestinationError = false;
    /**
     * 21 dp is converted to pixels once at construction and applied as padding on every remove
     * icon.
     */
    private final int CROSS_ICON_PADDING_PX;
    private final Drawable ic_close_grey;

    public DestinationAdapter(Context context, ArrayList<Destination> destinationList, AddItineraryFragment.AddDestinationListener destinationAdapterListener) {
        this.destinationList = destinationList;
        this.context = context;
        this.mListener = destinationAdapterListener;
        this.CROSS_ICON_PADDING_PX = Util.dipsToPix(21, context);
        this.ic_close_grey= LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_close_grey, context);
    }


    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_destination, parent, false);

        return new DestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DestinationViewHolder holder, final int position) {
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(false);

        Destination destination = destinationList.get(position);

        String countryString;
        // A label is computed for every row, but the last row's text is overwritten below.
        countryString = CountryDetailsMapping.getInstance().getStateCommaCountry(destination.getStateCode(),destination.getNumericalCountryCode());


        holder.add_destination_tv.setText(countryString);
        // Visibility, the click listener and the error line are reset on each bind, because
        // recycled holders keep whatever a previous row left on them.
        holder.cross_error_iv.setVisibility(View.VISIBLE);
        holder.cross_error_iv.setOnClickListener(null);
        holder.add_destination_error.setVisibility(isDestinationError ? View.VISIBLE : View.GONE);

        // The location pin shows only on the first row; INVISIBLE keeps its space so the text
        // stays aligned.
        holder.location_iv.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        // The last row is the add prompt. With one element (no destinations yet) it reads add
        // destination, and with more it reads add another destination; for example, three elements
        // show two destinations and the prompt.
        if (position == getItemCount() - 1) {
            if(getItemCount() > 1)
                holder.add_destination_tv.setText(context.getString(R.string.vtns_add_another_destination));
            else holder.add_destination_tv.setText(context.getString(R.string.vtns_add_destination));
            holder.add_destination_tv.setTextColor(ContextCompat.getColor(context, R.color.gray_default));
            holder.cross_error_iv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(addDestinationClickListener);
        }
        else{
            holder.add_destination_tv.setTextColor(ContextCompat.getColor(context,R.color.black));
            // The position is stored on the icon so the shared remove listener knows which element
            // to drop.
            holder.cross_error_iv.setTag(position);
            holder.cross_error_iv.setImageDrawable(ic_close_grey);
            holder.cross_error_iv.setPadding(CROSS_ICON_PADDING_PX, CROSS_ICON_PADDING_PX, CROSS_ICON_PADDING_PX, CROSS_ICON_PADDING_PX);
            holder.cross_error_iv.setOnClickListener(removeDestinationClickListener);
        }

        //Puts accessibility focus on destination error
        if (isDestinationError) {
            holder.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return destinationList == null ? 0 : destinationList.size();
    }

    public void setDestinationError(boolean isError) {
        this.isDestinationError = isError;
        // A full rebind is needed because every row shows or hides its error line.
        notifyDataSetChanged();
    }

    private View.OnClickListener addDestinationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.onAddDestinationClicked();
        }
    };

    private View.OnClickListener removeDestinationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored at bind time; notifyDataSetChanged then rebinds all rows,
            // so the remaining icons get renumbered tags.
            int position = (int) v.getTag();
            destinationList.remove(position);
            notifyDataSetChanged();
        }
    };

}
