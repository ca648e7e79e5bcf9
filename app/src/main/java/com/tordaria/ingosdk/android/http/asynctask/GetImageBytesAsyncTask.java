/*
 * Fetches an image's bytes off the UI thread and reports the outcome to a GetImageBytesCallback.
 * The image is either card art identified by a hash id or a transaction image. onPreExecute may
 * show a progress dialog, and doInBackground runs doCall, holding the static LOCK when blocking is
 * set. onPostExecute then dismisses the dialog and routes the result to onFailure or
 * onImageResult. doCall serves card art from the file cache when a non-empty copy exists;
 * otherwise it performs an HTTP GET and writes successful card-art downloads back to the cache.
 * Offline and exception cases become a result carrying an error with code -1 rather than a thrown
 * exception.
 */
package com.tordaria.ingosdk.android.http.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtils;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.JsonDeserializer;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.util.DeviceUtils;
import com.tordaria.ingosdk.android.util.FilesUtil;
import com.tordaria.ingosdk.android.util.IOUtils;
import com.tordaria.ingosdk.android.util.Logger;
import com.tordaria.ingosdk.android.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetImageBytesAsyncTask extends AsyncTask<Void, Void, GetImageBytesAsyncTask.GetImageBytesResult> {
    private static final Logger logger = new Logger(ApiCallAsyncTask.class);
    /**
     * Static, so every blocking task in the process shares it and such tasks run one at a time;
     * non-blocking tasks never take it.
     */
    protected final static Object LOCK = new Object();

    protected final GetImageBytesCallback callback;
    protected final GetImageBytesInfo imageBytesInfo;
    protected final boolean showDialog;
    protected final boolean blocking;

    /**
     * Defaults to showing the progress dialog and not serializing through LOCK.
     */
    public GetImageBytesAsyncTask(final GetImageBytesCallback callback, final GetImageBytesInfo imageBytesInfo) {
        this(callback, imageBytesInfo, true, false);
    }

    public GetImageBytesAsyncTask(final GetImageBytesCallback callback, final GetImageBytesInfo imageBytesInfo,
                                  final boolean showDialog) {
        this(callback, imageBytesInfo, showDialog, false);
    }

    public GetImageBytesAsyncTask(final GetImageBytesCallback callback, final GetImageBytesInfo imageBytesInfo,
                                  final boolean showDialog, final boolean blocking) {
        this.callback = callback;
        this.imageBytesInfo = imageBytesInfo;
        this.showDialog = showDialog;
        this.blocking = blocking;
    }

    /**
     * isTransactionImage selects which fields matter: hashId for card art, or transactionId,
     * imageSide and imageType for a transaction image.
     */
    public static class GetImageBytesInfo extends BaseRequest {
        public String hashId;
        public int imageSide;
        public int imageType;
        public boolean isTransactionImage;
        public String transactionId;

        @Override
        public String getMethodName() {
            // The URL comes from constructUrl rather than a method name, so any caller asking for
            // one gets an exception.
            throw new RuntimeException("GetImageBytesInfo should not have getMethodName invoked");
        }
    }

    /**
     * onPostExecute checks only error: a non-null error means failure even if image is also set.
     */
    public static class GetImageBytesResult {
        public byte[] image;
        public MobileStatusResponse error;
    }

    public static abstract class GetImageBytesCallback extends BaseApiCallAsyncTaskCallback {

        public GetImageBytesCallback(final Activity activity) {
            super(activity);
        }

        /**
         * Left empty because results arrive through onImageResult instead of onSuccess.
         */
        @Override
        protected void onSuccess(final MobileStatusResponse imageResponse) {
        }

        @Override
        protected void onFailure(final MobileStatusResponse response) {
            super.onFailure(response);
        }

        public abstract void onImageResult(final GetImageBytesResult response);
    }

    @Override
    protected void onPostExecute(final GetImageBytesResult result) {
        // The dialog is dismissed before any callback runs, so it closes on both success and
        // failure.
        callback.safeDismissProgressDialog();
        if (result.error != null) {
            try {
                callback.onFailure(result.error);
            } catch (Exception e) {
                logger.error("Error parsing response line");
                MobileStatusResponse errorResponse = new MobileStatusResponse();
                errorResponse.errorCode = -1;
                errorResponse.errorMessage = InstanceManager.getBuildConfigs().getNetworkDisabledMessage();
                callback.onFailure(errorResponse);
            }
        } else {
            callback.onImageResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showDialog) {
            callback.safeShowProgressDialogForBaseRequest(imageBytesInfo);
        }
    }

    @Override
    protected GetImageBytesResult doInBackground(final Void... params) {
        // Blocking tasks hold LOCK for the whole download, including the cache read and write.
        if (!blocking) {
            return doCall();
        } else {
            synchronized (LOCK) {
                return doCall();
            }
        }
    }

    /**
     * This method will construct the url that is used for all GET requests
     *
     * @return The formatted url to make the REST call to including query parameters
     */
    public String constructUrl() {
        StringBuilder url = new StringBuilder();
        url.append(InstanceManager.getBuildConfigs().getRestURL());
        if (!imageBytesInfo.isTransactionImage) {
            url.append("Cards/CardArt/").append(imageBytesInfo.hashId);
        } else {
            url.append("Transaction/")
                    .append(imageBytesInfo.transactionId)
                    .append("/Image?imageSide=")
                    .append(imageBytesInfo.imageSide)
                    .append("&imageType=")
                    .append(imageBytesInfo.imageType);
        }
        String urlString = url.toString();
        logger.debug("Constructed URL: " + urlString);
        return urlString;
    }

    /**
     * Does the actual GET call to the server, will make the first call if the bytes are not stored on the file system,
     * will check to if there are bytes stored and return those.
     *
     * @return The result of the rest call
     */
    private GetImageBytesResult doCall() {
        // Only card art is looked up in the cache; transaction images always come from the
        // network.
        if (imageBytesInfo != null && !imageBytesInfo.isTransactionImage && FilesUtil.isCardArtCached(callback.getContext(), imageBytesInfo.hashId)) {
            GetImageBytesResult result = getImageBytesFromDisk();
            if (result != null) {
                return result;
            }
        }
        return getImageBytesResultFromNetwork();
    }

    private GetImageBytesResult getImageBytesFromDisk() {
        GetImageBytesResult result = new GetImageBytesResult();
        byte[] image = FilesUtil.loadCardArt(callback.getContext(), imageBytesInfo.hashId);
        // A missing or zero-length cached file counts as a miss, and the null result makes doCall
        // fall through to the network.
        if (image != null && image.length >= 1) {
            result.image = image;
            return result;
        } else {
            return null;
        }
    }

    private GetImageBytesResult getImageBytesResultFromNetwork() {
        // Emulators skip the connectivity check and always attempt the request.
        if (!DeviceUtils.isEmulator() && !NetworkUtil.isConnected(callback.getActivity())) {
            MobileStatusResponse networkError = new MobileStatusResponse();
            networkError.errorCode = -1;
            networkError.errorMessage = InstanceManager.getBuildConfigs().getNetworkDisabledMessage();
            GetImageBytesResult result = new GetImageBytesResult();
            result.error = networkError;
            return result;
        }

        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            IngoBuildConfigs buildConfigs = (IngoBuildConfigs) InstanceManager.getInstance().retrieveInstance(IngoBuildConfigs.class);
            GetImageBytesResult result = new GetImageBytesResult();
            String urlString = constructUrl();

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 70 seconds, so a stalled server can hold a blocking task, and with
            // it LOCK, for that long per phase.
            urlConnection.setReadTimeout(70000);
            urlConnection.setConnectTimeout(70000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setChunkedStreamingMode(4096);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            urlConnection.addRequestProperty("Content-Type", "text/plain");
            UserSession userSession = (UserSession) InstanceManager.getInstance().retrieveInstance(UserSession.class);
            // Session and device headers are sent only when the session has values for them.
            if (userSession.getSessionID() != null) {
                urlConnection.addRequestProperty("SessionId", userSession.getSessionID());
            }
            if (userSession.getIovationBlackBox() != null) {
                urlConnection.addRequestProperty("IovationBlackBox", userSession.getIovationBlackBox());
            }

            logger.debug("Connecting to URL: " + urlConnection.getURL().toString());
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            String statusMessage = urlConnection.getResponseMessage();
            //Check if in error boundary if not likely error
            if (responseCode < 200 || responseCode > 202) {
                in = null;
                // Outside 200–202 the response body is parsed as a MobileCardResponse and stored
                // as the error. The anonymous BaseRequest only satisfies getServerResponse's
                // parameter.
                result.error = (MobileCardResponse) ((JsonDeserializer) InstanceManager.getInstance().retrieveInstance(JsonDeserializer.class)).deserializeJsonIntoType(((IngoAsyncTaskUtils) InstanceManager.getInstance().retrieveInstance(IngoAsyncTaskUtils.class)).getServerResponse(urlConnection, new BaseRequest() {
                    @Override
                    public String getMethodName() {
                        return null;
                    }
                }), MobileCardResponse.class);
            } else {
                in = urlConnection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] bytes = new byte[4096];
                int readCount;
                // Copies the body in 4096-byte chunks until read returns -1; an empty body yields
                // a zero-length image with no error.
                while ((readCount = in.read(bytes, 0, bytes.length)) != -1) {
                    bos.write(bytes, 0, readCount);
                }
                bos.flush();
                result.image = bos.toByteArray();
                IOUtils.safeClose(bos);
            }
            IOUtils.safeClose(in);
            urlConnection.disconnect();
            // Only card art with a non-empty hashId and non-empty bytes is cached, so error
            // replies and empty bodies never overwrite the stored file.
            if (!imageBytesInfo.isTransactionImage && imageBytesInfo.hashId != null && imageBytesInfo.hashId.length() > 0) {
                if (result.image != null && result.image.length > 0) {
                    FilesUtil.writeCardArt(callback.getContext(), imageBytesInfo.hashId, result.image);
                }
            }
            return result;
        } catch (Exception ex) {
            logger.error("Encountered Exception while trying to execute request: " + ex.toString(), ex);
            MobileStatusResponse networkIssue = new MobileStatusResponse();
            networkIssue.errorCode = -1;
            networkIssue.errorMessage = InstanceManager.getBuildConfigs().getNetworkIssueMessage();
            GetImageBytesResult result = new GetImageBytesResult();
            result.error = networkIssue;
            return result;
        }
    }
}
