/*
 * Builds the request body of device and app details sent to DDT. Every field is filled in the
 * constructor from the build constants, app resources, the selected test environment and the
 * stored push token. Gson serializes the object by its fields, so the private field names become
 * the JSON keys. The constructor's debug log line uses the same Gson output.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvinex.android.common.R;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * This is request body for sending device data to DDT
 *
 */
public class DdtDeviceInfoRequest {

	private static final String TAG = DdtDeviceInfoRequest.class.getSimpleName();

	private static final String KEY_PUSH_NOTIFICATION = "pushNotificationToken";
	private static final String KEY_ANDROID_ID = "androidID";
	private static final String KEY_ANDROID_IMEI = "IMEI";
	private static final String KEY_SIM_SERIAL = "simSerialNumber";
	private static final String KEY_SERIAL = "serial";

	private String appHost;

	private String appHostName;

	private String deviceNameModel;

	private String appHostVersion;

	private String appName;

	private String appHostManufacturer;

	private String appVersion;

	private List<DdtAttributes> attributes;

	public DdtDeviceInfoRequest(Context mContext) {

		// populate request body data
		setAppHost("Android");
		setAppHostName("Android");
		setAppHostManufacturer(Build.MANUFACTURER);
		setDeviceNameModel(Build.MODEL);
		// The app name from resources is the default. In test mode on a lower environment, the
		// selected environment's name replaces it; if no environment is selected, the resource
		// name stays.
		setAppName(mContext.getString(R.string.common_app_name));
		if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
			Environment environment = EnvironmentSelector.getInstance().getSelectedEnvironment();
			if (environment != null) {
				setAppName(environment.getEnvName());
			}
		}

		setAppVersion(Utility.getAppVersionName());

		// gcm token is sent as part of attributes
		List<DdtAttributes> attributeBody = new ArrayList<>();
		// The push token is added as an attribute only when it is neither null nor empty.
		// Otherwise the attribute list is sent empty rather than null.
		String gcmId = RememberedData.getGcmRegistrationId();
		if (!TextUtils.isEmpty(gcmId)) {
			attributeBody.add(new DdtAttributes(KEY_PUSH_NOTIFICATION, gcmId));
		}

		setAttributes(attributeBody);

		Gson gson = new Gson();
		String json = gson.toJson(this);
		Log.d(TAG, "DdtDeviceInfoRequest : " + json);
	}

	public void setAttributes(List<DdtAttributes> attributes) {
		this.attributes = attributes;
	}

	public void setAppHost(String appHost) {
		this.appHost = appHost;
	}

	public void setAppHostName(String appHostName) {
		this.appHostName = appHostName;
	}

	public void setAppHostManufacturer(String appHostManufacturer) {
		this.appHostManufacturer = appHostManufacturer;
	}

	public void setDeviceNameModel(String deviceNameModel) {
		this.deviceNameModel = deviceNameModel;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
