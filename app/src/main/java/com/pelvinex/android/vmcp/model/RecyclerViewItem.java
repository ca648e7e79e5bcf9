/*
 * Gives each RecyclerView row object an integer that selects its view type.
 */
package com.pelvinex.android.vmcp.model;

public interface RecyclerViewItem {

    int getItemType();
}
