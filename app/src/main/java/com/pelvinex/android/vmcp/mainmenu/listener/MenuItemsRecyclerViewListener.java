package com.pelvinex.android.vmcp.mainmenu.listener;

import android.view.View;

/**
 * Holder for the click callback interface; it declares no state or behaviour of its own.
 */
public class MenuItemsRecyclerViewListener {

    /**
     * Listener for the click of a menu item within the recycler view
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * The callback triggered when an item in the recycler view is clicked
         * @param itemView - the view of the menu
         * @param item - the item that has been clicked
         */
        void onItemClick(View itemView, T item);
    }
}
