/*
 * Fills PinActivity's two title strings from resources when ButterKnife.bind(this) runs in
 * onCreate, before the activity chooses which title to show.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class PinActivity_ViewBinding implements Unbinder {
    public PinActivity_ViewBinding(PinActivity target) {
        // The activity serves as its own Context, so every constructor ends at the same resource
        // lookup.
        this(target, target);
    }

    @Deprecated
    public PinActivity_ViewBinding(PinActivity target, View source) {
        this(target, source.getContext());
    }

    public PinActivity_ViewBinding(PinActivity target, Context context) {
        Resources res = context.getResources();
        target.createPinTitle = res.getString(R.string.pin_create_title);
        target.editPinTitle = res.getString(R.string.pin_edit_title);
    }

    /**
     * Nothing to release, because only strings were assigned and no views or listeners are held.
     */
    @Override
    public void unbind() {
    }
}
