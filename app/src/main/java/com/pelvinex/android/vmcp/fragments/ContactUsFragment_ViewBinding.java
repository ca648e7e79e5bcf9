/*
 * Connects a ContactUsFragment to its inflated layout. The constructor finds the app-info text
 * view and the contact button in the source view, stores the text view on the fragment, and sends
 * clicks on each one to the fragment's handlers. Both views are also kept in fields so that unbind
 * can remove their listeners later. unbind also runs the parent binding's cleanup and may be
 * called only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class ContactUsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ContactUsFragment target;

    private View appInfoView;

    private View contactInfoView;

    public ContactUsFragment_ViewBinding(final ContactUsFragment fragment, View source) {
        super(fragment, source);

        this.target = fragment;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvAppInfo, "field 'tvAppInfo' and method 'onAppInfoItemClick'");
        fragment.tvAppInfo = Utils.castView(view, R.id.tvAppInfo, "field 'tvAppInfo'", TextView.class);
        this.appInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onAppInfoItemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_con_us_phone_click, "method 'onContactInfoClick'");
        this.contactInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onContactInfoClick();
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.tvAppInfo = null;
            // Removing the listener means the view no longer holds the fragment through the
            // anonymous listener it captured.
            this.appInfoView.setOnClickListener(null);
            this.appInfoView = null;
            this.contactInfoView.setOnClickListener(null);
            this.contactInfoView = null;
            super.unbind();
            return;
        }
        // Reached when target is already null, which happens on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
