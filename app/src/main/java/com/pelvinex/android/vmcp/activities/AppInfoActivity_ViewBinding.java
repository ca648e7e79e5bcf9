/*
 * Loads the app-info title string from resources into AppInfoActivity's @BindString field, using
 * either the activity or a view's context as the Context. unbind has nothing to release because no
 * views are bound.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class AppInfoActivity_ViewBinding implements Unbinder {

    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        this(target, target);
    }


    @Deprecated
    public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
        this(target, source.getContext());
    }

    public AppInfoActivity_ViewBinding(AppInfoActivity target, Context context) {

        Resources res = context.getResources();
        target.strMpiTitleAppInfo = res.getString(R.string.title_appinfo);
    }

    @Override
    public void unbind() {
    }
}
