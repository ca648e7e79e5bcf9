/*
 * Serves as a Retrofit HTTP client that sends requests outside the app's base URL through OkHttp
 * and answers requests under that base URL locally from JSON asset files. For a local answer,
 * execute sanitizes the URL and takes its path, and findMockConfig maps the path, the HTTP method,
 * the request headers and shared app state to a MockApiResponseConfig. buildMockResponse then
 * reads that config's asset, encrypts it when the endpoint and verb are in the encrypted list, and
 * attaches headers from buildHeaders. When nothing matches or the asset is empty, the answer is a
 * 500 response. Some branches read and advance counters and flags on FlowHistoryManager and on
 * this instance, so repeated calls to one endpoint can return different bodies and the order of
 * calls matters.
 */
package com.pelvinex.android.vmcp.rest.service;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.core.offline.MockEncryptedApiResponse;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.VmcpApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSink;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Besides the shared FlowHistoryManager singleton, each instance keeps its own enrollmentCardAdded
 * flag, so two instances would track the enrollment card state separately.
 */
public class OfflineClient implements Client {
    /**
     * Opaque value that buildHeaders sends as the Authentication-Info header on every locally
     * built response, unless a config header of the same name replaces it; it is never parsed
     * here.
     */
    private static final String VALUE_HEADER_AUTH_INFO="nonceSBoxDetails=\"W3sic0JveFJvdyI6WyJFIiwiQyIsIkYiLCI2IiwiQSIsIkIiLCJEIiwiQyIsIjUiLCI1IiwiMiIsIkIiLCI3IiwiRiIsIjciLCI3Il19LHsic0JveFJvdyI6WyIyIiwiMyIsIjIiLCI1IiwiRCIsIkUiLCJBIiwiMiIsIjEiLCIzIiwiOCIsIkUiLCJDIiwiRCIsIkIiLCI2Il19LHsic0JveFJvdyI6WyIyIiwiQiIsIjkiLCIzIiwiQyIsIjEiLCI0IiwiMSIsIjQiLCJEIiwiNCIsIkIiLCI0IiwiMyIsIkYiLCJGIl19LHsic0JveFJvdyI6WyIzIiwiNyIsIjUiLCIyIiwiRSIsIkUiLCI4IiwiOSIsIjgiLCIxIiwiMSIsIjYiLCJGIiwiNyIsIkEiLCI4Il19XQ\",lludhn=\"f0fd59864cf9a523774b51ff57fd88cc37bcebfad5300e85f6b66b0f627beb4a\",encryptedMonotonicCounter=\"{001}:AARWMTBB8lv3oz1PQ8gwHFi78DlzGgIaW9rW33PTKyOpRFYf6WXwyPBLcAykAvHywOxv\"";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_PATCH = "PATCH";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_PUT = "PUT";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    /**
     * Used both as the reason phrase of every local 500 response and as the plain-text body when
     * the error asset cannot be read.
     */
    public static final String HTTP_500_MSG = "Internal Server Error";
    public static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_VALUE_APPLICATION_JSON = "application/json";
    /**
     * Name of the header that buildHeaders sets to HEADER_VALUE_X_SERVER_DATA on every locally
     * built response.
     */
    public static final String HEADER_KEY_X_SERVER_DATA = "X-SERVER-DATA";
    public static final String HEADER_VALUE_X_AUTH_DATA="1_{001}:AAMzOUGIACT98OJZBzkePontz/whx0dAha/bbcBIc7giKDmIl6XmeKNTX8evf5PS7p72DmQOgbmp8xOveWxyzqCeaOwtntiUpD/hmjJJXpvGtbt1eDf8I6p8Me/shCQYUj1DoTN2ltzliIGcSsc53KjJmS2H1rt3k5GIvQkA0v9WABtZ5YjW8nHc8Vd+PtZhqKv8g98YrFR0AZuCwiFRDUfNQwjuGeQG7oq+H0n0Wurbox9oI6ibXWRS3qjAEmuanKF1Yo0dJ/VDMHKSccJb2E+QwcUPG1Otdnj1L937Gz0tY6tKVm/gt9uyUPtnzm5+s4NB6lmxUAQ58GcEUWZ6jnldtlGrVlzDQwD27zbikBt/U4LRnrRCoBZk0hWdhY0ga0MmAys+kvwH4RsTwgo0LKqe4CJPBOR0RSwOwrBp5u3VMLf16Q+GHcwETdofruTMOvEIOGmI/8wv52ltCRyW4FqCcCbXUHZmTUxL2Y6PizHo3t0mKUaT2mg+FtSHaFkDZl2dOQREvAJSLtPO5Ce2/nJ9IR9tsaTzZ3hZ4UnrnCgHp1MMceTS0LdNk5sHs96UUoeaeorx02V3dBSJBsVNjXmhYiKp93wIq2lAhxQC+ntH3e4Ff1H9es86O8RamB73enBCugyKN8AwQbYczf2imKmaD47/O8PXcLiOdrIY1usZLO1L9QaIvNUBjnEVwVXhqT54lfzh02v++zxEskrnFuMxVufA7HKoJofBIUac70W7LucwFt0Mchq3bV2/HND/9xcTN3vu67Qi7gdGUQNByPwZr+Zjy5nPC8iIMk7xrRYAKQHCITBKnsyt6AHnn+PXayWY1J/yRDvPANndZKFkkmxFgaA5rV6/hErVvLPwySnemmFN/0S+ytiYDkC0hGTK1Gb5iXO9e8Pda2knKKY5u99aCF2xPQBChJH92aR3RsiQ0KMP1zH2Nq3kwydgAmC4IUkWgRbttp4LCkrZ97YD2UdjlNCKwN2XXYfSj7uRaXpNf0rS0uRVIUGJpmXnU8dRJd5qRRQQci+dFUxzgKAl6y4EVertN7NIttEDrnsPidwlGPAyMamlF9+p7BOArOhhRkrEPKd6OlZudjxIG8c5eR0pkzmcIJVnyIIsl56UlaNif0KidccHMynElLn1S3ZrmTO7zx5PinxcsBDsI4dL+XPvWr4K4pDUq4fla1k2p16164hNWaXZYHKGkY45TyZ//fTzRW6lNj4DSmFwzixQbYpQnM7pemT0CxNu3i66XLp5/ZGv/h646A==";
    /**
     * Opaque value sent verbatim as the X-SERVER-DATA header by buildHeaders; this class never
     * parses it.
     */
    public static final String HEADER_VALUE_X_SERVER_DATA="1_{001}:AANWN0GMWHRRqh/2pG4/5UuQ6P8uFL6mko79z78Tgy2CgB9TxVSJ1s+Ui6nO7yjGQURi6RbMK8PMb5x0PnKS+M6ZM/qVWI0DviEc7xqbOa5xtMrBV+lnd4LH6i4Y8tYtyQHY4D30QNEWZECScz647LS7HU8bQkwzw4ex3JQp6YkntvlnUbBJ39zEDjQDYhHmLemtKt1KMH3QkEvEufGMjW+5NyGFDn64nyVxCaZjJbYgzOhOBHHtHiiZqqIGV0T4v2ujGO0oXHV92k73T6svdF53Wr44jXhzG/m9hOyYJMn0Y5h5UqzQWtWmYGlq39/BfNxtgSvc4RDunrEA5476wWPCdFG+mXDa3BMTJDlxbjuvwYMMM8THLamfxAoqnIzzUUa7681p4ogLz70sK3/c6erRb/Zdk5l17Th7yFUb3CnsSvykiFRu6Na27fpkHnzw2XfhfdyJJ4UNZHXVp1uHwI18hD7A/kveBVNFWW3CZUUMOxjQYwl3sdIftHC5rrupezJMVKjnUFWszV5vBd3iEXovHXwlXfZEH2F9VYe12T9PNprGOZeuOy7NmQvHrI1U8btBLCjbKY9jJljn4hh+RkpPMOvS4Mn27YFd64vwM/mnNhqPWrQzB8jo0B56xN/OYnXG2LJOsh83nwQGavPybNYi+G49K8ag4GUqJQkBQa1yzoOT8MpyE67mTMijqgKfEfpqQpLCP2RsBxW+biwnPuyKDyVLBLe58qeAiJG/";
    private static final String TAG = OfflineClient.class.getSimpleName();
    /**
     * Only used for requests whose URL does not start with the app base URL; the constructor
     * rejects null.
     */
    private final OkHttpClient client;
    private String mCredentialType;
    private FlowHistoryManager flowHistoryManager;
    /**
     * Set to true when a consumer POSTs a payment instrument during the enrollment flow; while it
     * is false, consumer GETs of payment instruments during enrollment return the empty list. The
     * other consumer and non-consumer GET branches reset it to false.
     */
    private boolean enrollmentCardAdded;
    /**
     * Endpoint and verb pairs whose local responses are encrypted before being returned; loaded
     * once here and compared in buildMockResponse.
     */
    private List<MockEncryptedApiResponse.EncryptedApi> encryptedApiList;

    public OfflineClient(OkHttpClient client, String credentialType) {
        if (client == null) {
            // Fails fast at construction instead of on the first non-local request that would use
            // the client.
            throw new NullPointerException("client == null");
        }

        this.client = client;
        mCredentialType = credentialType;
        // Cached singleton reference; only the OAuth-scope branches for DI_AUTH_CODE_URL and
        // ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER use this field, while the other branches call
        // getInstance() each time.
        flowHistoryManager = FlowHistoryManager.getInstance();
        // Built once per client, so the encrypted set in use is the one this call returns at
        // construction time.
        encryptedApiList = new MockEncryptedApiResponse().getAllEncryptedResponseApis();
    }
    
    @Override
    public Response execute(Request request) throws IOException {
        // The URL decides between the real network and a local answer; the method takes part in
        // choosing among local answers.
        String originalUrl = request.getUrl();
        String httpMethod = request.getMethod();

        // Plain string prefix check: a URL on any other host, or under a different path of the
        // same host, goes to OkHttp and its response is converted back to Retrofit form.
        if (!originalUrl.startsWith(BuildConstants.VMCP_BASE_URL)) {
            Log.d(TAG, "Performing actual request with OKHttp");
            com.squareup.okhttp.Request okhttpRequest = toOkHttpRequest(request);
            // Runs synchronously on the calling thread; an IOException from OkHttp propagates to
            // Retrofit unchanged.
            com.squareup.okhttp.Response okhttpResponse = client.newCall(okhttpRequest).execute();
            return toRetrofitResponse(okhttpResponse);
        }

        // The sanitized URL is used both for path extraction and as the URL recorded on the
        // returned Response.
        String mockUrl = MockApiUtils.sanitizeUrlForMockLocation(originalUrl);
        Log.d(TAG, "retrofit \nHTTP " + httpMethod + "\noriginal request url - " + originalUrl + "\nupdated request url: " + mockUrl);

        Uri uri = Uri.parse(mockUrl);
        // Only the path is matched, so the host and any query string have no effect on which
        // config is chosen.
        String uriPath = uri.getPath();
        Log.d(TAG, "retrofit Uri Path: " + uriPath);

        // default mock config response: internal server error 500
        Response mockResponse = buildInternalServerErrorResponse(mockUrl);

        // The 500 response above is built before the lookup, so the error asset is read on every
        // local request even when a config then matches; the path is passed in the parameter named
        // mockUrl.
        MockApiResponseConfig mockConfig = findMockConfig(uriPath,httpMethod, request.getHeaders());
        if (mockConfig != null) {
            mockResponse = buildMockResponse(mockUrl,mockConfig);
        }

        return mockResponse;
    }

    /**
     * Walks an if/else-if chain in which the first matching branch wins, so adding a branch above
     * another that shares its path changes the result. Most checks compare the config's endpoint
     * to the path ignoring case; REWARDS_INFO, PAYMENTS_INFO and ERROR_MESSAGES compare
     * case-sensitively and FIELD_FORMATS matches by prefix. Returns null when nothing matches,
     * including known paths called with a method their branch does not handle, which makes execute
     * return the 500 response.
     */
    private MockApiResponseConfig findMockConfig(String mockUrl, String httpMethod, List<Header> headers) {
        MockApiResponseConfig mockApiResponseConfig = null;
        if (MockApiResponseConfig.GET_PIN_SETTINGS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_PIN_SETTINGS;
        } else if (MockApiResponseConfig.CREATE_PIN.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.CREATE_PIN;
        } else if(MockApiResponseConfig.EDIT_PIN.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.EDIT_PIN;
        } else if(MockApiResponseConfig.DDT_REGISTER.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DDT_REGISTER;
        } else if (MockApiResponseConfig.APP_DEVICE_RULES_CHECK.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.APP_DEVICE_RULES_CHECK;
        } else if (MockApiResponseConfig.APP_DEVICE_FEATURES_CHECK.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.APP_DEVICE_FEATURES_CHECK;
        } else if(MockApiResponseConfig.TERMS_CHECK.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.TERMS_CHECK;
        } else if (MockApiResponseConfig.ENROLL_URL.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ENROLL_URL;
        } else if (MockApiResponseConfig.USER_DETAILS_ENROLL.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.USER_DETAILS_ENROLL;
        } else if (MockApiResponseConfig.IDENTITY_VERIFICATION.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.IDENTITY_VERIFICATION;
        } else if (MockApiResponseConfig.LOGIN_API.getUrlEndpoint().equalsIgnoreCase(mockUrl)
                && !FlowHistoryManager.getInstance().isOauthScoped()) {
            // Matched only while not OAuth-scoped; when scoped, the same path falls through to the
            // later checks and, unless one of them matches, leads to null and a 500.
            mockApiResponseConfig = MockApiResponseConfig.LOGIN_API;
        } else if (MockApiResponseConfig.TOKEN_REFRESH.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.TOKEN_REFRESH;
        } else if (MockApiResponseConfig.APP_DEVICE_USER_BIND.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.APP_DEVICE_USER_BIND;
        } else if (MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_RESPONSE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            // Only a consumer POST counts as adding a card; a POST by a non-consumer goes to the
            // else branch and is treated like a GET.
            if (httpMethod.equalsIgnoreCase(HTTP_METHOD_POST) && RememberedData.isConsumer()) {
                mockApiResponseConfig = MockApiResponseConfig.ADD_PAYMENT_INSTRUMENT;
                if (VmcpAppData.getInstance().getUserSessionData().getCurrentFlowName().equals(FlowName.ENROLLMENT)) {
                    // Remembers that a card was added during enrollment so the next GET in that
                    // flow returns the populated list rather than the empty one.
                    enrollmentCardAdded = true;
                }
            } else {
                // Covers every GET and every non-consumer call. Consumer case: in enrollment with
                // no card added gives the empty list; otherwise issuer country code KE gives the
                // card-verification list, and any other country gives the standard list, each
                // resetting the enrollment flag.
                if (VmcpAppData.getInstance().getUserSessionData().getCurrentFlowName().equals(FlowName.ENROLLMENT) && RememberedData.isConsumer() && enrollmentCardAdded == false) {
                    // During enrollment the list stays empty until a card has been added
                    mockApiResponseConfig = MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_EMPTY;
                } else if (RememberedData.isConsumer() && RememberedData.getIssuerCountryCode().equals("KE")){
                    mockApiResponseConfig = MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_RESPONSE_CARD_VERIFICATION;
                    // Clearing the flag means a later enrollment flow starts again with an empty
                    // list until a new card is POSTed.
                    enrollmentCardAdded = false;
                } else if (RememberedData.isConsumer()){
                    mockApiResponseConfig = MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_RESPONSE;
                    enrollmentCardAdded = false;
                } else {
                    // Non-consumer path: the flag is cleared first, then the user name is checked,
                    // then the one-shot FlowHistoryManager flags, then the rotating counter.
                    enrollmentCardAdded = false;
                    // The special user names onecard and nocard take priority over all
                    // FlowHistoryManager flags and leave those flags unchanged.
                    if ("onecard".equals(VmcpAppData.getInstance().getUserOwnedData().getUserName())) {
                        mockApiResponseConfig = MockApiResponseConfig.GET_ONE_PAYMENT_INSTRUMENT_RESPONSE;
                    } else if("nocard".equals(VmcpAppData.getInstance().getUserOwnedData().getUserName())) {
                        mockApiResponseConfig = MockApiResponseConfig.GET_NO_PAYMENT_INSTRUMENT_RESPONSE;
                    } else if (FlowHistoryManager.getInstance().isFirstTimeUser() == true) {
                        // One-shot: clearing the flag before returning makes only the first such
                        // request see an empty list.
                        FlowHistoryManager.getInstance().setFirstTimeUser(false);
                        mockApiResponseConfig =  MockApiResponseConfig.GET_NO_PAYMENT_INSTRUMENT_RESPONSE;
                    } else if (FlowHistoryManager.getInstance().isFirstTimeUser() == false && FlowHistoryManager.getInstance().isSingleCard() == true) {
                        // Also one-shot; after it is cleared, the next request moves on to the SSO
                        // check or the rotating counter.
                        FlowHistoryManager.getInstance().setSingleCard(false);
                        mockApiResponseConfig = MockApiResponseConfig.GET_ONE_PAYMENT_INSTRUMENT_RESPONSE;
                    } else if (FlowHistoryManager.getInstance().isFirstTimeUser() == false && FlowHistoryManager.getInstance().isSingleCard() == false && FlowHistoryManager.getInstance().isSsoCard() == true) {
                        // One-shot like the two flags above; after it is cleared, requests fall to
                        // the counter.
                        FlowHistoryManager.getInstance().setSsoCard(false);
                        mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS;
                    } else if (FlowHistoryManager.getInstance().isFirstTimeUser() == false && FlowHistoryManager.getInstance().isSingleCard() == false && FlowHistoryManager.getInstance().isSsoCard() == false) {
                        // Rotates through responses on successive calls. Starting from 0: call 1
                        // gives the standard list and sets 1, call 2 gives no cards and sets 2,
                        // call 3 gives the add-instrument response and sets 3, call 4 gives one
                        // card and sets 4, call 5 gives the non-DI partner list and sets 5, and
                        // every later call hits default.
                        switch (FlowHistoryManager.getInstance().getPaymentInstrumentResponseHandler()) {
                            case 0: {
                                mockApiResponseConfig = MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_RESPONSE;
                                FlowHistoryManager.getInstance().setPaymentInstrumentResponseHandler(1);
                                break;
                            }
                            case 1: {
                                mockApiResponseConfig = MockApiResponseConfig.GET_NO_PAYMENT_INSTRUMENT_RESPONSE;
                                FlowHistoryManager.getInstance().setPaymentInstrumentResponseHandler(2);
                                break;
                            }
                            case 2: {
                                mockApiResponseConfig = MockApiResponseConfig.ADD_PAYMENT_INSTRUMENT;
                                FlowHistoryManager.getInstance().setPaymentInstrumentResponseHandler(3);
                                break;
                            }
                            case 3: {
                                mockApiResponseConfig = MockApiResponseConfig.GET_ONE_PAYMENT_INSTRUMENT_RESPONSE;
                                FlowHistoryManager.getInstance().setPaymentInstrumentResponseHandler(4);
                                break;
                            }
                            case 4: {
                                mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS_NON_DI;
                                FlowHistoryManager.getInstance().setPaymentInstrumentResponseHandler(5);
                                break;
                            }
                            // Reached for 5 and any other value; the counter is not changed here,
                            // so the standard list repeats from then on.
                            default: {
                                mockApiResponseConfig = MockApiResponseConfig.GET_PAYMENT_INSTRUMENTS_RESPONSE;
                                break;
                            }
                        }
                    }
                }
            }
        } else if (MockApiResponseConfig.CBP_ENROLL_DEVICE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.CBP_ENROLL_DEVICE;
        } else if (MockApiResponseConfig.CBP_ENCRYPT_PERSO_DEVICE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.CBP_ENCRYPT_PERSO_DEVICE;
        } else if (MockApiResponseConfig.REQUEST_PROVISION_WITH_ODA_DATA.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.REQUEST_PROVISION_WITH_ODA_DATA;
        } else if (MockApiResponseConfig.REQUEST_PROVISION.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.REQUEST_PROVISION;
        } else if (MockApiResponseConfig.CONFIRM_PROVISION.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.CONFIRM_PROVISION;
        } else if (MockApiResponseConfig.PROVISION_DETAILS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.PROVISION_DETAILS;
        } else if (MockApiResponseConfig.GET_TOKEN_INFO.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_TOKEN_INFO;
        } else if (MockApiResponseConfig.GET_TOKEN_STATUS_CHECK.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_TOKEN_STATUS_CHECK;
        } else if (MockApiResponseConfig.GET_BALANCES.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_BALANCES;
        } else if (MockApiResponseConfig.GET_ACCOUNTS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_ACCOUNTS;
        } else if (MockApiResponseConfig.GET_ALERTS_CONFIG.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_ALERTS_CONFIG;
        } else if (MockApiResponseConfig.GET_TRANSACTION_HISTORY.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_TRANSACTION_HISTORY;
        } else if (MockApiResponseConfig.QUICK_ACCESS_BALANCE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.QUICK_ACCESS_BALANCE;
        } else if ("/dps/apps/id/users/id/credentials".equalsIgnoreCase(mockUrl)) {
            if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.CREATE_PASSCODE;
            } else if (HTTP_METHOD_GET.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.GET_PASSCODE;
            } else if (HTTP_METHOD_DELETE.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.DELETE_PASSCODE;
            }
        } else if (MockApiResponseConfig.UPDATE_PASSCODE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.UPDATE_PASSCODE;
        } else if (MockApiResponseConfig.RESOURCE_VALIDATOR.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.RESOURCE_VALIDATOR;
        } else if (MockApiResponseConfig.ADD_FUNDS_GET_ACCOUNTS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            if (HTTP_METHOD_GET.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.ADD_FUNDS_GET_ACCOUNTS;
            } else if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.ADD_FUNDS_LOAD;
            }
        } else if (MockApiResponseConfig.RDC_GET_TERMS_CONDITIONS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.RDC_GET_TERMS_CONDITIONS;
        } else if (MockApiResponseConfig.RDC_ACCEPT_TERMS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.RDC_ACCEPT_TERMS;
        } else if (MockApiResponseConfig.GET_RDC_PARAMS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_RDC_PARAMS;
        } else if (MockApiResponseConfig.SUSPEND_REACTIVATE_CARD.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.SUSPEND_REACTIVATE_CARD;
        } else if (MockApiResponseConfig.VCO_GET_TERMS_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.VCO_GET_TERMS_URI;
        } else if (MockApiResponseConfig.VCO_GET_SAML_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.VCO_GET_SAML_URI;
        } else if (MockApiResponseConfig.TOUCH_CONFIRMATION.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.TOUCH_CONFIRMATION;
        } else if (MockApiResponseConfig.ESTABLISH_TRUST.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ESTABLISH_TRUST;
        } else if (MockApiResponseConfig.AUTHORIZE_REQUEST.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.AUTHORIZE_REQUEST;
        } else if (MockApiResponseConfig.EXCHANGE_ID_TOKEN.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.EXCHANGE_ID_TOKEN;
        } else if (MockApiResponseConfig.PARTNER_ENROLL.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.PARTNER_ENROLL;
        } else if (MockApiResponseConfig.PARTNER_GET_CARDS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            if (HTTP_METHOD_GET.equalsIgnoreCase(httpMethod)) {
                // Rotates partner card responses on successive GETs. From 0 the first call gives
                // PARTNER_GET_CARDS and sets 1; case 1 then gives the returning-user list while
                // getCardExists() is below 3, adding one to it each time.
                switch (FlowHistoryManager.getInstance().getPartnerPaymentInstrumentResponseHandler()) {
                    case 0: {
                        FlowHistoryManager.getInstance().setPartnerPaymentInstrumentResponseHandler(1);
                        mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS;
                        break;
                    }
                    case 1: {
                        // With the card counter starting at 0, calls two to four give the
                        // returning-user list while it climbs 0 to 1, 1 to 2 and 2 to 3; once it
                        // is 3 or more, neither inner branch breaks and control falls through into
                        // case 2.
                        if (FlowHistoryManager.getInstance().getCardExists() < 3){
                            FlowHistoryManager.getInstance().setCardExists(FlowHistoryManager.getInstance().getCardExists() + 1);
                            mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS_FOR_RETURNING;
                            break;
                        } else if (FlowHistoryManager.getInstance().getCardExists() == 2){
                            FlowHistoryManager.getInstance().setPartnerPaymentInstrumentResponseHandler(FlowHistoryManager.getInstance().getCardExists());
                        }
                    }
                    // Entered directly when the handler is 2 or by fall-through from case 1;
                    // returns the empty-issuer response once and moves the handler to 3.
                    case 2: {
                        FlowHistoryManager.getInstance().setPartnerPaymentInstrumentResponseHandler(3);
                        mockApiResponseConfig = MockApiResponseConfig.PARTNER_EMPTY_ISSUER_RESPONSE;
                        break;
                    }
                    case 3: {
                        // The handler is not changed here, so every later GET keeps returning the
                        // non-DI partner list.
                        mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS_NON_DI;
                        break;
                    }
                    default: {
                        // Reached for handler values outside 0 to 3; the handler is left as it is.
                        mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS_FOR_RETURNING;
                        break;
                    }
                }
            } else if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
                // Adding a partner card does not touch either FlowHistoryManager counter.
                mockApiResponseConfig = MockApiResponseConfig.PARTNER_ADD_CARD;
            } else {
                // Any method other than GET or POST gets the returning-user list without touching
                // the counters.
                mockApiResponseConfig = MockApiResponseConfig.PARTNER_GET_CARDS_FOR_RETURNING;
            }
        } else if (MockApiResponseConfig.ACCEPT_TERMS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ACCEPT_TERMS;
        } else if (MockApiResponseConfig.UPDATE_PROFILE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.UPDATE_PROFILE;
        } else if (MockApiResponseConfig.UNLOAD_FUNDS_GET_ACCOUNTS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            if (HTTP_METHOD_GET.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.UNLOAD_FUNDS_GET_ACCOUNTS;
            } else if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.UNLOAD_FUNDS_LOAD;
            }
        } else if (MockApiResponseConfig.UNLOAD_FUNDS_FEES.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.UNLOAD_FUNDS_FEES;
        } else if (MockApiResponseConfig.GET_TRANSACTION_CONTROLS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            // The Accept header picks between two response families on one path; getAcceptHeader
            // returns application/json when the header is absent, so a request with no Accept
            // header is answered with the card-status variants.
            String acceptHeaderValue = getAcceptHeader(headers);
            if (HTTP_METHOD_GET.equalsIgnoreCase(httpMethod)) {
                if (HEADER_VALUE_APPLICATION_JSON.equalsIgnoreCase(acceptHeaderValue)) {
                    // Example: GET with Accept application/json gives GET_CARD_STATUS, while GET
                    // with any other Accept value gives GET_TRANSACTION_CONTROLS.
                    mockApiResponseConfig = MockApiResponseConfig.GET_CARD_STATUS;
                } else {
                    mockApiResponseConfig = MockApiResponseConfig.GET_TRANSACTION_CONTROLS;
                }
            } else if (HTTP_METHOD_PUT.equalsIgnoreCase(httpMethod)) {
                if (HEADER_VALUE_APPLICATION_JSON.equalsIgnoreCase(acceptHeaderValue)) {
                    mockApiResponseConfig = MockApiResponseConfig.UPDATE_CARD_STATUS;
                } else {
                    mockApiResponseConfig = MockApiResponseConfig.PUT_TRANSACTION_CONTROLS;
                }
            } else {
                // Every method other than GET and PUT, POST included, gets this response, whatever
                // the Accept header.
                mockApiResponseConfig = MockApiResponseConfig.POST_ENROLL_CARD_STATUS;
            }
        } else if (!TextUtils.isEmpty(mockUrl) && mockUrl.startsWith(MockApiResponseConfig.FIELD_FORMATS.getUrlEndpoint())) {
            // Prefix match, so any path that begins with the FIELD_FORMATS endpoint selects it;
            // the isEmpty guard keeps an empty path out of this branch.
            mockApiResponseConfig = MockApiResponseConfig.FIELD_FORMATS;
        } else if (MockApiResponseConfig.EDIT_PAYMENT_INSTRUMENT.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.EDIT_PAYMENT_INSTRUMENT;
        } else if (MockApiResponseConfig.FORGOT_USERNAME_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.FORGOT_USERNAME_URI;
        } else if (MockApiResponseConfig.CHANGE_EMAIL_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)
                && HTTP_METHOD_PUT.equalsIgnoreCase(httpMethod)) {
            // Only PUT is matched; other methods on this path continue to the later checks.
            mockApiResponseConfig = MockApiResponseConfig.CHANGE_EMAIL_URI;
        } else if(MockApiResponseConfig.ADD_EMAIL_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ADD_EMAIL_URI;
        } else if(MockApiResponseConfig.ADD_PHONE_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ADD_PHONE_URI;
        } else if(MockApiResponseConfig.OTVC_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
                // POST and PUT both select OTVC_URI; any other method on this path leaves the
                // result null.
                mockApiResponseConfig = MockApiResponseConfig.OTVC_URI;
            } else if (HTTP_METHOD_PUT.equalsIgnoreCase(httpMethod)) {
                mockApiResponseConfig = MockApiResponseConfig.OTVC_URI;
            }
        } else if(MockApiResponseConfig.DELETE_EMAIL_URI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DELETE_EMAIL_URI;
        } else if(MockApiResponseConfig.REWARDS_INFO.getUrlEndpoint().equals(mockUrl)) {
            // Uses case-sensitive equals, unlike most checks, so a path that differs only in
            // letter case does not match here.
            mockApiResponseConfig = MockApiResponseConfig.REWARDS_INFO;
        } else if(MockApiResponseConfig.PAYMENTS_INFO.getUrlEndpoint().equals(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.PAYMENTS_INFO;
        } else if(MockApiResponseConfig.ERROR_MESSAGES.getUrlEndpoint().equals(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ERROR_MESSAGES;
        } else if (MockApiResponseConfig.DAS_GET_FEATURES_WITH_SSO.getUrlEndpoint().equalsIgnoreCase(mockUrl) && !RememberedData.isConsumer()) {
            // Only non-consumers get the SSO features; for consumers the path continues to the DI
            // features check and those after it.
            mockApiResponseConfig = MockApiResponseConfig.DAS_GET_FEATURES_WITH_SSO;
        } else if(MockApiResponseConfig.DAS_GET_FEATURES_WITH_DI.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DAS_GET_FEATURES_WITH_DI;
        } else if (MockApiResponseConfig.DI_AUTH_CODE_URL.getUrlEndpoint().equalsIgnoreCase(mockUrl) && flowHistoryManager.isOauthScoped()) {
            // One-shot: the auth code URL matches only while OAuth-scoped, and clearing the flag
            // here makes a repeat call without a new activation skip this branch.
            mockApiResponseConfig = MockApiResponseConfig.DI_AUTH_CODE_URL;
            flowHistoryManager.setOauthScoped(false);
        } else if (MockApiResponseConfig.ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            // Arms the OAuth-scoped flag that enables the DI auth code branch above and disables
            // the login branch until that flag is cleared.
            flowHistoryManager.setOauthScoped(true);
            mockApiResponseConfig = MockApiResponseConfig.ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER;
        } else if (MockApiResponseConfig.DI_CARD_OWNER_VERIFICATION_FOR_UNAUTHENTICATED_USER.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DI_CARD_OWNER_VERIFICATION_FOR_UNAUTHENTICATED_USER;
        } else if (MockApiResponseConfig.ACCESS_TOKEN_FOR_X_AUTH_CODE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.ACCESS_TOKEN_FOR_X_AUTH_CODE;
        } else if (MockApiResponseConfig.DI_USER_DETAILS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DI_USER_DETAILS;
        } else if(MockApiResponseConfig.DI_USER_ENROLL.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DI_USER_ENROLL;
        }  else if(MockApiResponseConfig.GET_LOCATIONS.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.GET_LOCATIONS;
        }  else if (MockApiResponseConfig.DMS_DEVICE_AUTHENTICATE.getUrlEndpoint().equalsIgnoreCase(mockUrl)) {
            mockApiResponseConfig = MockApiResponseConfig.DMS_DEVICE_AUTHENTICATE;
        }
        // Null here means no local response exists for this path, method and state combination.
        return mockApiResponseConfig;
    }

    /**
     * Builds the fallback response; the argument named reason becomes the Response URL, while the
     * reason phrase is HTTP_500_MSG.
     */
    private Response buildInternalServerErrorResponse(String reason) {
        String jsonBody = readResponseFile("offline_internal_server_error.json");
        if (TextUtils.isEmpty(jsonBody)) {
            // An unreadable or empty asset gives a plain-text body, still labelled
            // application/json.
            jsonBody = HTTP_500_MSG;
        }
        // Error responses carry only the three fixed headers from buildHeaders.
        Headers headers = defaultHeaders();

        return new Response(reason, 500, HTTP_500_MSG,
                toRetrofitHeaders(headers), new TypedByteArray(HEADER_VALUE_APPLICATION_JSON, jsonBody.getBytes()));
    }

    /**
     * Synchronized on the client so that concurrent local responses are built one at a time,
     * including the encryption call.
     */
    private synchronized Response buildMockResponse(String reason, MockApiResponseConfig mockApiResponse) {

        if (mockApiResponse == null) {
            // Defensive path; execute passes only non-null configs.
            return buildInternalServerErrorResponse(reason);
        }

        String jsonBody = readResponseFile(mockApiResponse.getResponseResourcePath());
        if (TextUtils.isEmpty(jsonBody)) {
            // A config whose asset is missing or empty is answered as a 500 instead of a 200 with
            // no body.
            return buildInternalServerErrorResponse(reason);
        }

        // The lookup key is the config's endpoint and verb, not the request's own method, and the
        // match relies on EncryptedApi.equals.
        if (checkMockEncResponseApiAvailability(encryptedApiList, new MockEncryptedApiResponse.EncryptedApi(mockApiResponse.getUrlEndpoint(), mockApiResponse.getHttpVerb()))) {
            Log.v(TAG, "Encrypting the response for Uri :" + mockApiResponse.getUrlEndpoint() + "Method :" + mockApiResponse.getHttpVerb());
            // Encrypts the whole JSON text; the result is wrapped in BaseEncDataModel and
            // serialized, so the client receives a JSON object holding the ciphertext rather than
            // the raw body.
            String encryptedResponse = SessionKeyManager.Companion.getInstance().encryptPayload(jsonBody);
            BaseEncDataModel baseEncDataModel = new BaseEncDataModel(encryptedResponse);
            jsonBody = JsonUtil.convertObjectToJson(baseEncDataModel);
            // Status comes from the config, while the reason phrase is OK whatever that status is.
            return new Response(reason, mockApiResponse.getHttpStatus(), "OK",
                    toRetrofitHeaders(buildHeaders(mockApiResponse.getExpectedHeaders())), new TypedByteArray(HEADER_VALUE_APPLICATION_JSON, jsonBody.getBytes()));
        }
        Log.v(TAG, "Sending Json response for Uri ::" + mockApiResponse.getUrlEndpoint() + " Method ::" + mockApiResponse.getHttpVerb());
        // String.getBytes() with no argument encodes with the platform default charset.
        return new Response(reason, mockApiResponse.getHttpStatus(), "OK",
                toRetrofitHeaders(buildHeaders(mockApiResponse.getExpectedHeaders())), new TypedByteArray(HEADER_VALUE_APPLICATION_JSON, jsonBody.getBytes()));
    }

    /**
     * Returns an empty string on any exception, and callers test with TextUtils.isEmpty, which
     * also covers a null return.
     */
    private String readResponseFile(String filePath) {
        String response = "";
        try {
            // Files are read from app assets through the application context, so the path is
            // relative to the assets folder.
            response = Utility.readAssetFile(VmcpApplication.getContext(), filePath);
        } catch (Exception e) {
            Log.e(TAG, "exception reading response for " + filePath + "\n " + Log.getStackTraceString(e));
        }
        return response;
    }

    private Headers defaultHeaders() {
        // Passing null yields only the three fixed headers.
        return buildHeaders(null);
    }

    /**
     * Sets the three fixed headers first and then the config headers; set replaces any existing
     * values with the same name, so a config entry for Content-Type or X-SERVER-DATA overrides the
     * default.
     */
    private Headers buildHeaders(HashMap<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        builder.set(HEADER_KEY_X_SERVER_DATA, HEADER_VALUE_X_SERVER_DATA);
        builder.set(HEADER_KEY_CONTENT_TYPE, HEADER_VALUE_APPLICATION_JSON);
        builder.set("Authentication-Info",VALUE_HEADER_AUTH_INFO);

        if (headers != null) {
        	
        	for(Map.Entry<String, String> entry : headers.entrySet()) {
            	// Null entries are skipped so a map built elsewhere cannot stop the header build.
            	if(entry != null ) {
            		Log.d(TAG, "addingHeader: "+ entry.getKey() + " = " + entry.getValue());
            		builder.set(entry.getKey(), entry.getValue());
            	}
            }           
        }
        return builder.build();
    }

    /**
     * Copies headers in order, with one Header per value, so a name with several values appears
     * several times.
     */
    private static List<Header> toRetrofitHeaders(Headers okHttpHeaders) {
        int size = okHttpHeaders.size();
        List<Header> headers = new ArrayList<Header>(size);
        for (int i = 0; i < size; i++) {
            headers.add(new Header(okHttpHeaders.name(i), okHttpHeaders.value(i)));
        }
        return headers;
    }

    /**
     * Carries over URL, method, body and every header; a null body from toRequestBody is used for
     * requests that have none.
     */
    static com.squareup.okhttp.Request toOkHttpRequest(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                .url(request.getUrl())
                .method(request.getMethod(), toRequestBody(request.getBody()));

        List<Header> headers = request.getHeaders();
        for (int i = 0, size = headers.size(); i < size; i++) {
            Header header = headers.get(i);
            String value = header.getValue();
            // Null values become empty strings so that OkHttp receives a value for every header
            // name.
            if (value == null) {
                value = "";
            }
            // addHeader keeps duplicates, so repeated header names from Retrofit are all sent.
            builder.addHeader(header.getName(), value);
        }

        return builder.build();
    }

    /**
     * Uses the URL of the request attached to the OkHttp response and copies the code, message and
     * headers as they are.
     */
    static Response toRetrofitResponse(com.squareup.okhttp.Response okhttpResponse) {
        return new Response(
                okhttpResponse.request().urlString(),
                okhttpResponse.code(),
                okhttpResponse.message(),
                toRetrofitHeaders(okhttpResponse.headers()),
                toTypedInput(okhttpResponse.body()));
    }

    /**
     * Adapts Retrofit's TypedOutput to OkHttp by delegating the content type, the write and the
     * length to it.
     */
    private static RequestBody toRequestBody(final TypedOutput body) {
        if (body == null) {
            return null;
        }
        // The MIME type is parsed once here, when the request is built, not on each write.
        final MediaType mediaType = MediaType.parse(body.mimeType());
        return new RequestBody() {
            @Override public MediaType contentType() {
                return mediaType;
            }
            @Override public void writeTo(BufferedSink sink) throws IOException {
                // Writes through the sink's OutputStream view, so TypedOutput never sees Okio
                // types.
                body.writeTo(sink.outputStream());
            }
            @Override public long contentLength() {
                // Whatever length TypedOutput reports is passed straight to OkHttp as the request
                // content length.
                return body.length();
            }
        };
    }

    /**
     * Returns null for a body known to be empty; a length that is unknown is not 0, so those
     * bodies are still wrapped.
     */
    private static TypedInput toTypedInput(final ResponseBody responseBody) {
        try {
            if (responseBody.contentLength() == 0) {
                return null;
            }
        } catch (IOException e) {
            // On failure to read the length the error is printed and a wrapper is still returned.
            e.printStackTrace();
        }

        return new TypedInput() {
            @Override
            public String mimeType() {
                MediaType contentType = responseBody.contentType();
                // A response without a Content-Type gives a null MIME type.
                return contentType == null ? null : contentType.toString();
            }

            @Override
            public long length() {
                try {
                    return responseBody.contentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reports 0 when the length cannot be read.
                return 0;
            }

            @Override
            public InputStream in() throws IOException {
                // Streams the body directly, so it can be read only once and the caller must close
                // the stream.
                return responseBody.byteStream();
            }
        };
    }

    /**
     * Get the accept header value
     */
    private String getAcceptHeader(List<Header> headers) {
        // The header name is compared ignoring case and the first matching entry wins.
        for (Header header : headers) {
            if ("Accept".equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }

        // The default makes an absent Accept header behave like application/json in
        // findMockConfig.
        return HEADER_VALUE_APPLICATION_JSON;
    }

    /**
     * checks if the mock request is present in the list of mock encrypted responses
     * */
    public static boolean checkMockEncResponseApiAvailability(List<MockEncryptedApiResponse.EncryptedApi> encryptedSentApis, MockEncryptedApiResponse.EncryptedApi sentApi) {
        // Linear scan calling sentApi.equals on each entry; an empty list gives false, so no
        // response is encrypted.
        for(MockEncryptedApiResponse.EncryptedApi api : encryptedSentApis){
            if (sentApi.equals(api)){
                return true;
            }
        }
        return false;
    }


}
