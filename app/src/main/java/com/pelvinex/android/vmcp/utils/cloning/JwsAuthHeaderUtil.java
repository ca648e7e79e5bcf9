/*
 * Builds the value of a JWS-style authorization header for outgoing Retrofit requests. Each public
 * builder picks a key value and key type, feeds the header's base string into the shared SHA-256
 * digest, then reads the request body as a sorted, URL-decoded string. It turns the JWS header and
 * a claim set (device id, URL without query, path, verb, times and two hashes) into Gson JSON,
 * encodes both as URL-safe Base64, and signs the dot-joined pair with HMAC-SHA256 keyed by the
 * enrolled key. The returned value joins the base string with an ad field holding the three
 * dot-separated segments. Since the digest field is shared, its update and digest calls must run
 * in the order each builder uses.
 */
package com.pelvinex.android.vmcp.utils.cloning;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelvinex.android.common.rest.model.cloning.JwsClaimSet;
import com.pelvinex.android.common.rest.model.cloning.JwsHeader;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

@SuppressWarnings("deprecation")
public class JwsAuthHeaderUtil {
	private static final String TAG = "Retrofit" + JwsAuthHeaderUtil.class.getSimpleName();

	private static final String HMAC_SHA_256 = "HmacSHA256";
	/**
	 * Base64 output uses '-' and '_' instead of '+' and '/', has no line breaks and drops trailing
	 * '=', so one input byte gives two characters rather than four; every segment, hash and
	 * encoded key value here uses these flags.
	 */
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
	public static final String EMPTY_STR = "";
	public static final String ALG_HMAC_SHA256 = "HS256";
	public static final String DELIMITER_DOT = ".";
	/**
	 * JWS auth header format: auth type, key value, adf and key type (ct).
	 */
	private static final String AUTH_HEADER_FORMAT_ADF_CT = " %s;adf=\"JWS\",ct=\"%s\"";
	/**
	 * JWS auth header format: auth type, key value, adf, key type (ct) and the
	 * signed JWS in the ad field.
	 */
	private static final String AUTH_HEADER_FORMAT_ADF_CT_AD = " %s;adf=\"JWS\",ct=\"%s\",ad=\"%s\"";
	public static final String KDA_VISA_SBOX512 = "VISA_SBOX512";

	public static final String KEY_TYPE_DEVICEID = "DEVICEID";
	public static final String KEY_TYPE_SELF_DESCRIBED = "SELF_DESCRIBED";

	public static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";
	private final Gson mSerializer;
	/**
	 * One SHA-256 digest per instance, shared by the builders and encodeClaimSet; update calls
	 * accumulate until digest() returns the hash and resets it, so each builder call must finish
	 * before another starts on the same instance.
	 */
	private final MessageDigest digest;

	/**
	 * Get the digest instance
	 * @throws NoSuchAlgorithmException 
	 */
	private JwsAuthHeaderUtil() throws NoSuchAlgorithmException{
		this.mSerializer = new Gson();
		this.digest = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
	}

	/**
	 * Gets the instance of the JwsAuthHeader
	 */
	public static JwsAuthHeaderUtil getInstance() throws NoSuchAlgorithmException{
		// Creates a fresh instance on every call, so each caller gets its own digest; fails with
		// NoSuchAlgorithmException if the platform lacks SHA-256.
		return new JwsAuthHeaderUtil();
	}

	/**
	 * Computes the JWS auth header value for secure requests, using the given
	 * key type.
	 */
	public String computeAuthHeader(String deviceId, String enrolledKey, String encodedDeviceId, TypedOutput payload, Uri url, String httpVerb, String authType, String keyType) {
		// Bearer uses the caller's encoded device id unchanged; other auth types encode the device
		// id according to keyType, as encodeDeviceInfo shows.
		String keyValue = encodeDeviceInfo(keyType, authType, encodedDeviceId, deviceId);
		// authType is prepended to the pattern, so it becomes part of the format string and must
		// contain no '%'. For example Basic with key value ZGV2 and DEVICEID gives Basic
		// ZGV2;adf="JWS",ct="DEVICEID".
		String authHeaderBase = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, keyValue, keyType);

		// update the digest
		digest.update(authHeaderBase.getBytes(Charset.forName("UTF-8")));

		final String httpPayload;

		if (payload != null) {
			// The body becomes a sorted, URL-decoded string before it is signed; with no body the
			// payload is the empty string.
			TypedByteArray byteArray = RetrofitUtils.toTypedByteArray(payload);
			httpPayload = RetrofitUtils.getSortedUrlDecodedRequestBody(byteArray.getBytes(), byteArray.mimeType());
		}else {
			httpPayload = EMPTY_STR;
		}

		final String baseUrl = stripQueryString(url.toString()); // Actual request excluding query string parameters
		// Only the base string was fed to the digest, so this hash covers the auth header base
		// rather than the body; digest() also resets the digest so encodeClaimSet can hash the
		// payload on its own.
		final String httpPayloadHash = Base64.encodeToString(digest.digest(), FLAGS);
		// Index 0 is the issue time, reused below as not-before, and index 1 is the expiry.
		final String[] times = computeTimestamps();
		// The JWS header always names HS256, DEVICEID and the same key-derivation value, whatever
		// keyType the outer header carries.
		final String headerSegment = encodeJwsHeader(deviceId, ALG_HMAC_SHA256, KEY_TYPE_DEVICEID, KDA_VISA_SBOX512);
		// The path drops its leading slash, so /v1/items becomes v1/items; the URL needs a
		// non-empty encoded path or substring(1) fails.
		final String claimSetSegment = encodeClaimSet(deviceId, EMPTY_STR /* audience */, baseUrl, times[/* issuedAt */0], times[/* expiresAt */1], times[/* notBefore */0], EMPTY_STR,
				httpPayload, url.getEncodedPath().substring(1), httpVerb, httpPayloadHash);

		// Signs the two Base64 segments joined by a dot; a null or empty enrolled key yields an
		// empty signature segment.
		final String signatureSegment = computeSignature(headerSegment, claimSetSegment, enrolledKey);
		logRequestDetails(deviceId, enrolledKey, httpPayload, baseUrl, url.getEncodedPath(), httpVerb, keyValue, headerSegment, claimSetSegment, signatureSegment);
		// The ad field carries header, claim set and signature joined by dots, the compact JWS
		// layout.
		return String.format(authType + AUTH_HEADER_FORMAT_ADF_CT_AD, keyValue, keyType, new StringBuffer().append(headerSegment).append(DELIMITER_DOT).append(
				claimSetSegment).append(DELIMITER_DOT).append(signatureSegment).toString());
	}

	private String encodeDeviceInfo(String keyType, String authType, String encodedDeviceId, String deviceId) {
		// This comparison is case-sensitive, unlike the equalsIgnoreCase checks in the other
		// builders.
		if(TextUtils.equals("Bearer", authType)) {
			return encodedDeviceId;
		}
		else{
			// Any key type other than SELF_DESCRIBED, null included, falls back to the plain
			// Base64 device id.
			if(TextUtils.equals(KEY_TYPE_SELF_DESCRIBED, keyType)) {
				// Encode the device details as deviceid=...&productcode=DPS&appid=...
				return Base64.encodeToString(("deviceid=" + deviceId +
						"&productcode=DPS" + "&appid=" + BuildConstants.EXTERNAL_APP_ID).getBytes(UTF_8), FLAGS);
			}
			else
				return Base64.encodeToString(deviceId.getBytes(UTF_8), FLAGS);
		}
	}

	/**
	 * Computes the JWS auth header value for secure requests with the
	 * DEVICEID key type.
	 */
	public String computeAuthHeader(String deviceId, String enrolledKey, String encodedDeviceId, TypedOutput payload, Uri url, String httpVerb, String authType) {
		String keyType;

		final String baseUrl = stripQueryString(url.toString()); // Actual request excluding query string parameters
		// Plain URL-safe Base64 of the device id's UTF-8 bytes, the same value encodeDeviceInfo
		// gives for non-Bearer, non-self-described calls.
		final String encodedPayloadDeviceId = Base64.encodeToString(deviceId.getBytes(UTF_8), FLAGS);

		
		String authHeaderBase;
		// Both branches set DEVICEID; they differ only in which key value enters the base string
		// hashed below: the caller's encoded id for Bearer, or the locally encoded device id
		// otherwise.
		if ("Bearer".equalsIgnoreCase(authType)) {
			keyType = KEY_TYPE_DEVICEID;
			authHeaderBase = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, encodedDeviceId, keyType);
		} else {
			keyType = KEY_TYPE_DEVICEID;
			authHeaderBase = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, encodedPayloadDeviceId, KEY_TYPE_DEVICEID);
		}

		// update the digest
		digest.update(authHeaderBase.getBytes(Charset.forName("UTF-8")));

		final String httpPayload;

		if (payload != null) {
			TypedByteArray byteArray = RetrofitUtils.toTypedByteArray(payload);
			httpPayload = RetrofitUtils.getSortedUrlDecodedRequestBody(byteArray.getBytes(), byteArray.mimeType());
		} else
			httpPayload = EMPTY_STR;

		final String httpPayloadHash = Base64.encodeToString(digest.digest(), FLAGS);
		final String[] times = computeTimestamps();
		final String headerSegment = encodeJwsHeader(deviceId, ALG_HMAC_SHA256, KEY_TYPE_DEVICEID, KDA_VISA_SBOX512);
		final String claimSetSegment = encodeClaimSet(deviceId, EMPTY_STR /* audience */, baseUrl, times[/* issuedAt */0], times[/* expiresAt */1], times[/* notBefore */0], EMPTY_STR,
				httpPayload, url.getEncodedPath().substring(1), httpVerb, httpPayloadHash);

		final String signatureSegment = computeSignature(headerSegment, claimSetSegment, enrolledKey);
		logRequestDetails(deviceId, enrolledKey, httpPayload, baseUrl, url.getEncodedPath(), httpVerb, encodedPayloadDeviceId, headerSegment, claimSetSegment, signatureSegment);
		// The returned key value is the locally encoded id only for Basic, in any letter case;
		// every other auth type, Bearer included, gets the caller's encodedDeviceId.
		return String.format(authType + AUTH_HEADER_FORMAT_ADF_CT_AD, "Basic".equalsIgnoreCase(authType) ? encodedPayloadDeviceId : encodedDeviceId, KEY_TYPE_DEVICEID,
				new StringBuffer().append(headerSegment).append(DELIMITER_DOT).append(claimSetSegment).append(DELIMITER_DOT).append(signatureSegment).toString());
	}

	/**
	 * Computes the JWS auth header value for secure requests with the
	 * SELF_DESCRIBED key type.
	 */
	public String computeAuthHeaderSelfDescribed(String deviceId, String enrolledKey, String encodedDeviceId, TypedOutput payload, Uri url, String httpVerb, String authType) {
		final String baseUrl = stripQueryString(url.toString()); // Actual request excluding query string parameters

		String authHeaderBase;
		String keyType = KEY_TYPE_SELF_DESCRIBED;

		// Encode the device details as deviceid=...&productcode=DPS&appid=...
		final String encodedPayloadDeviceId = Base64.encodeToString(("deviceid=" + deviceId + "&productcode=DPS" +
				"&appid=" + BuildConstants.EXTERNAL_APP_ID).getBytes(UTF_8), FLAGS);

		// The base string always names SELF_DESCRIBED as ct, with the encoded device details as
		// its key value.
		authHeaderBase = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, encodedPayloadDeviceId, keyType);

		// update the digest
		digest.update(authHeaderBase.getBytes(Charset.forName("UTF-8")));

		final String httpPayload;

		if (payload != null) {
			TypedByteArray byteArray = RetrofitUtils.toTypedByteArray(payload);
			httpPayload = RetrofitUtils.getSortedUrlDecodedRequestBody(byteArray.getBytes(), byteArray.mimeType());
		} else
			httpPayload = EMPTY_STR;

		final String httpPayloadHash = Base64.encodeToString(digest.digest(), FLAGS);
		final String[] times = computeTimestamps();
		final String headerSegment = encodeJwsHeader(deviceId, ALG_HMAC_SHA256, KEY_TYPE_DEVICEID, KDA_VISA_SBOX512);
		final String claimSetSegment = encodeClaimSet(deviceId, EMPTY_STR /* audience */, baseUrl, times[/* issuedAt */0], times[/* expiresAt */1], times[/* notBefore */0], EMPTY_STR,
				httpPayload, url.getEncodedPath().substring(1), httpVerb, httpPayloadHash);

		final String signatureSegment = computeSignature(headerSegment, claimSetSegment, enrolledKey);
		logRequestDetails(deviceId, enrolledKey, httpPayload, baseUrl, url.getEncodedPath(), httpVerb, encodedPayloadDeviceId, headerSegment, claimSetSegment, signatureSegment);
		// Same Basic-versus-other choice of key value as the DEVICEID builder, with SELF_DESCRIBED
		// as ct.
		return String.format(authType + AUTH_HEADER_FORMAT_ADF_CT_AD, "Basic".equalsIgnoreCase(authType) ? encodedPayloadDeviceId : encodedDeviceId, KEY_TYPE_SELF_DESCRIBED,
				new StringBuffer().append(headerSegment).append(DELIMITER_DOT).append(claimSetSegment).append(DELIMITER_DOT).append(signatureSegment).toString());
	}

	/**
	 * Cuts at the first '?', so /a/b?x=1&y=2 becomes /a/b; a URL without '?' is returned as is.
	 */
	private String stripQueryString(String url) {
		if (url.contains("?")) {
			return url.substring(0, url.indexOf("?"));
		} else {
			return url;
		}
	}

	/**
	 * Writes debug lines for one signed request: raw and encoded device id, body, URL, path and
	 * verb, plus the header and claim set decoded back to JSON so their contents can be read.
	 */
	private void logRequestDetails(String deviceId, String enrolledKey, String httpPayload, String baseUrl, String pathUrl, String httpVerb, String encodedPayloadDeviceId, String headerSegment,
			String claimSetSegment, String signatureSegment) {
		Log.d(TAG, "Static Device Id:" + deviceId);
		Log.d(TAG, "Static Device Id(Encoded):" + encodedPayloadDeviceId);
		// The enrolled key is the signing secret, so only its presence is logged
		Log.d(TAG, "Dynamic Device Id:" + (enrolledKey == null ? null : "***"));

		Log.d(TAG, "Http Payload:" + httpPayload);
		Log.d(TAG, "Http url:" + baseUrl);
		Log.d(TAG, "Http path:" + pathUrl);
		Log.d(TAG, "Http Verb:" + httpVerb);

		Log.d(TAG, "JWS HEADER(Decoded):" + new String(Base64.decode(headerSegment.getBytes(UTF_8), FLAGS)));
		Log.d(TAG, "JWS Claim Set(Decoded):" + new String(Base64.decode(claimSetSegment.getBytes(UTF_8), FLAGS)));
		Log.d(TAG, "JWS Checksum (Encoded):" + signatureSegment);
	}

	/**
	 * The header is serialized twice, once for the log line and once for the segment; both calls
	 * see the same object, so the logged JSON matches what is encoded.
	 */
	private String encodeJwsHeader(String deviceId, String algorithm, String keyType, String kdv_info, String... extra) {
		final JwsHeader header = createHeader(deviceId, algorithm, keyType, kdv_info, extra);

		Log.d(TAG, "JSON HEADER Value: " + mSerializer.toJson(header));
		return Base64.encodeToString(mSerializer.toJson(header).getBytes(UTF_8), FLAGS);
	}

	private String computeSignature(String headerSegment, String claimSetSegment, String enrolledKey) {
		return Base64.encodeToString(hmacSha256(HMAC_SHA_256, headerSegment + DELIMITER_DOT + claimSetSegment, enrolledKey), FLAGS);
	}

	private String encodeClaimSet(String deviceId, String audience, String baseUrl, String issuedAt, String expiresAt, String notBefore, String header, String httpPayload, String pathUrl,
			String httpVerb, String httpPayloadHash) {
		// Hashes the body string with the shared digest in a single call, which resets it
		// afterwards; a null body hashes like an empty one. This payloadHash and the passed
		// httpPayloadHash are two separate claims.
		final String payloadHash = Base64.encodeToString(digest.digest(httpPayload != null ? httpPayload.getBytes(UTF_8) : EMPTY_STR.getBytes(UTF_8)), FLAGS);
		Log.d(TAG, "httpPayloadHash :" + payloadHash);
		final JwsClaimSet claimSet = new JwsClaimSet(deviceId, audience, baseUrl, issuedAt, expiresAt, notBefore, header, payloadHash, pathUrl, httpVerb, httpPayloadHash);
		return Base64.encodeToString(mSerializer.toJson(claimSet).getBytes(UTF_8), FLAGS);
	}

	private JwsHeader createHeader(String deviceId, String algorithm, String keyType, String kdv_info, String... curveName) {
		final JwsHeader header = new JwsHeader(deviceId, algorithm, kdv_info, keyType);
		return header;
	}

	/**
	 * The secret's UTF-8 bytes serve directly as the HMAC key. A null or zero-length secret
	 * returns zero bytes, which Base64-encode to an empty string.
	 */
	private byte[] hmacSha256(String HMAC_TYPE, String message, String secret) {
		try {
			if (secret == null || secret.length() <= 0) {
				return EMPTY_STR.getBytes();
			}

			SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(UTF_8), HMAC_TYPE);
			Mac mac = Mac.getInstance(HMAC_TYPE);
			mac.init(signingKey);
			return mac.doFinal(message.getBytes(UTF_8));
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			// The wrapping message names the algorithm, whether a secret was given and the message
			// length, never the secret or message text.
			throw new RuntimeException(String.format("Algorithm : %s; Has secret: %b; Message length : %d", HMAC_TYPE, secret != null, message != null ? message.length() : 0), e);
		}
	}

	private String[] computeTimestamps() {
		Calendar calendar = Calendar.getInstance();
		// Seconds since the epoch, truncated: 1000900 ms gives 1000. Adding 59 seconds before
		// truncating again puts the expiry 59 seconds later, here 1059.
		final String issuedAt = String.valueOf(calendar.getTimeInMillis() / 1000);
		calendar.add(Calendar.SECOND, 59);
		final String expiresAt = String.valueOf(calendar.getTimeInMillis() / 1000);
		return new String[] { issuedAt, expiresAt };
	}
}
