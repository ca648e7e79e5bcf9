/*
 * Works out a card's status, optionally overlays a global decline-all control on it, sends
 * suspend/resume changes to the server and answers whether a card may use alerts or
 * suspend/resume. getCardStatus tries the cached status first, then cached balances, then loads
 * balances from the server. The last two paths store the status they find, even null, in the
 * shared VmcpAppData user data before resolveCardStatusWithGlobalControls runs. That method either
 * answers at once or asks AdvancedCardControlsManager for the card's global controls. Every result
 * reaches the caller through listener callbacks rather than return values.
 */
package com.pelvinex.android.vmcp.rest.controller;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.rest.model.vctc.controls.GlobalControl;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures.VCTC;
import static com.pelvinex.android.common.rest.model.enums.CardStatusType.CARD_EXPIRED;
import static com.pelvinex.android.common.rest.model.enums.CardStatusType.CARD_ISSUED;
import static com.pelvinex.android.common.rest.model.enums.CardStatusType.CARD_RESUME;
import static com.pelvinex.android.common.rest.model.enums.CardStatusType.CARD_SUSPEND;

public class CardStatusManager {
  private static final String TAG = CardStatusManager.class.getSimpleName();

  /**
   * PUBLIC
   **/
  public static void getCardStatus(final String cardId, final GetCardStatusListener listener) {
    /**
     * CACHE HIT - we have card status details now
     */
    if (VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCardStatusDetails(cardId) != null) {
      // A cached status skips both the balances lookup and the store step, and goes straight to
      // the global-control check.
      resolveCardStatusWithGlobalControls(cardId, VmcpAppData
          .getInstance()
          .getUserOwnedData()
          .getCardStatusDetails(cardId), listener);
    } else {
      /**
       * CACHE HIT - no card status details from accounts-balances but perhaps balance
       * details have been already loaded
       */
      final PaymentInstrumentAccountBalances balances = VmcpAppData
          .getInstance()
          .getUserOwnedData()
          .getAccountDetailsForDebit(cardId);
      // Balances can be cached even though no status was stored for this card, so the status is
      // taken from them rather than calling the server.
      if (balances != null) {
        storeCardStatusFromBalances(cardId, balances, listener);
      } else {
        /**
         * CACHE MISS - no data has been loaded yet, so we go get it from the server!
         */
        loadBalancesForCardStatus(cardId, listener);
      }
    }
  }

  /**
   * The access token comes from the current session's OAuth details, so this needs a logged-in
   * session. shouldSuspend true sends CARD_SUSPEND and false sends CARD_RESUME.
   */
  public static void updateCardStatus(final String cardId, final boolean shouldSuspend, final CardStatusManager.UpdateCardStatusListener listener) {
    API.appServiceAuth.updateCardStatus(VmcpAppData
            .getInstance()
            .getUserSessionData()
            .getoAuthDetails()
            .getAccess_token(),
        cardId,
        new UpdateCardStatusRequest(shouldSuspend ? CARD_SUSPEND : CARD_RESUME),
        new ApiCallback<JsonElement>() {
          @Override
          public void success(final JsonElement jsonElement, final Response response) {
            super.success(jsonElement, response);
            // A status may not be cached for cardId, for example when getCardStatus has not run,
            // so cardStatus can be null here.
            final CardStatus cardStatus = VmcpAppData
                .getInstance()
                .getUserOwnedData()
                .getCardStatusDetails(cardId);
            if (cardStatus != null) {
              // Updates the type on the status object returned from the cache. Suspending gives
              // CARD_SUSPEND; resuming keeps a non-suspended type or else gives CARD_RESUME.
              cardStatus.setCardStatusType(resolveCardStatusType(shouldSuspend, cardStatus));
            }
            if (listener != null) {
              listener.onComplete();
            }
          }

          @Override
          public void failure(final RetrofitError error) {
            super.failure(error);
            if (listener != null) {
              listener.onFailure(error);
            }
          }
        });
  }

  public static boolean isCardEligibleForAlerts(final String cardId) {
    final PaymentInstrument instrument = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCard(cardId);
    final CardStatus cardStatusDetails = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCardStatusDetails(cardId);
    // The status details and their type may each be null. A null type is accepted by the type
    // check below.
    final CardStatusType cardStatusType = (cardStatusDetails == null)
        ? null
        : cardStatusDetails.getCardStatusType();
    final PaymentInstrumentAccountBalances account = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getAccountDetailsForDebit(cardId);
    Log.i(TAG, "CardStatusManager: cardStatusType: " + cardStatusType);
    // The fraud and deceased checks apply only when both status details and balances are known.
    // The type check passes for any type when VCTC is supported. Otherwise it needs a null type or
    // one of the five listed. For example, an unlisted type passes only with VCTC support.
    return ((instrument != null) && !instrument.isExpired())
        && ((cardStatusDetails == null) || (account == null) || ((!account.isFraudBlocked()) && (!account.isDeceased())))
        && (FeaturesUtil.isCardFeatureSupported(cardId, VCTC)
        || (cardStatusType == null)
        || (cardStatusType == CARD_ISSUED)
        || (cardStatusType == CARD_RESUME)
        || (cardStatusType == CARD_SUSPEND)
        || (cardStatusType == CARD_EXPIRED)
        || (cardStatusType == CardStatusType.CARD_DEBIT_ACTIVE));
  }

  public static boolean isCardEligibleForSuspendResume(final String cardId) {
    final PaymentInstrument instrument = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCard(cardId);
    final CardStatus cardStatusDetails = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCardStatusDetails(cardId);
    final CardStatusType cardStatusType = (cardStatusDetails == null)
        ? null
        : cardStatusDetails.getCardStatusType();
    final PaymentInstrumentAccountBalances account = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getAccountDetailsForDebit(cardId);
    // Like the alerts check, but the card must also support suspend/resume, and CARD_EXPIRED is
    // not accepted even with VCTC.
    return ((instrument != null) && !instrument.isExpired())
        && ((cardStatusDetails == null) || (account == null) || ((!account.isFraudBlocked()) && (!account.isDeceased())))
        && FeaturesUtil.isCardSuspendResumeFeatureSupported(cardId)
        && ((cardStatusType == CardStatusType.CARD_ISSUED)
        || (cardStatusType == CardStatusType.CARD_RESUME)
        || (cardStatusType == CardStatusType.CARD_SUSPEND)
        || (cardStatusType == CardStatusType.CARD_DEBIT_ACTIVE)
        || (cardStatusType == null));
  }

  /**
   * Unlike the public checks, a card with no instrument data is not rejected here; only a known
   * expired instrument or a CARD_EXPIRED status is.
   */
  private static boolean isCardEligibleForVctc(final CardStatus cardStatus, final String cardId) {
    final PaymentInstrument instrument = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getCard(cardId);
    final PaymentInstrumentAccountBalances account = VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .getAccountDetailsForDebit(cardId);
    final CardStatusType cardStatusType = (cardStatus == null)
        ? null
        : cardStatus.getCardStatusType();
    return FeaturesUtil.isCardFeatureSupported(cardId, VCTC)
        && ((cardStatus == null)
        || (account == null)
        || ((!account.isFraudBlocked()) && (!account.isDeceased())))
        && ((instrument == null) || (!instrument.isExpired()))
        && (cardStatusType != CARD_EXPIRED);
  }

  /**
   * INTERNAL
   **/
  private static void loadBalancesForCardStatus(final String cardId, final CardStatusManager.GetCardStatusListener listener) {
    // The false flag and the callbacks hand whatever balances come back to
    // storeCardStatusFromBalances.
    AccountsBalancesManager.getAccountsBalances(
        false,
        cardId,
        new AccountsBalancesManager.AccountsBalancesListener() {
          @Override
          public void onComplete(final PaymentInstrumentAccountBalances balances) {
            storeCardStatusFromBalances(cardId, balances, listener);
          }

          @Override
          public void onFailure(final RetrofitError error) {
            // A failed balances call is treated as having no balances. The caller still gets
            // onComplete with a null status, unless the later global-control lookup fails.
            storeCardStatusFromBalances(cardId, null, listener);
          }
        });
  }

  private static void storeCardStatusFromBalances(
      final String cardId,
      final PaymentInstrumentAccountBalances balances,
      final CardStatusManager.GetCardStatusListener listener) {
    // Null balances give a null status, and that null is still written to the cache for this card.
    final CardStatus cardStatus = (balances != null)
        ? balances.getCardStatus()
        : null;
    VmcpAppData
        .getInstance()
        .getUserOwnedData()
        .setCardStatusDetails(cardId, cardStatus);
    resolveCardStatusWithGlobalControls(cardId, cardStatus, listener);
  }

  private static void resolveCardStatusWithGlobalControls(
      final String cardId,
      final CardStatus cardStatus,
      final GetCardStatusListener listener) {
    // The listener is called without a null check on this branch, so getCardStatus callers pass a
    // non-null listener.
    if (!isCardEligibleForVctc(cardStatus, cardId)) {
      listener.onComplete(cardStatus, false);
    } else {
      AdvancedCardControlsManager.getGlobalControlStatus(
          cardId,
          new AdvancedCardControlsManager.GetGlobalControlStatusListener() {
            @Override
            public void onSuccess(final TransactionControlDetails controlDetails) {
              boolean shouldDeclineAll = false;
              if ((controlDetails != null) && Utility.isListValid(controlDetails.getGlobalControls())) {
                // Only the first global control in the list is read. A null controlEnabled or
                // shouldDeclineAll counts as false.
                final GlobalControl globalControl = controlDetails.getGlobalControls().get(0);
                if ((globalControl.getControlEnabled() != null)
                    && globalControl.getControlEnabled()
                    && (globalControl.getShouldDeclineAll() != null)
                    && globalControl.getShouldDeclineAll()) {
                  shouldDeclineAll = true;
                }
                // A new, empty CardStatus stands in when none is known, so the resolved type
                // always has an object to sit on.
                final CardStatus cardStatusToReturn = cardStatus != null
                    ? cardStatus
                    : new CardStatus();
                // Decline-all true gives CARD_SUSPEND. False turns a suspended or typeless status
                // into CARD_RESUME and keeps any other type.
                cardStatusToReturn.setCardStatusType(resolveCardStatusType(shouldDeclineAll, cardStatusToReturn));
                if (listener != null) {
                  listener.onComplete(cardStatusToReturn, shouldDeclineAll);
                }
              } else {
                // With no global controls, the status goes back unchanged with the flag false.
                if (listener != null) {
                  listener.onComplete(cardStatus, false);
                }
              }
            }

            @Override
            public void onFailure(final RetrofitError error) {
              if (listener != null) {
                listener.onFailure(error);
              }
            }
          });
    }
  }

  /**
   * Examples: (true, any) gives CARD_SUSPEND; (false, CARD_ISSUED) gives CARD_ISSUED; (false,
   * CARD_SUSPEND) gives CARD_RESUME; (false, null type) gives CARD_RESUME. cardStatus must be
   * non-null when shouldSuspend is false.
   */
  private static CardStatusType resolveCardStatusType(final boolean shouldSuspend, final CardStatus cardStatus) {
    if (shouldSuspend) {
      return CARD_SUSPEND;
    } else if ((cardStatus.getCardStatusType() != null) && (cardStatus.getCardStatusType() != CARD_SUSPEND)) {
      return cardStatus.getCardStatusType();
    } else {
      return CARD_RESUME;
    }
  }

  /**
   * INTERFACES
   **/
  public interface GetCardStatusListener {
    /**
     * fromGlobalControls is true only when the first global control is enabled and set to decline
     * all.
     */
    void onComplete(CardStatus cardStatus, boolean fromGlobalControls);

    void onFailure(RetrofitError error);
  }

  public interface UpdateCardStatusListener {
    void onComplete();

    void onFailure(RetrofitError error);
  }

}
