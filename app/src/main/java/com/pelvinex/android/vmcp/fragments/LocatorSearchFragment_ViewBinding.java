/*
 * Connects a LocatorSearchFragment to its inflated layout: it finds the search field and clear
 * button in the source view, stores them in the fragment's fields, and sends the field's
 * editor-action, focus and text-change events to fragment methods. It also resolves the
 * done-button string. unbind reverses all of this and may run only once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class LocatorSearchFragment_ViewBinding implements Unbinder {
  private LocatorSearchFragment target;

  private View etSearchViewRef;
  private TextWatcher etSearchViewTextWatcher;

  public LocatorSearchFragment_ViewBinding(final LocatorSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no etSearchView, so this layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.etSearchView, "field 'etSearchView', method 'onSearchClicked', method 'onSearchViewFocusChange', and method 'onTextChanged'");
    target.etSearchView = Utils.castView(view, R.id.etSearchView, "field 'etSearchView'", ValidatableEditText.class);
    // The raw view is kept so unbind can detach its listeners after the fragment's field has been
    // cleared.
    etSearchViewRef = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the fragment, and its boolean return tells the TextView
        // whether the action was handled.
        return target.onSearchClicked(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchViewFocusChange(p1);
      }
    });
    // The watcher is held in a field because removeTextChangedListener needs this same instance to
    // detach it.
    etSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchViewTextWatcher);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clearBtn, "field 'clearBtn'", Button.class);
    // The string is read once, when binding happens.
    target.strCommonBtDone = source.getContext().getResources().getString(R.string.common_bt_done);
  }

  @Override
  public void unbind() {
    LocatorSearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchView = null;
    target.clearBtn = null;

    ((TextView) etSearchViewRef).setOnEditorActionListener(null);
    etSearchViewRef.setOnFocusChangeListener(null);
    ((TextView) etSearchViewRef).removeTextChangedListener(etSearchViewTextWatcher);
    etSearchViewTextWatcher = null;
    etSearchViewRef = null;
  }
}
