/*
 * Loads the four strings used by the card-detail screen from resources into the activity's fields.
 * The one-argument constructor uses the activity as its Context, and the View constructor uses the
 * view's Context.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ReviewCardDetailActivity_ViewBinding implements Unbinder {
    public ReviewCardDetailActivity_ViewBinding(ReviewCardDetailActivity reviewCardDetailActivity) {
        this(reviewCardDetailActivity, reviewCardDetailActivity);
    }

    @Deprecated
    public ReviewCardDetailActivity_ViewBinding(ReviewCardDetailActivity target, View source) {
        this(target, source.getContext());
    }

    public ReviewCardDetailActivity_ViewBinding(ReviewCardDetailActivity target, Context context) {
        Resources res = context.getResources();
        target.strCardDetailTitle = res.getString(R.string.edit_card_detail_title);
        target.strMpiDeleteCardDesc = res.getString(R.string.mpi_delete_card_desc);
        target.strMessageCardDeleted = res.getString(R.string.message_card_deleted);
        target.strMessageCardDeletingProgress = res.getString(R.string.mpi_deleting_card_progress);
    }

    /**
     * Empty because only strings are bound, so there are no view references to release.
     */
    @Override
    public void unbind() {
    }
}
