/*
 * Waits until the app switch dialog is shown, then gives its positive button a
 * NavigationDrawerAppSwitchOkClickListener that reads this object's three fields. The other
 * buttons keep their default handling.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * Show listener holding the fragment, the dialog and the url. Once the dialog is shown, it
 * attaches the OK handler to button -1, the positive button.
 */
class NavigationDrawerAppSwitchShowListener implements DialogInterface.OnShowListener {
   final NavigationDrawerFragment this$0;
   final AlertDialog val$alertDialog;
   final String val$url;

   NavigationDrawerAppSwitchShowListener(NavigationDrawerFragment fragment, AlertDialog alertDialog, String url) {
      this.this$0 = fragment;
      this.val$alertDialog = alertDialog;
      this.val$url = url;
   }

   @Override
   public void onShow(DialogInterface dialog) {
      // The button is looked up in onShow because it does not exist before the dialog is shown;
      // null is still checked in case the dialog has no positive button.
      Button okButton = this.val$alertDialog.getButton(-1);
      if (okButton != null) {
         okButton.setOnClickListener(new NavigationDrawerAppSwitchOkClickListener(this));
      }

   }
}
