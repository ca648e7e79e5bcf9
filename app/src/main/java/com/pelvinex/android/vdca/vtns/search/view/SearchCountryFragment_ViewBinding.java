/*
 * Connects the fragment's layout to its fields. The constructor looks up the search box, result
 * list and loader by id, failing if any is missing or of the wrong type, and attaches a
 * TextWatcher that forwards each finished edit to SearchEditBoxChanged. unbind undoes all of this
 * and may run only once per binding.
 */
package com.pelvinex.android.vdca.vtns.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class SearchCountryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchCountryFragment target;

  private View searchCountriesView;
  private TextWatcher searchCountriesTextWatcher;

  @UiThread
  public SearchCountryFragment_ViewBinding(final SearchCountryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.searchCountries, "field 'searchCountriesEditText' and method 'SearchEditBoxChanged'");
    target.searchCountriesEditText = Utils.castView(view, R.id.searchCountries, "field 'searchCountriesEditText'", EditText.class);
    // The view is kept so unbind can remove the watcher from the same view it was added to.
    searchCountriesView = view;
    searchCountriesTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback; the other two
        // callbacks do nothing.
        target.SearchEditBoxChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(searchCountriesTextWatcher);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'searchResult'", RecyclerView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchCountryFragment target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCountriesEditText = null;
    target.searchResult = null;
    target.pbLoader = null;

    ((TextView) searchCountriesView).removeTextChangedListener(searchCountriesTextWatcher);
    searchCountriesTextWatcher = null;
    searchCountriesView = null;

    super.unbind();
  }
}
