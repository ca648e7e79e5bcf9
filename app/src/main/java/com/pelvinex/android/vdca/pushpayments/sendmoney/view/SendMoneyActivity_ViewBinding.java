/*
 * Binds SendMoneyActivity's ButterKnife fields, the ViewPager from the view tree and the title
 * string from resources. unbind drops the view reference.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SendMoneyActivity_ViewBinding implements Unbinder {
    private SendMoneyActivity target;

    public SendMoneyActivity_ViewBinding(SendMoneyActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public SendMoneyActivity_ViewBinding(SendMoneyActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup throws if the id is missing or the view is not a
        // ViewPager.
        target.vpSendMoney = Utils.findRequiredViewAsType(source, R.id.vpSendMoney, "field 'vpSendMoney'", ViewPager.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.sendMoneyTitle = res.getString(R.string.send_money_title);
    }

    @Override
    public void unbind() {
        SendMoneyActivity target = this.target;
        // A second unbind throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the view is cleared; the title string stays set.
        target.vpSendMoney = null;

    }
}
