/*
 * Finds the pager and the tab layout in the activity's window and reads the help title string. On
 * unbind it clears the two view fields so the activity no longer holds those views.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelvinex.android.vmcp.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the field
    // in the message.
    target.vpTabsFragment = Utils.findRequiredViewAsType(source, R.id.vpTabsFragment, "field 'vpTabsFragment'", ViewPager.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tlTabs, "field 'tlTabs'", TabLayout.class);
    Resources res = source.getContext().getResources();
    target.strHelp = res.getString(R.string.help);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTabsFragment = null;
    target.tlTabs = null;
  }
}
