/*
 * Copies the select-default-card title and the ready-to-pay message from resources into the
 * activity's string fields. It uses the activity as the Context unless a View is given.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class SelectDefaultCardActivity_ViewBinding implements Unbinder {
    public SelectDefaultCardActivity_ViewBinding(SelectDefaultCardActivity selectDefaultCardActivity) {
        this(selectDefaultCardActivity, selectDefaultCardActivity);
    }

    @Deprecated
    public SelectDefaultCardActivity_ViewBinding(SelectDefaultCardActivity target, View source) {
        this(target, source.getContext());
    }

    public SelectDefaultCardActivity_ViewBinding(SelectDefaultCardActivity target, Context context) {
        Resources res = context.getResources();
        target.strSelectDefaultCard = res.getString(R.string.cbp_alwayson_select_default_card);
        target.strReadyToPayInStore = res.getString(R.string.cbp_ready_to_pay_in_store);
    }

    /**
     * Nothing to undo, since the string fields hold no view or listener references.
     */
    @Override
    public void unbind() {
    }
}
