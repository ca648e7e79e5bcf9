/*
 * Looks up AlwaysOnConfirmationActivity's card-art view and success-image view by id and assigns
 * each to its @BindView field, cast to its declared type. The one-argument constructor searches
 * from the window's decor view, so setContentView must already have run. unbind clears both fields
 * and the stored target. A second unbind call throws IllegalStateException because target is
 * already null.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class AlwaysOnConfirmationActivity_ViewBinding implements Unbinder {
    private AlwaysOnConfirmationActivity target;

    public AlwaysOnConfirmationActivity_ViewBinding(AlwaysOnConfirmationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlwaysOnConfirmationActivity_ViewBinding(AlwaysOnConfirmationActivity target,
            View source) {
        this.target = target;

        target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'ivCardArt'", RoundedCardArtView.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlwaysOnConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCardArt = null;
        target.ivSuccess = null;
    }
}
