/*
 * Decides, per feature, whether to ask Android for runtime permissions, explain them in a
 * rationale dialog, or send the user to app settings. Each RuntimePermissionType value bundles the
 * permissions a feature needs, the request code the result returns with, and string resources for
 * both dialogs. The two dialogs live in static fields, and their buttons are wired in an
 * OnShowListener. The button handlers dismiss the dialog and call the optional callbacks. Before
 * the system prompt, one analytics event is logged per distinct label of a not yet granted
 * permission, and a session flag records that a prompt appeared.
 */
package com.pelvinex.android.vmcp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder.AlertDialogCallbackInterface;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder.AlertDialogUsecase;

import java.util.HashSet;

public class RuntimePermissionHelper {

	/**
	 * Only one dialog of each kind is referenced; showing a new one replaces the reference, and
	 * the button handlers act on whichever dialog the field holds.
	 */
	private static AlertDialog alertDialog, rationaleDialog;

	private static final String TAG = RuntimePermissionHelper.class.getSimpleName();

	/**
	 * Passed to ActivityCompat.requestPermissions and handed back to the activity's
	 * onRequestPermissionsResult. screenNameFor switches on the first three, so the values must
	 * stay distinct.
	 */
	public static final int REQUEST_CODE_DEVICE_DETAILS = 0x65;
	public static final int REQUEST_CODE_LOCATOR = 0x66;
	public static final int REQUEST_CODE_RDC = 0x67;
	public static final int REQUEST_PHONE_CALL = 0x6a;
	public static final int REQUEST_CODE_PERSON_TO_MERCHANT = 0x6b;
	public static final int REQUEST_CODE_PERSON_TO_PERSON = 0x6c;

	public enum PermissionContext {
		CLEAR, UNCLEAR
	}

	/**
	 * Constructor arguments are the permissions, checked in array order, then the request code, a
	 * PermissionContext, and the rationale message, settings title and settings message resource
	 * ids. Both messages are formatted with the app name as their argument. CALL_PHONE carries no
	 * PermissionContext and 0 for all three resources.
	 */
	public enum RuntimePermissionType {

		DEVICE_DETAILS(new String[] { Manifest.permission.READ_PHONE_STATE }, REQUEST_CODE_DEVICE_DETAILS, PermissionContext.UNCLEAR,  R.string.rp_rationale_read_phone_state, R.string.rp_settings_read_phone_state_title, R.string.rp_settings_read_phone_state_msg),
		LOCATOR(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_CODE_LOCATOR, PermissionContext.CLEAR, R.string.rp_rationale_locator, R.string.rp_settings_locator_title, R.string.rp_settings_locator_msg),
		RDC(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_RDC, PermissionContext.UNCLEAR, R.string.rp_rationale_rdc, R.string.rp_settings_rdc_title, R.string.rp_settings_rdc_msg),
		CALL_PHONE(new String[] { Manifest.permission.CALL_PHONE }, REQUEST_PHONE_CALL, null,  0, 0, 0),
		PERSON_TO_PERSON(new String[] { Manifest.permission.READ_CONTACTS }, REQUEST_CODE_PERSON_TO_PERSON, PermissionContext.CLEAR, R.string.rp_rationale_person_to_person, R.string.rp_settings_person_to_person_title, R.string.rp_settings_person_to_person_msg),
		PERSON_TO_MERCHANT(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_PERSON_TO_MERCHANT, PermissionContext.CLEAR, R.string.rp_rationale_person_to_merchant, R.string.rp_settings_person_to_merchant_title, R.string.rp_settings_person_to_merchant_msg);

		private String[] permissionsArray;
		private int requestCode;
		private PermissionContext permissionContext;
		private int rationaleMsgResource;
		private int settingsTitleResource;
		private int settingsMsgResource;

		RuntimePermissionType(String[] permissionsArray, int requestCode,
				PermissionContext permissionContext,int rationaleMsgResource, int settingsTitleResource, int settingsMsgResource) {
			this.permissionsArray = permissionsArray;
			this.requestCode = requestCode;
			this.permissionContext = permissionContext;
			this.rationaleMsgResource = rationaleMsgResource;
			this.settingsTitleResource = settingsTitleResource;
			this.settingsMsgResource = settingsMsgResource;
		}

		public String[] getPermissionsArray() {
			return permissionsArray;
		}

		public int getRequestCode() {
			return requestCode;
		}

		public int getRationaleMsgResource() {
			return rationaleMsgResource;
		}

		public int getSettingsMsgResource() {
			return settingsMsgResource;
		}

		public int getSettingsTitleResource() {
			return settingsTitleResource;
		}

		public PermissionContext getPermissionContext() {
			return permissionContext;
		}
	}

	public static boolean areNecessaryPermissionsGranted(Context mContext, RuntimePermissionType permissionType) {
		return TextUtils.isEmpty(getFirstMissingPermission(mContext, permissionType));
	}

	/**
	 * Returns the first permission not granted, or "" when all are. For LOCATOR with fine location
	 * granted and coarse denied, it returns ACCESS_COARSE_LOCATION. areNecessaryPermissionsGranted
	 * treats "" as nothing missing.
	 */
	public static String getFirstMissingPermission(Context mContext, RuntimePermissionType permissionType) {
		for (String permission : permissionType.getPermissionsArray()) {
			if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "Permission not granted - " + permission);
				return permission;
			}
		}
		return "";
	}

	public static void requestRuntimePermission(Activity activity, boolean shouldCheckRationale, RuntimePermissionType permissionType) {
		requestRuntimePermission(activity, shouldCheckRationale, permissionType, null, null);
	}

	/**
	 * Does nothing when every permission is granted. With shouldCheckRationale the system prompt
	 * is never shown: the rationale dialog appears if Android advises one for the first missing
	 * permission, otherwise the settings dialog does. shouldShowRequestPermissionRationale is also
	 * false before a permission was ever requested, so that branch suits callers who have already
	 * prompted. Without shouldCheckRationale the system prompt is requested directly.
	 */
	public static void requestRuntimePermission(Activity activity, boolean shouldCheckRationale, RuntimePermissionType permissionType,
			AlertDialogCallbackInterface rationaleCallback, AlertDialogCallbackInterface settingsCallback) {
		//check whether permission is granted or not
		if (!areNecessaryPermissionsGranted(activity, permissionType)) {
			//Request permission
			if (shouldCheckRationale) {
				java.lang.String permission = getFirstMissingPermission(activity, permissionType);
				if (!TextUtils.isEmpty(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
					checkAndShowRationaleDialog(activity, permissionType, rationaleCallback);
				} else {
					showOpenSettingsDialog(activity, permissionType, settingsCallback);
				}
			} else {
				requestAndroidForPermission(activity, permissionType);
			}
		}
	}

	/**
	 * Repeats the rationale check so that a direct caller gets no dialog at all, not even the
	 * settings one, when Android does not advise a rationale.
	 */
	public static void checkAndShowRationaleDialog(Activity activity, RuntimePermissionType permissionType, final AlertDialogCallbackInterface rationaleCallback) {
		java.lang.String permission = getFirstMissingPermission(activity, permissionType);
		if (!TextUtils.isEmpty(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			showRationaleDialog(activity, permissionType, rationaleCallback);
		}
	}

	public static void showRationaleDialog(Activity activity, RuntimePermissionType permissionType, final AlertDialogCallbackInterface rationaleCallback) {
		rationaleDialog = GenericAlertDialogBuilder.getGenericAlertDialog(AlertDialogUsecase.RUNTIME_PERMISSION_RATIONALE, activity);
		// The message resource takes the app name as its format argument and needs a real resource
		// id, which CALL_PHONE's 0 is not.
		rationaleDialog.setMessage(activity.getResources().getString(permissionType.getRationaleMsgResource(), activity.getString(R.string.common_app_name)));

		// Buttons are looked up only once the dialog is shown, since AlertDialog creates them then
		// and getButton returns null before. Setting their click listeners replaces AlertDialog's
		// own dismissing handler, which is why every handler calls dismiss itself.
		rationaleDialog.setOnShowListener(dialogInterface -> wireRationaleButtons(rationaleCallback, dialogInterface));

		rationaleDialog.show();
	}

	private static void wireRationaleButtons(final AlertDialogCallbackInterface rationaleCallback, DialogInterface dialogInterface) {
		// The field is read when the show listener fires, just after showRationaleDialog assigned
		// it.
		Button positiveButton = rationaleDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null)
			positiveButton.setOnClickListener(view -> handleRationalePositive(rationaleCallback, view));

		Button negativeButton = rationaleDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (negativeButton != null)
			negativeButton.setOnClickListener(view -> handleRationaleNegative(rationaleCallback, view));
	}

	/**
	 * The callback runs before dismissal here; the settings handlers use the opposite order.
	 */
	private static void handleRationalePositive(AlertDialogCallbackInterface rationaleCallback, View view) {
		if (rationaleCallback != null) {
			rationaleCallback.onPositiveButtonClicked();
		}
		rationaleDialog.dismiss();
	}

	private static void handleRationaleNegative(AlertDialogCallbackInterface rationaleCallback, View view) {
		if (rationaleCallback != null) {
			rationaleCallback.onNegativeButtonClicked();
		}
		rationaleDialog.dismiss();
	}

	public static void showOpenSettingsDialog(Activity mContext, RuntimePermissionType mPermissionToRequest, final AlertDialogCallbackInterface settingsCallback) {
		Log.d(TAG, "mPermissionToRequest: " + mPermissionToRequest);

		// While a settings dialog is showing in a live activity, later calls do nothing and their
		// callbacks are never attached.
		if (alertDialog == null || !alertDialog.isShowing() || isOwnerGone(alertDialog)) {
			alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(AlertDialogUsecase.RUNTIME_PERMISSION_SETTINGS_DIALOG, mContext);
			// Only the message gets the app name as a format argument; the title has none.
			alertDialog.setMessage(mContext.getString(mPermissionToRequest.getSettingsMsgResource(), mContext.getString(R.string.common_app_name)));
			alertDialog.setTitle(mContext.getResources().getString(mPermissionToRequest.getSettingsTitleResource()));

			alertDialog.setOnShowListener(dialogInterface -> wireSettingsButtons(settingsCallback, dialogInterface));

			alertDialog.show();
		}
	}

	/**
	 * Walks the ContextWrapper chain until it reaches an Activity, since a dialog's context can be
	 * a wrapper around it. When no Activity is found it returns false, so such a dialog counts as
	 * live while showing.
	 */
	private static boolean isOwnerGone(AlertDialog dialog) {
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity
				&& (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
	}

	private static void wireSettingsButtons(final AlertDialogCallbackInterface settingsCallback, DialogInterface dialogInterface) {
		Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null)
			positiveButton.setOnClickListener(view -> handleSettingsPositive(settingsCallback, view));

		Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (negativeButton != null)
			negativeButton.setOnClickListener(view -> handleSettingsNegative(settingsCallback, view));
	}

	/**
	 * Dismissing first lets the callback open a new settings dialog at once, because
	 * showOpenSettingsDialog skips only while the stored one is still showing.
	 */
	private static void handleSettingsPositive(AlertDialogCallbackInterface settingsCallback, View view) {
		alertDialog.dismiss();
		if (settingsCallback != null) {
			settingsCallback.onPositiveButtonClicked();
		}
	}

	private static void handleSettingsNegative(AlertDialogCallbackInterface settingsCallback, View view) {
		alertDialog.dismiss();
		if (settingsCallback != null) {
			settingsCallback.onNegativeButtonClicked();
		}
	}

	/**
	 * Opens this app's details page in system settings through a "package:" URI; with
	 * finishPrevious, the calling activity finishes right after starting it.
	 */
	public static void openAppSettings(Activity activity, boolean finishPrevious) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
		intent.setData(uri);
		activity.startActivity(intent);
		if (finishPrevious) {
			activity.finish();
		}
	}

	/**
	 * Analytics is logged first, then the full array is requested, already granted entries
	 * included.
	 */
	public static void requestAndroidForPermission(Activity mContext, RuntimePermissionType mPermissionToRequest) {
		logPermissionPrompts(mContext, mPermissionToRequest);
		ActivityCompat.requestPermissions(mContext, mPermissionToRequest.getPermissionsArray(), mPermissionToRequest.getRequestCode());
	}

	/**
	 * Logs a modal load analytics event for each not yet granted permission about to be prompted.
	 *
	 * @param mContext - Activity calling this
	 * @param mPermissionToRequest - Permission type for which the prompt is triggered
	 */
	private static void logPermissionPrompts(Activity mContext, RuntimePermissionType mPermissionToRequest) {

		// Any failure, such as an unknown permission in buildPermissionLabel, is logged and stops
		// the remaining events. It is not rethrown, so the system prompt still follows.
		try {
		// The set keeps one entry per distinct label, so permissions that resolve to the same app
		// name and group description log a single event; LOCATOR's two location permissions can
		// thus log once.
		HashSet<String> permissionDescription = new HashSet<>();

			for (String perm : mPermissionToRequest.getPermissionsArray()) {
				if (mContext.checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
					permissionDescription.add(buildPermissionLabel(mContext, perm));
				}
			}


			for (String event: permissionDescription) {
			ModalLoadParams params = new ModalLoadParams.Builder()
					.screenName(screenNameFor(mPermissionToRequest))
					.stringEventLabel(event)
					.build();

			Analytics.log(new ModalLoadEvent(params));

			// Set with each logged event, so it becomes true once at least one event is logged,
			// and stays untouched when every permission was already granted.
			VmcpAppData.getInstance()
					.getUserSessionData()
					.setPermissionDialogAppeared(true);
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Device details, locator and RDC map to their own screens by request code; every other type,
	 * such as PERSON_TO_PERSON, logs UNDEFINED.
	 */
	private static ScreenName screenNameFor(RuntimePermissionType mPermissionToRequest) {
		switch (mPermissionToRequest.getRequestCode()) {
			case REQUEST_CODE_DEVICE_DETAILS:
				return ScreenName.PERMISSION_WARNING;
			case REQUEST_CODE_LOCATOR:
				return ScreenName.LOCATOR;
			case REQUEST_CODE_RDC:
				return  ScreenName.LOAD_CHECKS;
			default:
				return ScreenName.UNDEFINED;
		}
	}

	/**
	 * Builds the analytics label from the app name and the permission group description.
	 */
	private static String buildPermissionLabel(Activity mContext, String permission) throws PackageManager.NameNotFoundException {
		String groupDescription;
		String appName;
		PackageManager pm = mContext.getPackageManager();
		appName = "" + mContext.getApplicationInfo().loadLabel(pm);

		PermissionInfo pInfo = pm.getPermissionInfo(permission, 0);
		PermissionGroupInfo groupInfo = mContext.getPackageManager().getPermissionGroupInfo(pInfo.group, PackageManager.GET_META_DATA);
		groupDescription = "" + groupInfo.loadDescription(pm);


		return String.format(EventLabel.ALLOW_PERMISSION_ISSUER.getValue(),  appName, groupDescription);
	}
}
