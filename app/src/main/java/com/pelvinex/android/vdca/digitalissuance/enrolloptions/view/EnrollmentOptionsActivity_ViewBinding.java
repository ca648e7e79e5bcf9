/*
 * Resolves the activity's two title strings from resources when binding, and holds no views, so
 * unbind has nothing to release.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class EnrollmentOptionsActivity_ViewBinding implements Unbinder
{
    public EnrollmentOptionsActivity_ViewBinding(EnrollmentOptionsActivity target)
    {
        // The activity is its own Context, so the strings come from its resources.
        this(target, target);
    }

    @Deprecated
    public EnrollmentOptionsActivity_ViewBinding(EnrollmentOptionsActivity target, View source)
    {
        // This deprecated path takes the context from the given view.
        this(target, source.getContext());
    }

    public EnrollmentOptionsActivity_ViewBinding(EnrollmentOptionsActivity target, Context context)
    {
        Resources res = context.getResources();

        target.strEnrollmentOptions = res.getString(R.string.di_enroll_options_title);
        target.strAddCard = res.getString(R.string.mpi_title_add_card);

    }

    @Override
    public void unbind()
    {

    }
}
