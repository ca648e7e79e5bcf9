/*
 * Binds ProfileFragment's views and three debounced click handlers from its inflated layout, and
 * later releases them. The constructor assigns six view fields and routes clicks to
 * changePassword, managePhoneNumber and manageEmail. unbind nulls the fields, removes the
 * listeners, and throws if called twice.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfileFragment target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View viewTvChangePassword;
    private View viewTvManageMobileNumbers;
    private View viewTvManageEmail;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.pbUserDetails = Utils.findRequiredViewAsType(source, R.id.pbUserDetails, "field 'pbUserDetails'", ProgressBar.class);
        target.llProfileContainer = Utils.findRequiredViewAsType(source, R.id.llProfileContainer, "field 'llProfileContainer'", LinearLayout.class);
        target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        // The view is looked up once and used twice: cast to TextView for the field, and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'changePassword'");
        target.tvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
        viewTvChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
        target.llManageMobile = Utils.findRequiredViewAsType(source, R.id.llManageMobile, "field 'llManageMobile'", LinearLayout.class);
        // The mobile-number and email views are bound only for clicks; the fragment has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.tvManageMobileNumbers, "method 'managePhoneNumber'");
        viewTvManageMobileNumbers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.managePhoneNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvManageEmail, "method 'manageEmail'");
        viewTvManageEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.manageEmail();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // Guards against a second unbind, when every stored view is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbUserDetails = null;
        target.llProfileContainer = null;
        target.tvFullname = null;
        target.tvUsername = null;
        target.tvChangePassword = null;
        target.llManageMobile = null;

        // Removing each listener drops the reference to the fragment that it captured.
        viewTvChangePassword.setOnClickListener(null);
        viewTvChangePassword = null;
        viewTvManageMobileNumbers.setOnClickListener(null);
        viewTvManageMobileNumbers = null;
        viewTvManageEmail.setOnClickListener(null);
        viewTvManageEmail = null;

        // The parent binding is released after this class's own bindings.
        super.unbind();
    }
}
