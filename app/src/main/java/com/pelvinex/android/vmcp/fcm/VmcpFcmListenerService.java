/*
 * Receives Firebase push messages and routes each one by its content. A data message whose
 * eventType is START_BIO_AUTH raises a notification that opens the deep-link activity for a 3DS
 * request, and only when the app acts as a 3DS authenticator. Any other message takes its text
 * from the "message" data key, or else from the notification body. With a deeplink URL that text
 * becomes a link notification. Without one, the text is parsed as JSON that describes a token
 * event, and that event starts one of three background services; text that is not valid JSON is
 * shown as a plain notification.
 */
package com.pelvinex.android.vmcp.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvinex.android.common.rest.model.common.UpdateTokenPush;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentService;
import com.pelvinex.android.vdca.cbp.services.RePersoService;
import com.pelvinex.android.vdca.cbp.services.UpdateTokenStatusService;
import com.pelvinex.android.vdca.deeplink.DeepLinkActivity;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.utils.NotificationUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;

/**
 * The type Vmcp fcm listener service for receiving push notifications from Fcm Server.
 */
public class VmcpFcmListenerService extends FirebaseMessagingService {

  /**
   * The constant DEEP_LINK_DESTINATION.
   */
  public static final String DEEP_LINK_DESTINATION = "DEEP_LINK_DESTINATION";
  /**
   * The constant DEEP_LINK_TRANSACTION_ID.
   */
  public static final String DEEP_LINK_TRANSACTION_ID = "DEEP_LINK_TRANSACTION_ID";
  private static final String TAG = VmcpFcmListenerService.class.getSimpleName();
  /**
   * Keys and values read from the message's data map; an eventType equal to START_BIO_AUTH selects
   * the 3DS branch, and every other message goes to the general branch.
   */
  private static final String VALUE_START_BIO_AUTH = "START_BIO_AUTH";
  private static final String KEY_EVENT_TYPE = "eventType";
  private static final String KEY_REQUEST_ID = "requestId";
  private static final String KEY_MSG = "message";
  private static final String KEY_DEEP_LINK_URL = "deeplinkUrl";
  private static final String KEY_CARD_LAST_FOUR_DIGITS = "cardLastFourDigits";

  @Override
  public void onMessageReceived(RemoteMessage message) {
    super.onMessageReceived(message);
    Log.d(TAG, "onMessageReceived message :" + message.getData());

    if (message.getData().containsKey(KEY_EVENT_TYPE)
            && message.getData().get(KEY_EVENT_TYPE).equals(VALUE_START_BIO_AUTH)) {
      // When the app is not a 3DS authenticator, the push is dropped silently and no notification
      // is shown.
      if (!Utility.is3DSAuthenticator()) {
        return;
      }
      String requestId = message.getData().get(KEY_REQUEST_ID);
      // The request id is trimmed only when it is non-empty; otherwise it is passed to the intent
      // exactly as it was read.
      if (!StringUtils.isEmpty(requestId)) {
        requestId = requestId.trim();
      }
      //show a notification that launches the 3DS deep link through intent
      Intent intent = new Intent(getApplicationContext(), DeepLinkActivity.class);
      // NEW_TASK together with CLEAR_TASK makes the opened activity start a fresh task, discarding
      // any activities already in it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra(DEEP_LINK_DESTINATION, "3ds");
      intent.putExtra(DEEP_LINK_TRANSACTION_ID, requestId);
      NotificationUtil.generatePushNotification(getApplicationContext(), getString(R.string.notification_3ds_message),
              getString(R.string.notification_3ds_title), intent);
    } else {
      // Empty defaults matter: a notification-only message leaves appLinkUrl empty, so it always
      // falls through to the JSON token-event path.
      String message2Display = "";
      String appLinkUrl = "";
      String cardLastFourDigits = "";
      //Message can be data or simple test notification, so check and accordingly get proper text
      if (message.getData().containsKey(KEY_MSG)) {
        message2Display = message.getData().get(KEY_MSG);
        appLinkUrl = message.getData().get(KEY_DEEP_LINK_URL);
        cardLastFourDigits = message.getData().get(KEY_CARD_LAST_FOUR_DIGITS);
        if (!StringUtils.isEmpty(cardLastFourDigits)) {
          cardLastFourDigits = cardLastFourDigits.trim();
        }
      } else {
        // A notification-only message yields its body, or null when there is no notification
        // payload at all.
        message2Display = message.getNotification() != null ? message.getNotification().getBody() : null;
      }

      // Empty or null text stops here, so neither a link notification nor a token event is
      // processed.
      if (TextUtils.isEmpty(message2Display)) {
        Log.e(TAG, "Notification message is empty::" + message2Display);
        return;
      }

      try {
        if (!TextUtils.isEmpty(appLinkUrl)) {
          //Handle deep links
          Log.d(TAG, "sendAppLinkNotification::message :" + message2Display + " appLinkUrl : " + appLinkUrl
                  + " cardLastFourDigits :" + cardLastFourDigits);
          NotificationUtil.generateNotification(getApplicationContext(), message2Display, appLinkUrl,
                  cardLastFourDigits);
        } else {
          //Check if notification is related to CBP (Update Account and Token status)
          UpdateTokenPush updateTokenPush = new Gson().fromJson(message2Display, UpdateTokenPush.class);
          if (updateTokenPush != null && updateTokenPush.getEventData() != null &&
                  !TextUtils.isEmpty(updateTokenPush.getEventData().getVProvisionedTokenID())) {
            UpdateTokenPush.EventType eventType = updateTokenPush.getEventType();
            String panGuid = updateTokenPush.getEventData().getPanGuid();
            String vProvisionedTokenId = updateTokenPush.getEventData().getVProvisionedTokenID();
            String vNotificationId = updateTokenPush.getEventData().getVNotificationID();
            Log.d(TAG, "Silent Push Received for CBP Update Token with the message " + message2Display);
            // Gson leaves the enum field null when it is missing, so such a message is logged and
            // dropped.
            if (eventType == null) {
              Log.e(TAG, "Event Type Not Found for the Provision Token ID::" + vProvisionedTokenId);
              return;
            }
            switch (eventType) {
              case TOKEN_STATUS_UPDATED:
                // A status update is acted on only when panGuid is present; the service receives
                // both the token id and the panGuid as extras.
                if (!TextUtils.isEmpty(updateTokenPush.getEventData().getPanGuid())) {
                  Intent updateTokenStatusService = new Intent(getApplicationContext(),
                          UpdateTokenStatusService.class);
                  updateTokenStatusService.putExtra("vProvisionedTokenID", vProvisionedTokenId);
                  updateTokenStatusService.putExtra("KEY_PAN_GUID", panGuid);
                  getApplicationContext().startService(updateTokenStatusService);
                } else {
                  Log.e(TAG, "For event TOKEN_STATUS_UPDATED, PanGuid is empty");
                }
                break;
              case KEY_STATUS_UPDATED:
                //Check if the event is key replenishment
                if (TextUtils.isEmpty(vProvisionedTokenId)) {
                  Log.d(TAG, "Null or Empty vProvisionedTokenId for Token Replenishment");
                  return;
                } else {
                  // The SDK's key for this token is sent as a one-element parcelable list under
                  // "TOKENS", with the REPLENISH action. An unknown token id yields a null key,
                  // and processing stops before any service is started.
                  ArrayList<TokenKey> tokenKeys = new ArrayList<>();
                  //Use the provision token ID and get the respective token key from the SDK
                  TokenKey tokenKey = VtsSdkManager.getInstance(getApplicationContext()).getTokenKey
                          (vProvisionedTokenId);
                  if (tokenKey == null) {
                    Log.d(TAG, "Token Key is null for vProvisionedTokenId " + vProvisionedTokenId);
                    return;
                  }
                  tokenKeys.add(tokenKey);
                  Intent replenishIntent = new Intent(VmcpApplication.getContext(),
                          PaymentTokenReplenishmentService.class);
                  replenishIntent.setAction("com.pelvinex.cbp.action.REPLENISH");
                  replenishIntent.putParcelableArrayListExtra("TOKENS", tokenKeys);
                  VmcpApplication.getContext().startService(replenishIntent);
                }
                break;
              case TOKEN_REPERSO_ADVICE:
                // Re-personalization requires the notification id; the service receives it
                // together with the token id.
                if (!TextUtils.isEmpty(updateTokenPush.getEventData().getVNotificationID())) {
                  //Start the Repersonalize Service
                  Intent repersoService = new Intent(getApplicationContext(), RePersoService.class);
                  repersoService.putExtra("vProvisionedTokenID", vProvisionedTokenId);
                  repersoService.putExtra("KEY_V_NOTIFICATION_ID", vNotificationId);
                  getApplicationContext().startService(repersoService);
                } else {
                  Log.e(TAG, "For event TOKEN_REPERSO_ADVICE , Notification ID is empty");
                }
                break;
              // Any other event type is only logged.
              default:
                Log.e(TAG, "Event Type Not Found for the Provision Token ID::" + updateTokenPush.getEventData()
                        .getVProvisionedTokenID());
                break;
            }
          }
        }
      } catch (JsonSyntaxException e) {
        // Text that is not JSON, for example a plain alert, is shown as an ordinary notification
        // instead.
        Log.e(TAG, "Exception:: notification message :" + message2Display);
        NotificationUtil.generateNotification(getApplicationContext(), message2Display);
      }
    }


  }
}
