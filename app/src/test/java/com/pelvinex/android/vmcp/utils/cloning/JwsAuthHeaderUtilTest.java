/*
 * Checks the bodyHash claim in JWS auth headers from two signers. One is in this package and takes
 * a Retrofit 1 TypedOutput; the other belongs to the sign-in service and takes the body as a
 * string. bodyHash pulls the claim out of a header and sha256 builds the expected value. Each test
 * therefore compares hashes of the exact text the signer should have hashed.
 */
package com.pelvinex.android.vmcp.utils.cloning;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.converter.GsonConverter;
import retrofit.mime.FormUrlEncodedTypedOutput;
import retrofit.mime.TypedOutput;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JwsAuthHeaderUtilTest {

    /** Retrofit 1 hands a Gson body to the signer as a TypedOutput that is no TypedByteArray. */
    @Test
    public void theSignedClaimsHashTheBodyOfAGsonRequest() throws Exception {
        // The hash covers the JSON text the converter writes for this map.
        TypedOutput body = new GsonConverter(new Gson()).toBody(Collections.singletonMap("grant_type", "refresh_token"));

        assertEquals(sha256("{\"grant_type\":\"refresh_token\"}"), signedBodyHash(body));
    }

    /** Retrofit 1 types a form body "application/x-www-form-urlencoded; charset=UTF-8". */
    @Test
    public void aFormBodyIsHashedSortedAndDecoded() throws Exception {
        FormUrlEncodedTypedOutput body = new FormUrlEncodedTypedOutput();
        body.addField("username", "sam rivera");
        body.addField("grant_type", "password");

        // Fields were added username first, yet the expected text puts grant_type first and has a
        // plain space. So the signer sorts fields by name and hashes the decoded values.
        assertEquals(sha256("grant_type=password&username=sam rivera"), signedBodyHash(body));
    }

    /** The sign-in service's signer reads a bare flag in a form body as a name with an empty value. */
    @Test
    public void aFormBodyWithABareFlagIsSignedToo() throws Exception {
        String header = com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws.JwsAuthHeaderUtil.INSTANCE
                .computeAuthHeader("device-1", "ZGV2aWNlLTE", "", "remember_me&grant_type=password",
                        com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Uri.parse(
                                "https://cards.example/dps/apps/1/oauth2/token"), "POST");

        // remember_me has no equals sign in the input, but it is hashed as remember_me= and sorted
        // after grant_type.
        assertEquals(sha256("grant_type=password&remember_me="), bodyHash(header));
    }

    private static String signedBodyHash(TypedOutput body) throws Exception {
        // Only the body varies between callers; the device id, keys, URL, method, scheme and key
        // type stay fixed.
        return bodyHash(JwsAuthHeaderUtil.getInstance().computeAuthHeader("device-1", "enrolled-key", "ZGV2aWNlLTE", body,
                Uri.parse("https://cards.example/dps/apps/1/oauth2/token"), "POST", "Bearer",
                JwsAuthHeaderUtil.KEY_TYPE_DEVICEID));
    }

    private static String bodyHash(String header) {
        // Assumes ad="…" is the last field in the header, and drops its closing quote by cutting
        // the final character.
        String jws = header.substring(header.indexOf("ad=\"") + 4, header.length() - 1);
        // The second dot-separated part of a JWS is its claims, in URL-safe Base64.
        JsonObject claims = JsonParser.parseString(new String(
                Base64.decode(jws.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8)).getAsJsonObject();
        return claims.get("bodyHash").getAsString();
    }

    private static String sha256(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        // Uses the signer's encoding: URL-safe, on one line, without padding.
        return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
