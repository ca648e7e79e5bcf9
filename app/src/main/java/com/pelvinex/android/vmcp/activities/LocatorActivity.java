/*
 * Drives a place-finder screen. It works out a position from the device or a typed address,
 * fetches matching places from the public API, and shows them in one of four panes: map, list,
 * address suggestions or a location-off notice, as chosen by updateCurrentView. On each start,
 * loadInitialLocation runs onCurrentLocationSelected, which either asks for the location
 * permission, reports that location is off, or hands the position to searchAround; searchAround
 * and onSearchButtonSelected both go through loadLocations. Fetched results are stored on the
 * shared VmcpAppData issuer config, and each pane reads its data back from there rather than from
 * the response. currentView and lastLocatorView track the visible pane, so leaving the suggestions
 * pane or finishing a search lands back on whichever of map or list was last shown.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.locator.GetLocationsResponse;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.rest.model.locator.LocationType;
import com.pelvinex.android.common.rest.model.locator.MatchedLocation;
import com.pelvinex.android.common.rest.model.locator.MatchedLocations;
import com.pelvinex.android.common.utils.AnimationUtil;
import com.pelvinex.android.common.utils.CurrentLocationFinder;
import com.pelvinex.android.common.utils.LocationTransformerUtil;
import com.pelvinex.android.common.utils.LocatorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LocationTurnedOffFragment;
import com.pelvinex.android.vmcp.fragments.LocatorListFragment;
import com.pelvinex.android.vmcp.fragments.LocatorMapFilterFragment;
import com.pelvinex.android.vmcp.fragments.LocatorMapFragment;
import com.pelvinex.android.vmcp.fragments.LocatorSearchFragment;
import com.pelvinex.android.vmcp.fragments.LocatorSuggestionsFragment;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.locator.LocatorApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the listener for its fragments and for the location finder, so all switching between
 * panes and every reload is decided here rather than inside the fragments.
 */
public class LocatorActivity extends BaseActivity implements CurrentLocationFinder.LocationUpdatesInterface,
        LocatorListFragment.LocatorListFragmentListener, LocatorMapFilterFragment.MapFilterInterface,
        LocatorMapFragment.MapInterface, LocatorSearchFragment.LocatorSearchInterface,
        LocatorSuggestionsFragment.LocatorSuggestionsFragmentListener {

    private static final String TAG = LocatorActivity.class.getSimpleName();
    /**
     * Intent extra key for the boolean that hides the filter menu and filter dialog and is passed
     * into the location transform as show_cardless_atms_only.
     */
    private static final String EXTRA_SHOW_CARDLESS_ATMS_ONLY = "EXTRA_SHOW_CARDLESS_ATMS_ONLY";
    @BindView(R.id.fab_current_location)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.listContainer)
    LinearLayout listContainer;
    @BindView(R.id.mapContainer)
    LinearLayout mapContainer;
    @BindView(R.id.locationSettingsContainer)
    LinearLayout locationSettingsContainer;
    @BindView(R.id.pb_locator_loader)
    ProgressBar pbLocatorLoader;
    @BindView(R.id.matchedLocationsContainer)
    LinearLayout matchedLocationsContainer;
    @BindView(R.id.llCurrentLocation)
    LinearLayout llCurrentLocation;
    @BindString(R.string.loc_address_hint)
    String strLocAddressHint;
    @BindString(R.string.loc_current_location)
    String strLocCurrentLocation;
    @BindString(R.string.location_services_title_off)
    String strLocationServicesTurnOn;
    @BindString(R.string.loc_no_records_found)
    String strLocNoRecordsFoundText;
    @BindString(R.string.loc_launch_title)
    String strLocLaunchTitle;
    /**
     * Menu items stay null until onCreateOptionsMenu runs, which can happen after onStart has
     * already called updateCurrentView.
     */
    private MenuItem listMenuItem;
    private MenuItem mapMenuItem;
    private MenuItem filterMenuItem;
    /**
     * listFragment and suggestionsFragment stay null until their pane is first shown; mapFragment
     * is created in initViews. After creation they only receive new data.
     */
    private LocatorListFragment listFragment;
    private LocatorSearchFragment searchFragment;
    private LocatorMapFragment mapFragment;
    private LocatorSuggestionsFragment suggestionsFragment;
    private RuntimePermissionHelper.RuntimePermissionType locatorPermission = RuntimePermissionHelper.RuntimePermissionType.LOCATOR;
    /**
     * currentView is the pane on screen. lastLocatorView is only ever MAP_VIEW or LIST_VIEW, since
     * only those two branches of updateCurrentView assign it, and it is the return target from
     * SEARCH_VIEW and after each location search.
     */
    private LocatorView currentView = LocatorView.MAP_VIEW;
    private LocatorView lastLocatorView = LocatorView.MAP_VIEW;
    /**
     * Limits the system permission prompt from onCurrentLocationSelected(true) to one per activity
     * instance; later calls without the permission just return.
     */
    private boolean firstRequest = true;
    /**
     * Set once the map fragment reports ready; until then the MAP_VIEW branch does not push
     * locations into the map.
     */
    private boolean isMapLoaded;
    /**
     * Centre of the latest search, from a device fix or a picked suggestion; onMapFilterUpdate
     * re-runs the search around it and the map loads around it.
     */
    private LatLng currentViewLatLng;
    /**
     * Set true when the permission result grants access; set false when onCurrentLocationSelected
     * finds the permission missing or the settings dialog is declined.
     */
    boolean haveLocationPermission;
    /**
     * Wall-clock time of the last ACTION_DOWN, used by dispatchTouchEvent to tell a short tap from
     * a long press.
     */
    private long touchDownTime;

    /**
     * Read from the intent in onCreate and false when the extra is absent. When true, the filter
     * menu and dialog are never shown, and a found position is searched at once instead of waiting
     * for a filter choice.
     */
    private boolean show_cardless_atms_only;

    /**
     * The one-argument overload always sets the flag to true, so callers wanting it false must use
     * the two-argument form.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, true);
    }

    public static Intent createIntent(Context context, boolean show_cardless_atms_only) {
        Intent intent = new Intent(context, LocatorActivity.class);
        intent.putExtra(EXTRA_SHOW_CARDLESS_ATMS_ONLY, show_cardless_atms_only);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserSessionData.setCurrentFlowName(FlowName.LOCATOR);
        setContentView(R.layout.activity_locator);
        ButterKnife.bind(this);
        // initViews sets the toolbar title from a bound string and looks up the search fragment,
        // so it must follow setContentView and ButterKnife.bind. It also creates the map fragment,
        // so mapFragment is non-null from here on.
        initViews();
        // Adjust-pan shifts the window instead of resizing it when the keyboard opens over the
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Reading the flag after initViews is early enough, because the filter menu item only gets
        // its visibility once the options menu is inflated.
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.show_cardless_atms_only = getIntent().getBooleanExtra(EXTRA_SHOW_CARDLESS_ATMS_ONLY, false);
        }

        if (shouldShowMapFilter()) {
            //show the filter when entering this screen if the location permission is already granted
            if (haveLocationPermission) {
                showMapFilterDialog();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set up here and torn down in onStop, so location updates and the provider receiver live
        // only while the screen is visible.
        CurrentLocationFinder.getInstance().buildGoogleApiClient(this);
        CurrentLocationFinder.getInstance().registerLocationProviderReceiver(this, this);
        // Runs on every start, so coming back from a settings screen re-checks location and
        // permission and refreshes the results.
        loadInitialLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_locator, menu);
        listMenuItem = menu.findItem(R.id.list_view);
        mapMenuItem = menu.findItem(R.id.map_view);
        // The map is the starting pane, so only the list toggle is offered.
        mapMenuItem.setVisible(false);
        filterMenuItem = menu.findItem(R.id.filter);
        // Earlier updateFilterMenuVisibility calls returned early while the item was null, so
        // visibility is applied now; show_cardless_atms_only still keeps it hidden.
        updateFilterMenuVisibility(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.map_view) {

            //Analytics
            LinkTapParams params =
                    new LinkTapParams.Builder().screenName(getScreenName())
                            .linkLabel(LinkLabel.MAP)
                            .build();
            Analytics.log(new LinkTapEvent(params));

            // While location is off, the toggles only swap which menu item is visible and leave
            // the location-off pane in place.
            if (currentView == LocatorView.LOCATION_OFF_VIEW) {
                mapMenuItem.setVisible(false);
                listMenuItem.setVisible(true);
                return true;
            }
            updateCurrentView(LocatorView.MAP_VIEW);
            return true;
        } else if (item.getItemId() == R.id.list_view) {

            //Analytics
            LinkTapParams params =
                    new LinkTapParams.Builder().screenName(getScreenName())
                            .linkLabel(LinkLabel.LIST)
                            .build();
            Analytics.log(new LinkTapEvent(params));

            if (currentView == LocatorView.LOCATION_OFF_VIEW) {
                mapMenuItem.setVisible(true);
                listMenuItem.setVisible(false);
                return true;
            }
            updateCurrentView(LocatorView.LIST_VIEW);
            return true;
        } else if (item.getItemId() == R.id.filter) {

            //Analytics
            LinkTapParams params =
                    new LinkTapParams.Builder().screenName(getScreenName())
                            .linkLabel(LinkLabel.FILTER)
                            .build();
            Analytics.log(new LinkTapEvent(params));

            showMapFilterDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any item id not matched above finishes the activity before the superclass handler runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Stops updates and unregisters the receiver before the superclass stop, undoing what
        // onStart set up.
        CurrentLocationFinder.getInstance().stopLocationUpdates();
        CurrentLocationFinder.getInstance().unregisterLocationProviderReceiver(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The suggestions pane works as a sub-state: back returns to the map or list shown before
        // the search instead of leaving the screen.
        if (currentView == LocatorView.SEARCH_VIEW) {
            updateCurrentView(lastLocatorView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOCATOR;
    }

    @Override
    protected void configureToolbarWithBackButton(String toolbarTitle, int toolbarColor) {
        // The requested colour is ignored and a fixed colour resource is always used. The right
        // padding comes from an integer resource in dp, converted to pixels.
        super.configureToolbarWithBackButton(toolbarTitle, R.color.default_primary_background_text_color);
        toolbar.setPadding(0, 0, Util.dipsToPix(getResources().getInteger(R.integer.loc_toolbar_padding), this), 0);
    }

    /**
     * Buttons for the permission rationale dialog. Positive asks the system again. Negative calls
     * onCurrentLocationSelected(false), which, with the permission still missing, sets the address
     * hint and shows the location settings dialog.
     */
    public GenericAlertDialogBuilder.AlertDialogCallbackInterface callbackDialog() {

        return new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
            @Override
            public void onPositiveButtonClicked() {
                RuntimePermissionHelper.requestAndroidForPermission(LocatorActivity.this, locatorPermission);
            }

            @Override
            public void onNegativeButtonClicked() {
                onCurrentLocationSelected(false);
            }

            @Override
            public void onNeutralButtonClicked() {
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions length = [" + permissions.length + "], grantResults length = [" + grantResults.length + "]");
        // Only request code 102 is handled here; any other result goes to the superclass
        // untouched.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Sub-screen name is the ALLOW_PERMISSION format filled with the app name, shared by the
        // allow and deny events.
        String subScreenName = String.format(ScreenName.ALLOW_PERMISSION.getValue(), getResources().getString(com.pelvinex.android.common.R.string.app_name));

        // An empty grantResults means the request was interrupted and is treated like a denial;
        // otherwise the helper re-checks the real permission state instead of reading the array.
        if (grantResults.length > 0 && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, locatorPermission)) {
            // If the filter is required, this only records the position; the search then starts
            // from onMapFilterUpdate once the filter dialog shown below reports a choice.
            onCurrentLocationSelected(false);//we don't want to show the permission dialog again since the user has selected allow
            //Analytics
            LinkTapParams params = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.ALLOW)
                    .screenName(getScreenName())
                    .subScreenName(subScreenName)
                    .build();
            Analytics.log(new LinkTapEvent(params));


            //the permission has been granted. show the Filter
            haveLocationPermission = true;
            if (shouldShowMapFilter()) {
                showMapFilterDialog();
            }
            if (mapFragment != null) {
                mapFragment.notifyLocationPermissionsGranted();
            }
        } else {
            // On denial, the helper decides whether a rationale is shown; its buttons are wired
            // through callbackDialog.
            RuntimePermissionHelper.checkAndShowRationaleDialog(this, locatorPermission, callbackDialog());

            //Analytics
            LinkTapParams params = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.DENY)
                    .screenName(getScreenName())
                    .subScreenName(subScreenName)
                    .build();
            Analytics.log(new LinkTapEvent(params));
        }
    }

    @OnClick(R.id.fab_current_location)
    public void onFloatingActionClicked() {
        // The floating button always puts the current-location label into the search field first,
        // then takes one of the routes below.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.LOCATOR_ADDRESS_SEARCH.getValue());
        //update the search bar with Current location
        searchFragment.getSearchViewEditText().setText(strLocCurrentLocation);

        if (LocatorUtil.isLocationEnabled(this)) {
            //location is enabled, but permission are not granted, check for rationale UI
            if (!RuntimePermissionHelper.areNecessaryPermissionsGranted(this, locatorPermission) && !ActivityCompat
                    .shouldShowRequestPermissionRationale(this, RuntimePermissionHelper.RuntimePermissionType.LOCATOR.toString())){
                //permission not granted and no rationale to show. Hence, show the settings dialog
                showLocationSettingsDialog(true);
            } else {
                onCurrentLocationSelected(true);
            }
        } else {
            //location settings not turned on
            onCurrentLocationSelected(true);
        }
    }

    private void initViews() {
        // The search fragment is declared in the layout, so it is looked up rather than created;
        // every later searchFragment use relies on this lookup.
        searchFragment = (LocatorSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        configureToolbarWithBackButton(strLocLaunchTitle);
        showLocatorMapFragment();
    }

    @OnClick(R.id.llCurrentLocation)
    public void currentLocationSuggestionClicked() {
        hideCurrentLocationSuggestion();
        Util.hideSoftKeyboard(this, llCurrentLocation);
        AnalyticsEventsManager.sendButtonClickEvent(R.string.loc_current_location,
                ModalName.CURRENT_LOCATION_SUGGESTION_CLICKED.getValue());
        searchFragment.getSearchViewEditText().setText(strLocCurrentLocation);
        // Prompts for the permission if needed, then searches around the device position.
        onCurrentLocationSelected(true);
    }

    /**
     * fetch and update search results around this lat/lng
     */
    private void searchAround(LatLng latLng) {
        // Stored before the request, so a later filter change or map refresh uses this centre even
        // if the request fails.
        currentViewLatLng = latLng;
        // false routes the response into the cached location list and back to lastLocatorView
        // rather than to the suggestions pane.
        loadLocations(LocatorUtil.getLocationAPIQueryParams(latLng), false);
    }

    public void showLocatorMapFragment() {
        mapFragment = LocatorMapFragment.newInstance();
        loadFragment(mapFragment, false, R.id.mapContainer);
    }

    public void showLocationTurnedOffFragment() {
        LocationTurnedOffFragment locationTurnedOffFragment = LocationTurnedOffFragment.newInstance();
        loadFragment(locationTurnedOffFragment, false, R.id.locationSettingsContainer);
    }

    public void showLocatorListFragment() {
        // The list starts with whatever locations are cached on the issuer config when it is
        // created; later refreshes go through loadNewLocations.
        listFragment = LocatorListFragment.newInstance(VmcpAppData.getInstance().getIssuerConfig().getLocationInfoDTOs());
        loadFragment(listFragment, false, R.id.listContainer);
    }

    public void showLocatorSuggestionsFragment() {
        // Starts with the matched addresses cached at creation; later refreshes go through
        // loadNewResults or showEmptyView.
        suggestionsFragment = LocatorSuggestionsFragment.newInstance(VmcpAppData.getInstance().getIssuerConfig().getMatchedLocations());
        loadFragment(suggestionsFragment, false, R.id.matchedLocationsContainer);
    }

    @Override
    public void onPinSelected(List<LocationInfoDTO> locations) {
        // Expects a non-empty list. More than one pin opens the multi-pin screen; exactly one goes
        // straight to the detail screen through onListItemClicked.
        if (locations.size() > 1) {
            Intent intent = new Intent(this, LocatorMultiPinDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The cast needs the list to be a Serializable implementation such as ArrayList.
            bundle.putSerializable("locations", (Serializable) locations);
            intent.putExtras(bundle);
            startActivity(intent);
            AnalyticsEventsManager.sendModalLoadEvent(ModalName.MAP_MULTI_PIN_SELECTED.getValue());
        } else {
            onListItemClicked(locations.get(0));
            AnalyticsEventsManager.sendModalLoadEvent(ModalName.MAP_PIN_SELECTED.getValue());
        }
    }

    public void showMapFilterDialog() {
        final List<LocationType> locationTypes = VmcpAppData.getInstance().getIssuerConfig().getLocationTypes();
        // A null or empty list of location types means no filter dialog and no analytics events.
        if ((locationTypes != null) && (locationTypes.size() > 0)) {
            AnalyticsEventsManager.sendModalLoadEvent(ModalName.LOCATOR_MAP_FILTER_SELECTED.getValue());
            //Analytics
            ModalLoadParams modalParams =
                    new ModalLoadParams.Builder().screenName(this.getScreenName())
                            .eventLabel(EventLabel.MAP_FILTERS)
                            .build();
            Analytics.log(new ModalLoadEvent(modalParams));

            // The cast requires the stored list to be an ArrayList. Filter changes come back to
            // this activity through onMapFilterUpdate.
            LocatorMapFilterFragment mapFilterFragment = LocatorMapFilterFragment.newInstance((ArrayList<LocationType>) locationTypes);
            mapFilterFragment.show(getSupportFragmentManager(), "mapFragment");
        }
    }

    /**
     * The flag picks where a successful response goes. true stores the matched addresses and shows
     * the suggestions pane; false stores the transformed locations and returns to lastLocatorView.
     * The loader shown here is hidden on both success and failure.
     */
    private void loadLocations(Map<String, String> queryParams, final boolean shouldShowMatchedLocations) {
        pbLocatorLoader.setVisibility(View.VISIBLE);
        // Kept because inside the anonymous callback, this refers to the callback and not to the
        // activity.
        final LocatorActivity locatorActivity = this;
        API.publicApiService.getLocationDetails(Utility.getAppVersionName(), RememberedData
                        .getDdtDeviceId(),
                queryParams, new ApiCallback<GetLocationsResponse>() {
                    @Override
                    public void success(GetLocationsResponse getLocationsResponse, Response response) {
                        super.success(getLocationsResponse, response);
                        pbLocatorLoader.setVisibility(View.GONE);

                        if (shouldShowMatchedLocations) {
                            //show Matched Locations
                            if (getLocationsResponse != null) {
                                // A null response leaves the previously cached matched addresses
                                // in place for the suggestions pane.
                                VmcpAppData.getInstance().getIssuerConfig().setMatchedLocations(getLocationsResponse.getMatchedLocations());
                            }
                            updateCurrentView(LocatorView.SEARCH_VIEW);
                        } else {
                            // An empty or missing location list leaves this null, which replaces
                            // any previously cached results and shows the no-records warning.
                            List<LocationInfoDTO> locations = null;
                            if (getLocationsResponse != null && Utility.checkIfListHasElements(getLocationsResponse.getLocation())) {
                                // The transform receives the current location-enabled state and
                                // the cardless flag, so the same response can yield different
                                // lists.
                                locations = LocationTransformerUtil.transformGetLocationsResponse(getLocationsResponse.getLocation(),
                                        LocatorUtil.isLocationEnabled(locatorActivity), show_cardless_atms_only);
                            } else {
                                MessageDisplayUtil.showMessage(locatorActivity, strLocNoRecordsFoundText, MessageDisplayUtil.MessageType.WARNING, false);
                            }
                            VmcpAppData.getInstance().getIssuerConfig().setLocationInfoDTOs(locations);

                            // Returns to map or list even after a search started from the
                            // suggestions pane, which is how picking a suggestion leaves that
                            // pane.
                            updateCurrentView(lastLocatorView);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        pbLocatorLoader.setVisibility(View.GONE);
                        // Failures go through the shared error handler with a LocatorApiError for
                        // this screen.
                        APIErrorHandler.handleError(locatorActivity, new LocatorApiError(), error, false);
                    }
                });
    }

    @Override
    public void onMapReady() {
        // A map that becomes ready after results arrived is refreshed here only if matched
        // addresses are cached; otherwise the next MAP_VIEW update draws the locations.
        isMapLoaded = true;
        List<MatchedLocations> matchedLocations = VmcpAppData.getInstance().getIssuerConfig().getMatchedLocations();
        if (matchedLocations != null && matchedLocations.size() > 0)
            updateCurrentView(LocatorView.MAP_VIEW);
    }

    @Override
    public void onSearchButtonSelected(String searchText) {
        // true sends the response to the suggestions pane instead of the map or list.
        loadLocations(LocatorUtil.getMatchedLocationsQueryParam(searchText), true);
    }

    /**
     * Main entry for using the device position. If shouldAskPermission is true and the permission
     * is missing, it prompts at most once per activity instance and returns. With location on and
     * the permission granted, it uses the current fix; in every other case it falls back to the
     * address hint and the settings dialog.
     */
    public void onCurrentLocationSelected(boolean shouldAskPermission) {
        if (shouldAskPermission && !RuntimePermissionHelper.areNecessaryPermissionsGranted(this, locatorPermission)) {
            Log.d(TAG, "Location permission not granted");
            if (firstRequest) {
                RuntimePermissionHelper.requestAndroidForPermission(this, locatorPermission);
                firstRequest = false;
            }
            haveLocationPermission = false;
            return;
        }

        if (LocatorUtil.isLocationEnabled(this)
                && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, RuntimePermissionHelper.RuntimePermissionType.LOCATOR)) {
            LatLng latLng = CurrentLocationFinder.getInstance().getCurrentLocation();

            // A null fix returns with no view change and no message.
            if (latLng == null)
                return;

            currentViewLatLng = latLng;
            // When the filter must be chosen first, the position is only stored; onMapFilterUpdate
            // later searches around it.
            if (!shouldShowMapFilter()) {
                searchAround(latLng);
            }

        } else {
            searchFragment.setSearchHint(strLocAddressHint);
            // true points the dialog at the app settings for the permission, false at the system
            // location settings.
            if (LocatorUtil.isLocationEnabled(this)) {
                showLocationSettingsDialog(true);
            } else {
                showLocationSettingsDialog(false);
            }
        }
    }

    @Override
    public void onLocationAvailable(LatLng latlng) {
        // Same rule as onCurrentLocationSelected: store the fix, and search only when no filter
        // choice is pending.
        currentViewLatLng = latlng;
        if (!shouldShowMapFilter()) {
            searchAround(latlng);
        }
    }

    @Override
    public void onLocationSettingsChanged() {
        // Reacts only to location turning on. From the location-off pane it retries without
        // prompting; in the list it reloads the cached locations. Turning location off changes
        // nothing here.
        if (LocatorUtil.isLocationEnabled(this)) {
            if (currentView == LocatorView.LOCATION_OFF_VIEW) {
                onCurrentLocationSelected(false);
            } else if (currentView == LocatorView.LIST_VIEW) {
                // listFragment is non-null here, because entering LIST_VIEW creates it.
                listFragment.loadNewLocations(VmcpAppData.getInstance().getIssuerConfig().getLocationInfoDTOs());
            }
        }
    }

    @Override
    public void onLocationPermissionDenied() {
        // Only hides the loader; the pane and cached results stay as they are.
        pbLocatorLoader.setVisibility(View.GONE);
    }

    @Override
    public void clearSuggestionResults() {
        // Clears both the cache and the fragment, so a later SEARCH_VIEW without new results shows
        // the empty view.
        VmcpAppData.getInstance().getIssuerConfig().setMatchedLocations(null);
        if (suggestionsFragment != null) {
            suggestionsFragment.loadNewResults(null);
        }
    }

    private void loadInitialLocation() {
        // With location off, no permission is requested and the location-off pane is shown
        // instead.
        if (LocatorUtil.isLocationEnabled(this)) {
            onCurrentLocationSelected(true);
        } else {
            updateCurrentView(LocatorView.LOCATION_OFF_VIEW);
        }
    }

    @Override
    public void onListItemClicked(LocationInfoDTO location) {
        Intent intent = new Intent(this, LocatorDetailViewActivity.class);
        // This putExtra overload compiles only if LocationInfoDTO is Serializable or Parcelable.
        intent.putExtra("location", location);
        startActivity(intent);
    }

    public void updateCurrentView(LocatorView newView) {
        // Single place that switches panes. Each branch makes exactly one of the four containers
        // visible, sets the toggles, filter item and floating button to match, and refreshes that
        // pane's fragment from the issuer config cache. Only MAP_VIEW and LIST_VIEW record
        // themselves in lastLocatorView.
        currentView = newView;
        if (newView == LocatorView.MAP_VIEW) {
            AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.LOCATOR_MAP_VIEW.getValue());
            mUserSessionData.addScreenToPath(ScreenName.LOCATOR_MAP_VIEW.getValue());

            lastLocatorView = LocatorView.MAP_VIEW;
            updateFilterMenuVisibility(true);
            mapContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            matchedLocationsContainer.setVisibility(View.GONE);
            matchedLocationsContainer.setVisibility(View.GONE);
            locationSettingsContainer.setVisibility(View.GONE);
            // The menu may not exist yet when onStart leads here, hence the null check.
            if (mapMenuItem != null) {
                mapMenuItem.setVisible(false);
                listMenuItem.setVisible(true);
            }
            floatingActionButton.setVisibility(View.VISIBLE);
            // If the map is not ready yet, nothing is pushed; locations cached meanwhile are drawn
            // on a later MAP_VIEW update.
            if (mapFragment == null) {
                showLocatorMapFragment();
            } else if (isMapLoaded) {
                mapFragment.loadLocations(VmcpAppData.getInstance().getIssuerConfig().getLocationInfoDTOs(), currentViewLatLng);
            }
        } else if (newView == LocatorView.LIST_VIEW) {
            AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.LOCATOR_LIST_VIEW.getValue());
            mUserSessionData.addScreenToPath(ScreenName.LOCATOR_LIST_VIEW.getValue());
            lastLocatorView = LocatorView.LIST_VIEW;
            listContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            matchedLocationsContainer.setVisibility(View.GONE);
            locationSettingsContainer.setVisibility(View.GONE);
            updateFilterMenuVisibility(true);
            listMenuItem.setVisible(false);
            mapMenuItem.setVisible(true);
            floatingActionButton.setVisibility(View.GONE);
            // Created on the first visit from the cache; later visits push the current cache into
            // it.
            if (listFragment == null) {
                showLocatorListFragment();
            } else {
                listFragment.loadNewLocations(VmcpAppData.getInstance().getIssuerConfig().getLocationInfoDTOs());
            }
        } else if (newView == LocatorView.SEARCH_VIEW) {
            AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.LOCATOR_SUGGESTION_VIEW.getValue());
            mUserSessionData.addScreenToPath(ScreenName.LOCATOR_LIST_VIEW.getValue());
            matchedLocationsContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            locationSettingsContainer.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
            listMenuItem.setVisible(false);
            mapMenuItem.setVisible(false);
            updateFilterMenuVisibility(false);
            if (suggestionsFragment == null) {
                showLocatorSuggestionsFragment();
            } else {
                List<MatchedLocations> matchedLocations = VmcpAppData.getInstance().getIssuerConfig().getMatchedLocations();
                // A null or empty cache shows the fragment's empty view instead of an empty list.
                if (matchedLocations != null && matchedLocations.size() > 0) {
                    suggestionsFragment.loadNewResults(matchedLocations);
                } else {
                    suggestionsFragment.showEmptyView();
                }
            }
        } else {
            // The only remaining value, LOCATION_OFF_VIEW, shows the notice; a new
            // LocationTurnedOffFragment is loaded on every call.
            locationSettingsContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            matchedLocationsContainer.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
            showLocationTurnedOffFragment();
        }
    }

    private void updateFilterMenuVisibility(boolean isVisible) {
        // The menu may not be inflated yet; onCreateOptionsMenu sets the item's visibility then.
        if (filterMenuItem == null) {
            return;
        }
        // show_cardless_atms_only overrides the requested state and keeps the filter hidden in
        // every pane.
        if (show_cardless_atms_only) {
            filterMenuItem.setVisible(false);
        } else {
            filterMenuItem.setVisible(isVisible);
        }
    }


    @Override
    public void onMapFilterUpdate() {
        // With no stored centre, from neither a fix nor a suggestion, a filter change has nothing
        // to search around and is ignored.
        if (currentViewLatLng != null) {
            searchAround(currentViewLatLng);
        }
    }

    @Override
    public void onSuggestionItemClicked(MatchedLocation location) {
        // Puts the chosen address into the search field and searches around its coordinates; the
        // response then moves the screen back to map or list.
        searchFragment.setSearchViewText(location.getAddress().getFormattedAddress());
        hideCurrentLocationSuggestion();
        pbLocatorLoader.setVisibility(View.VISIBLE);
        searchAround(new LatLng(location.getCoordinates().getLatitude(),
                location.getCoordinates().getLongitude()));
    }

    /**
     * Panes handled by updateCurrentView; LOCATION_OFF_VIEW is reached through its final else
     * branch.
     */
    private enum LocatorView {
        MAP_VIEW,
        LIST_VIEW,
        SEARCH_VIEW,
        LOCATION_OFF_VIEW
    }

    @Override
    public void showCurrentLocationSuggestion(boolean show) {
        if (show) {
            // Expands only from a hidden state, so repeated calls don't replay the animation.
            if (llCurrentLocation.getVisibility() != View.VISIBLE) {
                llCurrentLocation.setVisibility(View.VISIBLE);
                AnimationUtil.expand(llCurrentLocation);
            }
        } else {
            hideCurrentLocationSuggestion();
        }
    }

    public void hideCurrentLocationSuggestion() {
        // Guarded so the keyboard, collapse animation and focus change run only once per hide.
        if (llCurrentLocation.getVisibility() != View.GONE) {
            Util.hideSoftKeyboard(this, llCurrentLocation);
            AnimationUtil.collapse(llCurrentLocation, null);
            llCurrentLocation.setVisibility(View.GONE);
            searchFragment.getSearchViewEditText().clearFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the current-location row after a quick tap anywhere outside the search field,
        // while still passing every event on to normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = Calendar.getInstance().getTimeInMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A press held over 500 ms is not treated as a tap. For example, down at 1000 ms and
            // up at 1300 ms is a tap (300 ms), but up at 1600 ms is not (600 ms).
            if (Calendar.getInstance().getTimeInMillis() - touchDownTime > 500)
                return super.dispatchTouchEvent(event);

            EditText editText = searchFragment.getSearchViewEditText();
            // Raw screen coordinates are used, so the check doesn't depend on which view received
            // the touch.
            if (editText != null && LocatorUtil.isPointInsideView(event.getRawX(), event.getRawY(), editText)) {
                //tap inside the search field, keep the suggestions
            } else {
                hideCurrentLocationSuggestion();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean shouldShowMapFilter() {
        // The filter is needed only when the cardless flag is off and the helper reports one is
        // needed; this decides whether a found position is searched at once or waits for the
        // filter.
        return !show_cardless_atms_only && LocatorUtil.isMapFilterNeeded(this);
    }

    /**
     * isLocationPermissionEnabled picks the target of the positive button: true opens this app's
     * settings, false the system location settings.
     */
    private void showLocationSettingsDialog(final boolean isLocationPermissionEnabled) {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.LOCATION_TURNED_OF_ALERT_DIALOG, this);
        genericAlertDialog.setMessage(strLocationServicesTurnOn);
        // Click listeners are attached in onShow, because the buttons are only available once the
        // dialog is shown. Replacing their listeners also replaces the default dismiss, so each
        // handler dismisses the dialog itself.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();

                            if (isLocationPermissionEnabled) {
                                RuntimePermissionHelper.openAppSettings(LocatorActivity.this, false);
                            } else {
                                openLocationSettings();
                            }
                        }
                    });
                }

                Button negativeButton = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();
                            // Declining records that the position cannot be used; no search is
                            // started.
                            haveLocationPermission = false;
                        }
                    });
                }
            }
        });
        // Taps outside the dialog do not close it.
        genericAlertDialog.setCanceledOnTouchOutside(false);
        genericAlertDialog.show();
    }

    final void openLocationSettings() {
        // Opens the system location source settings; when the user comes back, onStart runs again
        // and re-checks location.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

}
