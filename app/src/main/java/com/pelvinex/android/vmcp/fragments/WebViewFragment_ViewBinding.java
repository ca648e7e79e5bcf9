/*
 * Binds the fragment's web view, progress bar and technical error string from the inflated layout
 * after the base binding has run. unbind clears the two view fields again.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind fails because target is cleared on the first. The string field is left set,
    // and only the two views are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbLoading = null;

    super.unbind();
  }
}
