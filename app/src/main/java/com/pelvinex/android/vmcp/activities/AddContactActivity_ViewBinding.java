/*
 * Fills AddContactActivity's two title strings from resources, matching what its @BindString
 * fields declare. The one-argument constructor uses the activity itself as the Context, and the
 * View form uses the view's context. unbind has nothing to clear because only strings are bound.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class AddContactActivity_ViewBinding implements Unbinder {


    public AddContactActivity_ViewBinding(AddContactActivity target) {
        this(target, target);
    }

    @Deprecated
    public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
        this(target, source.getContext());
    }

    public AddContactActivity_ViewBinding(AddContactActivity target, Context context) {

        Resources res = context.getResources();
        target.strMupTitleAddMobile = res.getString(R.string.mup_title_add_mobile);
        target.strMupTitleAddEmail = res.getString(R.string.mup_title_add_email);
    }

    @Override
    public void unbind() {
    }
}
