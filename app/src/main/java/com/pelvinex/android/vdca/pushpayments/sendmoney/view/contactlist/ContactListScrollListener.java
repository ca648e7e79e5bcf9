package com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes layout-manager counts to a callback on every scroll.
 */
public class ContactListScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager linearLayoutManager;
    private ListScrolledInterface listScrolledInterface;

    public ContactListScrollListener(LinearLayoutManager linearLayoutManager, ListScrolledInterface listScrolledInterface) {
        this.linearLayoutManager = linearLayoutManager;
        this.listScrolledInterface = listScrolledInterface;
    }

    /**
     * Whenever the user scrolls through the Recycler View, we find the visible item count, the first visible
     * item position and the total item count, and pass them with the vertical scroll amount to the listener.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: 10 children visible, first at 40, 50 in total. Then 40 + 10 >= 50 means the
        // last item is on screen.
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        // Returns RecyclerView.NO_POSITION (-1) when there are no items.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // RecyclerView also calls onScrolled after a layout with dx and dy both 0, so dy may be 0
        // without any user scroll.
        listScrolledInterface.scrolled(visibleItemCount, totalItemCount, firstVisibleItemPosition, dy);
    }

    public interface ListScrolledInterface {
        void scrolled(int visibleItemCount, int totalItemCount, int firstVisibleItemPosition, int dy);
    }

}
