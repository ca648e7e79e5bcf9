package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelvinex.android.vmcp.R;

/**
 * Binds the tabs, the pager and the title string of LegalActivity. unbind() clears the views.
 */
public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  public LegalActivity_ViewBinding(LegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalActivity_ViewBinding(LegalActivity target, View source) {
    this.target = target;

    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tlTabs, "field 'tlTabs'", TabLayout.class);
    target.vpTabsFragment = Utils.findRequiredViewAsType(source, R.id.vpTabsFragment, "field 'vpTabsFragment'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strLegal = res.getString(R.string.nav_legal);
  }

  @Override
  public void unbind() {
    LegalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpTabsFragment = null;
  }
}
