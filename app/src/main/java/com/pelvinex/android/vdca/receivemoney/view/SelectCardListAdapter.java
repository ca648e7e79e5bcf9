/*
 * Backs the select-card RecyclerView. Each SelectCardRowUiInfo becomes a view_card_list_row
 * inflated into a SelectCardViewHolder, which binds the row and the single shared click listener.
 * setCards replaces the whole list and redraws every row.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.receivemoney.model.SelectCardRowUiInfo;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCardListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until the first setCards.
     */
    private List<SelectCardRowUiInfo> cardsList = new ArrayList<>();
    private final OnItemClickListener listener;

    SelectCardListAdapter(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View cardListView = inflater.inflate(R.layout.view_card_list_row, parent, false);
        return new SelectCardViewHolder(cardListView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates SelectCardViewHolder.
        SelectCardViewHolder viewHolder = (SelectCardViewHolder) holder;
        viewHolder.bindCard(cardsList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    void setCards(final List<SelectCardRowUiInfo> cards) {
        // Keeps the caller's list itself rather than a copy; a null list makes getItemCount throw.
        this.cardsList = cards;
        notifyDataSetChanged();
    }
}
