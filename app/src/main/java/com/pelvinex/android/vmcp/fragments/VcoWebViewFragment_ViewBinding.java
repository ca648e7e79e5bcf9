/*
 * Wires VcoWebViewFragment's WebView, its progress bar and two strings from its layout, and clears
 * the two views again in unbind. The lookups fail if either id is missing. The strings come from
 * the source view's resources and stay set after unbind, and a second unbind throws because target
 * is already null.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class VcoWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VcoWebViewFragment target;

  @UiThread
  public VcoWebViewFragment_ViewBinding(final VcoWebViewFragment target, final View source) {
    super(target, source);

    this.target = target;

    target.webViewVco = Utils.findRequiredViewAsType(source, R.id.webViewVco, "field 'webViewVco'", WebView.class);
    target.pbLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.pbLoadingIndicator, "field 'pbLoadingIndicator'", ProgressBar.class);
    final Context context = source.getContext();
    final Resources res = context.getResources();
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
    target.strCommonAppName = res.getString(R.string.common_app_name);
  }

  @Override
  public void unbind() {
    VcoWebViewFragment target = this.target;
    // The state check relies on target being nulled just below, so it guards against a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewVco = null;
    target.pbLoadingIndicator = null;

    super.unbind();
  }
}
