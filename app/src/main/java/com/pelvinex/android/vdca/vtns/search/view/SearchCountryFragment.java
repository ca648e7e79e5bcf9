/*
 * Lets the user type a search and pick a destination country. onCreate injects the view model,
 * collects already chosen countries from the arguments, and asks the view model for the country
 * list, passing those and three state subtext strings. When the LiveData delivers a list, the
 * loader is hidden and a SearchCountryAdapter is installed with the host's ICountrySelector, and
 * from then on every edit of the search box is passed to the adapter's filter. The host activity
 * must implement ICountrySelector, which onAttach checks.
 */
package com.pelvinex.android.vdca.vtns.search.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.vtns.model.Country;
import com.pelvinex.android.vdca.vtns.search.view.adapter.SearchCountryAdapter;
import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for searching for a country to start a Travel Notification for.
 */

public class SearchCountryFragment extends BaseFragment {

    @Inject
    SearchViewModel searchViewModel;
    @BindView(R.id.searchCountries)
    EditText searchCountriesEditText;
    @BindView(R.id.searchResult)
    RecyclerView searchResult;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    private SearchCountryAdapter adapter;
    private ICountrySelector mListener;
    /**
     * Filled from the "KEY_SELECTED_COUNTRY" argument and handed to the view model's fetch; it
     * stays empty when no arguments were given.
     */
    private HashSet<String> addedDestinationsHashCodes = new HashSet<>();

    public static SearchCountryFragment newInstance(Bundle extras) {
        SearchCountryFragment searchCountryFragment = new SearchCountryFragment();
        // With null extras no arguments are set, so onCreate skips the selected-country step.
        if (extras != null) {
            searchCountryFragment.setArguments(extras);
        }
        return searchCountryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because searchViewModel is used a few lines below.
        getComponent(VdcaComponent.class).inject(this);

        if (getArguments() != null && getArguments().containsKey("KEY_SELECTED_COUNTRY")) {
            // Assumes the caller stored a serializable ArrayList of strings under this key.
            ArrayList<String> selectedCountries = (ArrayList<String>) getArguments().getSerializable("KEY_SELECTED_COUNTRY");
            addedDestinationsHashCodes.addAll(selectedCountries);
        }

        final SearchCountryFragment self = this;
        searchViewModel.fetchCountryListForSearchFragment(addedDestinationsHashCodes,
                getString(R.string.vtns_uk_states_subtext),
                getString(R.string.vtns_france_states_subtext),
                getString(R.string.vtns_finland_states_subtext))
                .observe(this, new Observer<List<Country>>() {
                    @Override
                    public void onChanged(List<Country> countries) {
                        // LiveData with the fragment as owner delivers only once the fragment is
                        // started, after onCreateView has bound pbLoader and searchResult;
                        // mListener is already set because onAttach runs before onCreate. Each
                        // emission builds a fresh adapter from the new list.
                        self.pbLoader.setVisibility(View.GONE);
                        adapter = new SearchCountryAdapter(searchViewModel, countries, mListener);
                        searchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                        searchResult.setAdapter(adapter);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated fields and attaches the text watcher that drives
        // SearchEditBoxChanged.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_search_country, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SearchCountryFragment self = this;
        searchCountriesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the soft keyboard; returning false
                // leaves the action unconsumed so default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    self.searchCountriesEditText.clearFocus();
                    InputMethodManager in = (InputMethodManager) self.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (in != null) {
                        in.hideSoftInputFromWindow(self.searchCountriesEditText.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ICountrySelector fails here with a message naming the
            // context.
            mListener = (ICountrySelector) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ICountrySelector");
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.searchCountries, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void SearchEditBoxChanged(Editable edittext) {
        // the adapter only exists once the country list has loaded
        if (adapter != null) {
            // The Editable itself is passed as the filter constraint, so the filter works on the
            // box's current text.
            adapter.getFilter().filter(edittext);
        }
    }

    /**
     * Implemented by the host activity and passed into the adapter, which reports the picked
     * country's name, numerical code and state code through it.
     */
    public interface ICountrySelector {
        void onDestinationCountryAdded(String countryName, String numericalCountryCode, String stateCode);
    }
}
