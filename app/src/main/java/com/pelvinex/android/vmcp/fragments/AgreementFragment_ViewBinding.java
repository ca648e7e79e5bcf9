/*
 * Assigns AgreementFragment's WebView and progress bar from the inflated layout and the issuer
 * agreement string from resources, after the base binding has filled the shared fields. unbind
 * clears the two views once and then the base fields.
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

public class AgreementFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AgreementFragment target;

  @UiThread
  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read here at bind time, so the string is already set before onCreateView calls
    // loadAgreementText.
    target.strIssuerAgreementText = res.getString(R.string.issuer_agreement_text);
  }

  @Override
  public void unbind() {
    AgreementFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbLoading = null;

    super.unbind();
  }
}
