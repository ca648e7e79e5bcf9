/*
 * Serves offline replies to OkHttp requests without any server. intercept rebuilds the request
 * path, keeping the query for most paths, and passes it with the HTTP method to getMockResponse.
 * That method tries an ordered chain of regex patterns to find an asset folder, mostly through
 * MockResponseConfig. selectAssetPath then picks one file in that folder by an index stored in the
 * "offlineSelection" preferences, and readAsset loads the file for Gson to parse into a
 * MockResponse. A body is swapped for an encrypted wrapper only when its (path, method) pair is in
 * the list loaded at construction. A request that matches no pattern gets a file from the
 * "offline/genericError" folder.
 */
package com.pelvinex.android.network.core.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.network.services.BaseEncDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp interceptor that answers every request from JSON files in the app assets. chain.proceed
 * is never called, so no request reaches the network. Each mock file is parsed as a MockResponse
 * holding a status, header lines and a JSON body.
 */
public class HttpMockInterceptor implements Interceptor {

    private static final String TAG = HttpMockInterceptor.class.getSimpleName();

    /**
     * Every mock body is labelled application/json, whatever header lines the mock file itself
     * lists.
     */
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json");

    /**
     * Kept for the life of the interceptor and used for two things: asset reads and the selection
     * preferences.
     */
    private Context mContext;
    /**
     * getMockResponse compares each request's (path, method) pair against these entries using
     * EncryptedApi.equals. The list is only read after construction.
     */
    private List<MockEncryptedApiResponse.EncryptedApi> encryptedApiList;

    /**
     * Takes its Context from the injection framework, so one instance's asset, preference and
     * encryption-list state is shared by every request it handles.
     */
    @Inject
    public HttpMockInterceptor(Context context) {
        mContext = context;
        // The (path, method) pairs whose mock bodies get encrypted are loaded once, for each
        // interceptor instance.
        MockEncryptedApiResponse mockEncryptedApiResponses= new MockEncryptedApiResponse();
        encryptedApiList = mockEncryptedApiResponses.getAllEncryptedResponseApis();
    }

    /**
     * chain.request() supplies the result's request, and getMockResponse supplies its status,
     * header lines and body. Any IOException from reading assets leaves this method and fails the
     * call instead of falling back to the network.
     */
    @Override public Response intercept(Chain chain) throws IOException {


        Request request = chain.request();
        // encodedPath carries no query string. The query is added back below, so the patterns in
        // getMockResponse are matched against "path?query".
        String urlPath = request.url().encodedPath();
        // OkHttp gives null here when the URL has no query at all.
        String encodedQuery =  request.url().encodedQuery();

        // paths listed here are matched without their query string
        List<String> unsupportedPathMock = new ArrayList<>();
        // String.matches needs the whole string to match, so
        // "/dps/apps/a/users/b/paymentInstruments/c/alerts?x=1" would miss the alerts pattern. For
        // this path the query is left off so that it still resolves.
        if (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/alerts")) {
            // A non-empty list only stops the query from being appended below; the list is not
            // read anywhere else.
            unsupportedPathMock.add("/dps/apps/.*/users/.*/paymentInstruments/.*/alerts");
        }

        // A null or empty query leaves the path unchanged.
        if (!(TextUtils.isEmpty(encodedQuery)) && unsupportedPathMock.size() == 0)
            urlPath += "?" + encodedQuery;
        MockResponse mockResponse = getMockResponse(urlPath, request.method());

        // The status comes from the mock file. No server status line exists, so the protocol is
        // fixed to HTTP/2 and the message is empty.
        return new Response.Builder()
                .body(ResponseBody.create(MEDIA_JSON, mockResponse.getBody().toString()))
                .request(chain.request())
                .protocol(Protocol.HTTP_2)
                .headers(toHeaders(mockResponse.getHeaders()))
                .message("")
                .code(mockResponse.getStatus())
                .build();
    }

    // Maps the request path and method to the folder of mock response assets.
    private synchronized MockResponse getMockResponse(String urlPath, String urlMethod) throws IOException {
        // Stays null unless a branch below assigns it. Null or empty sends the request to the
        // generic error folder.
        String assetPath = null;
        // Branches are tried top to bottom and the first match wins. Since ".*" also spans
        // slashes, a pattern placed earlier can take a path that a later, more specific pattern
        // was written for. Keep new specific patterns above the broad ones.
        if (urlPath.matches("/dps/apps/.*/users/.*/aggregate/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/aggregate/v2", urlMethod);
        }

        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/authorized/password")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/authorized/password", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/authorized/refreshtoken")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/authorized/refreshtoken", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile-cws/oauth2/token/authorized/password")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile-cws/oauth2/token/authorized/password", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken", urlMethod);
        }
        else if  (urlPath.matches("/dps/vapps/.*/appdeviceusers/bind")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/vapps/.*/appdeviceusers/bind", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/secure/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/secure/v2", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/probe/reissuance")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/probe/reissuance", urlMethod);
        }

        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/probe")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/probe", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/phones/.*/features/DEFAULT/acceptTerms")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/phones/.*/features/DEFAULT/acceptTerms", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/terms")) {
            // The ".*" can cover several path segments. "/dps/apps/a/x/y/terms" matches here as
            // well as "/dps/apps/a/terms".
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/terms", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/enrollment/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/enrollment/v2", urlMethod);
        }

        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/authorized/code")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/authorized/code", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/digitalIssuance/questions/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/digitalIssuance/questions/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/digitalIssuance/cardOwnerVerification/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/digitalIssuance/cardOwnerVerification/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/digitalIssuance/details")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/digitalIssuance/details", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/digitalIssuance/enroll/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/digitalIssuance/enroll/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/devices/encPersoData/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/devices/encPersoData/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/quickaccess")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/quickaccess", urlMethod);
        }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/atm")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/atm", urlMethod);
         }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/alerts")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", urlMethod);
         }

        else if  (urlPath.matches("/dps/vapps/.*/appdevices")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/vapps/.*/appdevices", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/balances")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/balances", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/phones/.*/features/.*/acceptTerms")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/phones/.*/features/.*/acceptTerms", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/accounts")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/accounts", urlMethod);
        }

        else if  (urlPath.matches("/dps/countries")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/countries", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/travel/itinerary")) {
            // Only the bare itinerary path matches here. A path with one more segment falls
            // through to the next branch, because matches needs the whole string.
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/travel/itinerary", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/travel/itinerary/.*")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/travel/itinerary/.*", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/paymentInstruments/.*/provisionedTokens*")) {
            // The trailing "*" applies only to the final "s". So this matches paths ending in
            // "provisionedToken" or "provisionedTokens", but not ".../provisionedTokens/x".
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/paymentInstruments/.*/provisionedTokens*", urlMethod);
        }
       else if  (urlPath.matches("/dps/apps/.*/provisionedTokens/.*/confirmProvisioning")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/provisionedTokens/.*/confirmProvisioning", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/paymentInstruments/.*/provisionDetails")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/paymentInstruments/.*/provisionDetails", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/paymentInstruments/.*/metaData")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/paymentInstruments/.*/metaData", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/credentials\\?credentialType=PIN")) {
            // This is the only pattern that expects a query. The "?" is escaped in the regex but
            // passed unescaped as the config key. It matches
            // "/dps/apps/a/users/b/credentials?credentialType=PIN" and no other query.
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/credentials?credentialType=PIN", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/provisionedTokens/.*/stepUpOptions/method")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/provisionedTokens/.*/stepUpOptions/method", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/provisionedTokens/.*/stepUpOptions/validateOTP")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/provisionedTokens/.*/stepUpOptions/validateOTP", urlMethod);
        }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification", urlMethod);
         }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpGeneration")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpGeneration", urlMethod);
         }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpValidation")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpValidation", urlMethod);
         }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/otvc/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/otvc/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/scanToPay")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/scanToPay", urlMethod);
         }


         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/sendMoney/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/sendMoney/v2", urlMethod);
        }


         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments.*/dynamicResources/.*")) {
            // There is no slash after "paymentInstruments", so both
            // "paymentInstruments/c/dynamicResources/x" and
            // "paymentInstruments/dynamicResources/x" land here.
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments.*/dynamicResources/.*", urlMethod);
        }


         else if  (urlPath.matches("/dps/apps/.*/users/.*/recipientDetails/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/recipientDetails/v2", urlMethod);
        }

         else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/directTransactionHistory/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/directTransactionHistory/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/alias")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/alias", urlMethod);
         }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/v2") || urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/v2")) {
            // String.matches with a plain word is an exact, case-sensitive comparison. "post"
            // would go to the else branch.
            if (urlMethod.matches("POST")) {
                // The stored issuer country code must be non-null when a POST reaches this branch,
                // since matches is called on it.
                if (RememberedData.getIssuerCountryCode().matches("KE")) {
                    assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/v2", urlMethod);
                } else {
                    assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/v2", urlMethod);
                }
            } else if (urlMethod.matches("GET")) {
                assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/v2", urlMethod);
            } else {
                // Methods other than POST and GET skip MockResponseConfig and read this fixed
                // folder. selectAssetPath still chooses the file inside it.
                assetPath = "offline/getCard/cardVerification";
            }
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/cvv2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/cvv2", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/dda")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/dda", urlMethod);
        }
        else if (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/v2", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/resources/validation")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/resources/validation", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/lcm/subject")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/lcm/subject", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/pin/settings")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/pin/settings", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/pin")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/pin", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/pin")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/pin", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/v2")) {
            // GET reads the fixed "offline/getCard" folder instead of the configured one. Other
            // methods go through MockResponseConfig.
            if (urlMethod.matches("GET")) {
                assetPath = "offline/getCard";
            } else
                assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/v2", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/paymentInstruments/.*/checkAndroidEligibility")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/paymentInstruments/.*/checkAndroidEligibility", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/paymentInstruments/.*/androidEncryptPayload")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/paymentInstruments/.*/androidEncryptPayload", urlMethod);
        }
        else if  (urlPath.matches("/dps/apps/.*/users/.*/paymentInstruments/.*/confirmAndroidProvisioning")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/paymentInstruments/.*/confirmAndroidProvisioning", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/registrationStatus")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/registrationStatus", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/features/VCO/terms")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/features/VCO/terms", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*/provision/vco/saml")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*/provision/vco/saml", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/users/.*")) {
            // Catch-all for anything under a user that no earlier branch matched. For example,
            // "/dps/apps/a/users/b/foo/bar" and "/dps/apps/a/users/b?x=1" both resolve here.
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/users/.*", urlMethod);
        }

        else if  (urlPath.matches("/dps/apps/.*/identities/v2")) {
            assetPath = MockResponseConfig.getAssetPath("/dps/apps/.*/identities/v2", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/token/authorized/idproof/promise")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/token/authorized/idproof/promise", urlMethod);
        }
        else if  (urlPath.matches("/apn/vdca-mobile/oauth2/lcm/subject/authorized/credentials/reset")) {
            assetPath = MockResponseConfig.getAssetPath("/apn/vdca-mobile/oauth2/lcm/subject/authorized/credentials/reset", urlMethod);
        }


        // Assigned on both branches below and never left null by this method itself.
        MockResponse response;
        // Built from urlPath as passed in, which may still end in "?query".
        MockEncryptedApiResponse.EncryptedApi mockEncryptedApiResponse = new MockEncryptedApiResponse.EncryptedApi(urlPath, urlMethod);
        // Null or empty means no pattern matched or the config gave no folder. In that case the
        // generic error folder is served.
        if (!TextUtils.isEmpty(assetPath)) {
                // Narrows the folder to one file inside it, chosen by the stored selection.
                assetPath = selectAssetPath(assetPath);
            // A folder that exists but whose chosen file is missing makes open throw, and the
            // IOException reaches intercept's caller.
            String json = readAsset(assetPath);
            // Field names in the JSON file must line up with MockResponse's fields for Gson to
            // fill status, headers and body.
            response = new Gson().fromJson(json, MockResponse.class);
            // Only listed (path, method) pairs are encrypted. The body is serialized, encrypted
            // through SessionKeyManager and replaced by a BaseEncDataModel wrapper. The mock file
            // must carry a body, or this step throws.
            if (checkMockEncResponseApiAvailability(encryptedApiList, mockEncryptedApiResponse)) {
                JsonElement element = response.getBody();
                // The compact JSON text of the body is encrypted with the session key singleton's
                // encryptPayload. The result goes into a BaseEncDataModel.
                BaseEncDataModel baseEncDataModel = new BaseEncDataModel(SessionKeyManager.Companion.getInstance().encryptPayload(element.toString()));
                // Gson turns the wrapper back into a JsonElement, so MockResponse still holds a
                // JSON body and intercept can serialize it with toString.
                response.setBody(new Gson().toJsonTree(baseEncDataModel));
            }
        } else {
             // This path is taken both when no pattern matched and when the config gave no folder.
             // The error file is never encrypted, whatever its path.
             String fileName = "offline/genericError";
             // The error response also goes through selectAssetPath, so its folder needs at least
             // one file.
             String errorAssetPath = selectAssetPath(fileName);
            String json = readAsset(errorAssetPath);
            // The status and headers come from the error file itself, so the error code the app
            // sees depends on that file's content.
            response = new Gson().fromJson(json, MockResponse.class);
        }
        return response;
    }

    /**
     * Narrows a folder to one file name. The stored int for that folder indexes the names in the
     * order AssetManager.list returns them, defaulting to 0 (the first name). For example, folder
     * "offline/getCard" with stored index 1 and listing [a.json, b.json] gives
     * "offline/getCard/b.json". An empty or missing folder, or an index at or past the list size,
     * makes assets.get throw IndexOutOfBoundsException.
     */
    private String selectAssetPath(String assetPath) {
        // Entries are ints keyed by the exact folder path string, for example
        // "offline/genericError". Nothing in this class writes them.
        SharedPreferences pref = mContext.getSharedPreferences("offlineSelection", Context.MODE_PRIVATE);
        int selectedIndex = pref.getInt(assetPath, 0);
        // The listing holds bare names, not full paths, so the folder is joined back on below.
        List<String> assets = listAssets(mContext.getAssets(), assetPath);
        return assetPath + "/" + assets.get(selectedIndex);
    }

    /**
     * Lists the names directly inside an asset folder. A null listing or an IOException yields an
     * empty list instead of an error.
     */
    private static List<String> listAssets(AssetManager assets, String path) {
        List<String> result = new ArrayList<>();
        try {
            String[] files = assets.list(path);
            if (files != null) {
                for (String file : files) {
                    result.add(file);
                }
            }
        } catch (IOException ignored) {
        }
        return result;
    }


    /**
     * Each entry must be a "Name: value" line. Headers.Builder.add rejects a line with no colon.
     */
    private static Headers toHeaders(List<String> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (String header : headers) {
            // Header lines with the same name are kept as separate entries, because add appends
            // rather than replacing. An empty list gives empty Headers.
            builder.add(header);
        }
        return builder.build();
    }

    /**
     * Reads the whole asset as UTF-8 text.
     */
    private String readAsset(String path) throws IOException {
        // The path is resolved against the app's assets root. It is the full folder-plus-file path
        // built by selectAssetPath.
        InputStream buffer = mContext.getAssets().open(path);
        byte[] data = new byte[buffer.available()];
        buffer.read(data);
        buffer.close();
        // Decoding as UTF-8 keeps non-ASCII text in the mock JSON intact when it becomes the
        // response body string.
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * True when the pair equals any entry by EncryptedApi.equals. An empty list gives false.
     */
    public static boolean checkMockEncResponseApiAvailability(List<MockEncryptedApiResponse.EncryptedApi> encryptedApiList,
            MockEncryptedApiResponse.EncryptedApi mockEncryptedApiResponse) {

        // A linear scan that stops at the first equal entry. The pair from getMockResponse carries
        // the path as intercept built it, query included. So a listed entry only matches a request
        // with that same path-and-query form and method.
        for (MockEncryptedApiResponse.EncryptedApi encryptedApi:encryptedApiList) {
            if (mockEncryptedApiResponse.equals(encryptedApi))
                return true;
        }
        // Reached when no entry matched, including when the list is empty. The body is then left
        // as parsed.
        return false;
    }


}
