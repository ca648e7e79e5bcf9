/*
 * Binds a MainMenuActivity's view and resource fields for ButterKnife. The constructor looks up
 * seven required views in a source view and copies three pixel dimensions and nine strings into
 * the activity. unbind() clears the view fields again, while the resource values stay on the
 * activity. One binding serves one bind and one unbind.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.CirclePageIndicator;

public class MainMenuActivity_ViewBinding implements Unbinder {
  private MainMenuActivity target;

  public MainMenuActivity_ViewBinding(MainMenuActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainMenuActivity_ViewBinding(MainMenuActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the source hierarchy or the view is
    // of another class. The quoted text only names the field in that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.cardsViewPager = Utils.findRequiredViewAsType(source, R.id.cards_viewpager, "field 'cardsViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlMainMenuContainer = Utils.findRequiredViewAsType(source, R.id.main_menu_container, "field 'rlMainMenuContainer'", RelativeLayout.class);
    target.cpiCards = Utils.findRequiredViewAsType(source, R.id.cpiCards, "field 'cpiCards'", CirclePageIndicator.class);
    // topDropShadow is bound as a plain View, so no type check is done for it.
    target.topDropShadow = Utils.findRequiredView(source, R.id.topDropShadow, "field 'topDropShadow'");
    target.svCardPage = Utils.findRequiredViewAsType(source, R.id.svCardPage, "field 'svCardPage'", LockableScrollView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels for the current display, so
    // these values are already scaled for layout math.
    target.mainMenuViewpagerPadding = res.getDimensionPixelSize(R.dimen.main_menu_viewpager_padding);
    target.mainMenuCardHeight = res.getDimensionPixelSize(R.dimen.main_menu_card_height);
    target.mainMenuButtonHeight = res.getDimensionPixelSize(R.dimen.main_menu_button_height);
    target.screenName = res.getString(R.string.cards_carousel_title);
    target.strAboutUsUrl = res.getString(R.string.about_us_url);
    target.strAboutUs = res.getString(R.string.about_us);
    target.strMessageAccountCreated = res.getString(R.string.message_account_created);
    target.strMessagePagination = res.getString(R.string.pagination_msg);
    target.strMessageFirstTimePagination = res.getString(R.string.pagination_first_time_msg);
    target.strMessageFirstTimeKeyboardPagination = res.getString(R.string.pagination_first_time_keyboard_msg);
    target.customerSupport = res.getString(R.string.customer_support);
    target.cbpPayInStoreUnsupported = res.getString(R.string.cbp_pay_in_store_unsupported);
  }

  @Override
  public void unbind() {
    MainMenuActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the dimension and string fields keep their values.
    target.drawerLayout = null;
    target.cardsViewPager = null;
    target.toolbar = null;
    target.rlMainMenuContainer = null;
    target.cpiCards = null;
    target.topDropShadow = null;
    target.svCardPage = null;
  }
}
