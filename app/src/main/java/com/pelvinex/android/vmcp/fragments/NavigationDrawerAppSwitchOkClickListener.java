/*
 * Reads the dialog, the url and the fragment through the fields of the
 * NavigationDrawerAppSwitchShowListener that created it. It only runs after that listener's onShow
 * has attached it to the positive button.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.utils.AppLinkingHelper;
import com.pelvinex.android.vmcp.R;

/**
 * Handles the OK tap on the app switch prompt. It logs the tap, dismisses the dialog, then opens
 * the store or web url for the package name held by the owning show listener.
 */
class NavigationDrawerAppSwitchOkClickListener implements View.OnClickListener {
   private NavigationDrawerAppSwitchShowListener listener;

   NavigationDrawerAppSwitchOkClickListener(NavigationDrawerAppSwitchShowListener showListener) {
      this.listener = showListener;
   }

   @Override
   public void onClick(View view) {
      AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_ok, ModalName.APP_SWITCH_PROMPT.getValue());
      // Dismissed here, before the launch, because this listener replaced the positive button's
      // automatic dismiss.
      this.listener.val$alertDialog.dismiss();
      AppLinkingHelper.launchPlayStoreOrWebUrl(this.listener.this$0.getContext(), this.listener.val$url);
   }
}
