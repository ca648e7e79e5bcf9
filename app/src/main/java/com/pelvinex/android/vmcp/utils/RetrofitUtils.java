/*
 * Helpers around Retrofit 1 calls: a converter that returns response bodies as strings or as
 * Gson-parsed objects, lookups of headers and of the last URL path segment, and reading the
 * message out of a JSON error body. Request bodies can be turned into bytes and into a canonical
 * text in which form-encoded fields are sorted and then URL-decoded. For failed calls, one helper
 * broadcasts an OAuth failure locally. Another detects dynamic device id rejections and reports
 * the stored lludhn, nonce, counter and device id to CAL, and a third stores new signing values
 * when the error carries an Authentication-Info header.
 */
package com.pelvinex.android.vmcp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.pelvinex.android.appdatastore.sqlite.DynamicDeviceIdParams;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.FormUrlEncodedData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.utils.cloning.DeviceCloningUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;
import retrofit.client.Header;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit utilities
 */
public final class RetrofitUtils {

	/**
	 * Header names are matched case-insensitively by getSpecificHeaderValue; KEY_AUTH_INFO_HEADER
	 * decides whether signing values are updated after an error.
	 */
	public static final String	KEY_LOCATION_HEADER		= "Location";
	public static final String KEY_AUTH_INFO_HEADER		= "Authentication-Info";
	public static final String KEY_X_SERVER_DATA			= "X-SERVER-DATA";
	
	private static final String TAG = RetrofitUtils.class.getSimpleName();
	
	// private constructor to prevent instance creation of this class
	private RetrofitUtils(){
		
	}

	/**
	 * Converter that returns the response body as a string or parses it with Gson into the requested type
	 */
	public static class ResponseConverter implements Converter {

	    @Override
	    public Object fromBody(TypedInput body, Type type) throws ConversionException {
	        String text = null;
	        try {
	            InputStream in = body.in();
	            text = fromStream(in);
	            in.close();
	            if (String.class.equals(type)) {
	                return text;
	            }
	            Gson gson = new Gson();
	            return gson.fromJson(text, type);
	        } catch (Exception e) {
	            throw new ConversionException(e);
	        }
	    }

	    @Override public TypedOutput toBody(Object object) {
	        return null;
	    }

	    /**
	     * Uses the default charset and appends CRLF after every line, the last included, so "a\nb"
	     * becomes "a\r\nb\r\n" and an empty stream gives "". For JSON these breaks are only
	     * whitespace.
	     */
	    private static String fromStream(InputStream in) throws IOException {
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder out = new StringBuilder();
	        String newLine = "\r\n";
	        String line;
	        while ((line = reader.readLine()) != null) {
	            out.append(line);
	            out.append(newLine);
	        }
	        return out.toString();
	    }
	}

	/**
	 * Returns the value of the first header whose name matches ignoring case, and "" when headers
	 * is null or nothing matches, so callers test with TextUtils.isEmpty rather than for null.
	 */
	public static String getSpecificHeaderValue(List<Header> headers, String requestedHeaderName) {
		if (headers != null) {
			for (Header headerObj : headers) {
				if (headerObj.getName().equalsIgnoreCase(requestedHeaderName)) {
					return headerObj.getValue();
				}
			}
		}

		return "";
	}

	public static String getContactGuid(String contactURL) {

		return extractLastPathSegment(contactURL);

	}
	
	/**
	 * Takes everything after the last "/": "/accounts/ab12" gives "ab12" and a trailing slash
	 * gives "". A string with no slash is returned whole, because lastIndexOf yields -1 and the
	 * substring starts at 0. A null URL throws inside the try and ends as "".
	 */
	private static String extractLastPathSegment(String contactURL) {
		String result;
		try {
			result = contactURL.substring(contactURL.lastIndexOf("/") + 1,
					contactURL.length());
		} catch (Exception exception) {
			Log.e("UtilError", exception.getMessage());
			result = "";
		}
		return result;		
	}

	public static String getPanGuid(String accountURL) {
		return extractLastPathSegment(accountURL);
	}

	/**
	 * @param retrofitError
	 * 				retrofitError to get the error message from
	 * @return returns the error message if found in the response, incase of no response or no data empty string is returned
	 */
	public static String getRetrofitErrorMessage(RetrofitError retrofitError){
		String errorMessage = "";

		if(retrofitError != null && retrofitError.getResponse() !=null
				&&retrofitError.getResponse().getBody() !=null){
			
			TypedByteArray typedByteArray = (TypedByteArray) retrofitError.getResponse().getBody();
			byte[] errorData = typedByteArray.getBytes();
			
			if(errorData != null){
				String errorResponse = new String(errorData);	
				try {
					if (!TextUtils.isEmpty(errorResponse)) {
						JSONObject mJsonObject = new JSONObject(errorResponse);
						if (mJsonObject.has("errorResponse") && !mJsonObject.isNull("errorResponse")) {
							JSONObject mErrorObj = mJsonObject.getJSONObject("errorResponse");
							if (mErrorObj.has("message") && !mErrorObj.isNull("message")) {
								errorMessage = mErrorObj.getString("message");
							}
						}
					}
				} catch (JSONException jsonException) {
				}
			}
		}
		return errorMessage;
	}

	/**
	 * url decode sorted given request body if the input data is form field
	 *
	 * @param requestBody
	 * 		request body in byte array
	 * @param contentType
	 * 		Content type of the request body
	 *
	 * @return url decoded sorted request body
	 */
	/** The bytes of a request body of any kind (Gson and form bodies are not TypedByteArrays). */
	public static TypedByteArray toTypedByteArray(TypedOutput body) {
		if (body instanceof TypedByteArray) {
			return (TypedByteArray) body;
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			body.writeTo(out);
		} catch (IOException e) {
			Log.e(TAG, "Request body not readable: " + e.getMessage());
		}
		return new TypedByteArray(body.mimeType(), out.toByteArray());
	}

	/**
	 * Returns "" for an empty content type or empty body, and also when the charset is
	 * unsupported, since inputRequestBody is still "" at that return. Other content types come
	 * back as decoded text unchanged. Only application/x-www-form-urlencoded, compared before any
	 * ";" parameters and ignoring case, is sorted and decoded: "b=2&a=x%20y" becomes
	 * "a=x%20y&b=2", then "a=x y&b=2".
	 */
	public static String getSortedUrlDecodedRequestBody(byte[] requestBody, String contentType){
		if(TextUtils.isEmpty(contentType)) {
			return "";
		}

		String inputRequestBody = "";
		String sortedUrlDecodedRequestBody = "";

		if(requestBody != null && requestBody.length > 0){

			//Read request body
			Log.d(TAG, "Content Type - " + contentType);
			// Uses the content type's charset parameter, falling back to UTF-8 when none is given.
			String charset = MimeUtil.parseCharset(contentType, "UTF-8");
			try {
				inputRequestBody = new String(requestBody, charset);
				Log.d(TAG, "inputRequestBody - " + inputRequestBody);
			} catch (UnsupportedEncodingException unsupportedEncodingException){
				Log.e(TAG, "UnsupportedEncodingException while parsing input request body - \n"
						+ Log.getStackTraceString(unsupportedEncodingException));
				return inputRequestBody;
			}

			//Sort only if its content type x-www-form-urlencoded
			if(!contentType.split(";")[0].trim().equalsIgnoreCase("application/x-www-form-urlencoded")){
				Log.d(TAG, "Sorting not required as content type is not X-FORM-URLENCODED");
				return inputRequestBody;
			}

			try {
				// Sorting runs on the still-encoded text so that an encoded "&" or "=" inside a
				// value cannot split it into extra fields. Decoding comes last and always uses
				// UTF-8, whatever charset the body was read with.
				String sortedAndDecodedInputRequestBody = sortFormParams(inputRequestBody);
				sortedUrlDecodedRequestBody = URLDecoder.decode(sortedAndDecodedInputRequestBody, "UTF-8");
				Log.d(TAG, "Url decoded sorted request body:" + sortedUrlDecodedRequestBody);
			} catch (UnsupportedEncodingException exception) {
				Log.d(TAG, "Exception getSortedUrlDecodedRequestBody " + Log.getStackTraceString(exception));
			}

		}

		return sortedUrlDecodedRequestBody;
	}

	/**
	 * Sort the form data in alphabetical order by their names
	 *
	 * @param inputRequestBody
	 * 		requestBody to sort in x-form-urlencoded format
	 *
	 * @return sorted input request body
	 */
	private static String sortFormParams(String inputRequestBody){
		Log.d(TAG, "Request Body before sorting: " + inputRequestBody);
		if(TextUtils.isEmpty(inputRequestBody)){
			return "";
		}

		List<FormUrlEncodedData> formUrlEncodedDataList = null;
		String sortedRequestBody = "";
		// A trailing "&" yields no token, because String.split drops trailing empty strings.
		String inputRequestBodyTokens[] = inputRequestBody.split("&");
		if(inputRequestBodyTokens.length > 0){
			formUrlEncodedDataList = new ArrayList<>();
			for(String params: inputRequestBodyTokens){
				// The limit of 2 splits only at the first "=", so in "sig=ab==" the name is "sig"
				// and the value "ab==" keeps its padding.
				String paramsKeyValue[] = params.split("=", 2);
				FormUrlEncodedData formUrlEncodedData = new FormUrlEncodedData(paramsKeyValue[0], paramsKeyValue[1]);
				formUrlEncodedDataList.add(formUrlEncodedData);
			}
			// Order comes from FormUrlEncodedData's own compareTo; Collections.sort is stable, so
			// fields that compare equal keep their original order.
			Collections.sort(formUrlEncodedDataList);
		}

		//Join sorting the data
		if(formUrlEncodedDataList != null && formUrlEncodedDataList.size() > 0){
			sortedRequestBody = joinFormData(formUrlEncodedDataList);
		}

		Log.d(TAG, "Request Body after sorting: " + sortedRequestBody);
		return sortedRequestBody;
	}

	/**
	 * Appends each entry's string form with "&" only between entries, so a single entry gets no
	 * separator.
	 */
	private static String joinFormData(List<FormUrlEncodedData> formList){
		Iterator<FormUrlEncodedData> iterator = formList.iterator();
		StringBuilder inputRequestBodyBuilder = new StringBuilder();
		while (iterator.hasNext()) {
			FormUrlEncodedData formData = iterator.next();
			inputRequestBodyBuilder.append(formData);
			if(iterator.hasNext()){
				inputRequestBodyBuilder.append("&");
			}
		}
		return inputRequestBodyBuilder.toString();
	}

	/**
	 * Both the action and the extra key are "ACTION_OAUTH_FAILED", and the extra carries
	 * oauthType.value(). Only receivers registered with LocalBroadcastManager in this process get
	 * it.
	 */
	public static void handleOAuthFailed(Context context, SignInLandingEventType oauthType) {
		Intent oAuthIntent = new Intent("ACTION_OAUTH_FAILED");
		oAuthIntent.putExtra("ACTION_OAUTH_FAILED", oauthType.value());
		LocalBroadcastManager.getInstance(context)
				.sendBroadcast(oAuthIntent);
	}

	/**
	 * @return - true if invalid_dynamic_device_id/ HOK Signature match failed
	 */
	public static boolean isInvalidDynamicDeviceId(RetrofitError retrofitError, String errorResponse) {
		// True in two cases: a 401 response whose error text contains the invalid-grant reason
		// code, or error text containing the signature-match-failed reason code whatever the
		// status, even with a null retrofitError. Every true result reports to CAL first, so
		// calling again for the same failure reports again.
		if ((retrofitError != null && retrofitError.getResponse() != null
				&& retrofitError.getResponse().getStatus() == ErrorCode.CODE_401.value()
				&& !TextUtils.isEmpty(errorResponse)
				&& errorResponse.contains(ReasonCode.OAUTH_INVALID_GRANT.value()))
				|| (!TextUtils.isEmpty(errorResponse)) && errorResponse.contains(ReasonCode.SIGNATURE_MATCH_FAILED.value())) {
			reportDeviceIdError();
			return true;
		}
		return false;
	}

	/**
	 * Stores the latest counter and nonce received in error for further requests to be signed with
	 * @param context the running context
	 * @param retrofitError added to extract <code>"Authentication-Info"</code> and response headers
	 */
	public static void updateNonceLludhnCounterIfAvailableOnError(Context context,
			RetrofitError retrofitError){
		if (retrofitError == null || retrofitError.getResponse() == null){
			return;
		}

		// The header value only gates the update; DeviceCloningUtil is handed the whole response.
		String authHeaderValue = RetrofitUtils.getSpecificHeaderValue(retrofitError.getResponse().getHeaders(),
				RetrofitUtils.KEY_AUTH_INFO_HEADER);
		// to be used further by the clone to signing requests using the latest current lludhn and nonce
		if (!TextUtils.isEmpty(authHeaderValue)) {
			DeviceCloningUtil.updateNonceLludhnCounter(retrofitError.getResponse(), context);
		}
	}

	/**
	 * Reports calDeviceIdError to CAL
	 */
	private static void reportDeviceIdError() {
		// The counter stays null when no stored entry exists, while lludhn and nonce come from
		// RememberedData. The device id is read with the application context because this static
		// method receives none.
		DynamicDeviceIdParams dynamicDeviceIdParams = CommonModuleManager
				.getVdcaSqliteHelper()
				.readEntry();
		String lludhn = "",counter = null, nonce= "";
		lludhn = RememberedData.getKeyLludhn();
		nonce = RememberedData.getKeyNonce();

		if (dynamicDeviceIdParams != null) {
			counter = dynamicDeviceIdParams.getMonotonicCounter();
		}

		String deviceId = DeviceCloningUtil.getDynamicDeviceId(VmcpApplication.getContext());

		CalLoggingManager.reportDynamicDeviceIdError(lludhn,nonce,counter,deviceId);
	}

}
