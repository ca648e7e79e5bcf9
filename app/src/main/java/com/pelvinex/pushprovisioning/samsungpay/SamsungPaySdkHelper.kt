/*
 * Turns the Samsung Pay SDK's callback APIs into suspend functions. Each public method builds a
 * fresh SamsungPay or CardManager from a PartnerInfo made from SamsungPayConfig, starts one SDK
 * request and resumes the coroutine from that listener's success or failure callback. The status,
 * card-list and wallet-info calls turn SDK failures into ordinary return values, and only addCard
 * throws. Each call replaces the samsungPay or cardManager field before using it, so no method
 * relies on an earlier one having run.
 */
package com.pelvinex.pushprovisioning.samsungpay

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.enums.CardBrandType
import com.pelvinex.android.common.utils.Log
import com.pelvinex.pushprovisioning.samsungpay.helper.ErrorCode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * SamsungPay Wrapper class which can be used to perform operations like getting the status of SamsungPay,
 * gettging all the cards from the wallet, Add cards to the wallet.
 */
class SamsungPaySdkHelper constructor(
    private val samsungPayConfig: SamsungPayConfig
) {

    /**
     * Set inside doGetSamsungPayStatus and doWalletInfo just before use. Reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var samsungPay: SamsungPay
    /**
     * Set by doGetAllCards and addCard, and each of them replaces it with a new CardManager.
     */
    private lateinit var cardManager: CardManager

    companion object {
        /**
         * Log tag, the class's simple name "SamsungPaySdkHelper".
         */
        val TAG: String = SamsungPaySdkHelper::class.java.simpleName
    }

    /**
     * Suspend fun to get the status of SamsungPay. This method takes the Context as an argument.
     * @param context Context
     * @return SamsungPayStatus
     */
    suspend fun doGetSamsungPayStatus(context: Context): Int {

        // Suspends until the SDK calls onSuccess or onFail. A second resume of the same
        // continuation would throw IllegalStateException. Statuses and error codes both come back
        // as this one Int.
        return suspendCoroutine { cont ->
            samsungPay = SamsungPay(
                context,
                createPartnerInfo()
            )
            samsungPay?.apply {

                getSamsungPayStatus(object : StatusListener {
                    override fun onSuccess(status: Int, bundle: Bundle?) {
                        Log.d(TAG, "success = doGetSamsungPayStatus = $status")

                        // Samsung PAY is not ready for adding card.
                        if (SpaySdk.SPAY_NOT_READY == status) {
                            // errorReason only picks the log message and never changes the
                            // returned status. With a null bundle the else branch runs and logs
                            // null.
                            when (val errorReason = bundle?.getInt("errorReason")) {
                                -356 -> {
                                    Log.d(
                                        TAG,
                                        "doGetSamsungPayStatus = ERROR_SPAY_SETUP_NOT_COMPLETED"
                                    )
                                }
                                -357 -> {
                                    Log.d(
                                        TAG,
                                        "doGetSamsungPayStatus = ERROR_SPAY_APP_NEED_TO_UPDATE"
                                    )
                                }
                                else -> {
                                    Log.d(
                                        TAG,
                                        "Samsung PAY is not ready, extra reason: ” $errorReason"
                                    );
                                }

                            }
                        }
                        // Every success path resumes with the raw status, including
                        // SPAY_NOT_READY, so callers must compare it with the SpaySdk constants
                        // themselves.
                        cont.resume(status)
                    }

                    override fun onFail(errorCode: Int, errorData: Bundle?) {
                        // Logs the error code by name through ErrorCode, plus the reason message
                        // and reason number from errorData, which show as null when the bundle is
                        // absent.
                        Log.e(
                            TAG, "doGetSamsungPayStatus: error code = " +
                                    ErrorCode.getInstance().getErrorCodeName(errorCode) + "\n" +
                                    "                         , errorReasonMsg =  ${
                                        errorData?.getString(
                                            "errorReasonMessage"
                                        )
                                    }" + "\n" +
                                    "                        , errorReason =  ${
                                        errorData?.getInt("errorReason")
                                    }"
                        )

                        // Failure does not throw. The SDK error code goes back in place of a
                        // status, so the caller cannot tell the two apart by type.
                        cont.resume((errorCode))
                    }

                })
            }
        }

    }


    /**
     * Suspend fun to get all the cards from the Samsung Pay Wallet. This method takes
     * the Context as an argument.
     * @param context Context
     * @return List of cards
     */
    suspend fun doGetAllCards(context: Context): List<Card>? {

        // Resumes with the SDK's list on success, which may itself be null, and with an empty list
        // on failure. A null result therefore comes only from a success callback.
        return suspendCoroutine { cont ->
            cardManager = CardManager(
                context,
                createPartnerInfo()
            )
            cardManager?.apply {

                val bundle = Bundle()
                // Filters the query by the same issuer name that createPartnerInfo puts in the
                // partner bundle.
                bundle.putString("issuerName", samsungPayConfig.builder.tspIssuerName)

                getAllCards(bundle, object : GetCardListener {
                    override fun onSuccess(cardList: MutableList<Card>?) {
                        Log.d(TAG, "success = doGetAllCards = $cardList")
                        cont.resume(cardList)
                    }

                    override fun onFail(error: Int, errorData: Bundle?) {
                        Log.e(
                            TAG, "doGetAllCards: error code = " +
                                    ErrorCode.getInstance().getErrorCodeName(error) + "\n" +
                                    "                         , errorReasonMsg =  ${
                                        errorData?.getString(
                                            "errorReasonMessage"
                                        )
                                    }" + "\n" +
                                    "                        , errorReason =  ${
                                        errorData?.getInt("errorReason")
                                    }"
                        )
                        // An empty list here looks the same to the caller as a successful query
                        // that matched no cards.
                        cont.resume(ArrayList<Card>())
                    }
                })

            }
        }
    }

    /**
     * Suspend fun to get the wallet info.
     * This method takes the Context as an argument.
     * @param context Context
     * @return Bundle wallet info
     */
    suspend fun doWalletInfo(context: Context): Bundle? {

        // Resumes with the wallet data bundle on success and with the SDK's error bundle on
        // failure. A non-null result therefore does not by itself mean success, and callers must
        // look for the requested keys.
        return suspendCoroutine { cont ->
            samsungPay = SamsungPay(
                context,
                createPartnerInfo()
            )
            samsungPay?.apply {

                // These keys are requested from getWalletInfo, and the success log reads the same
                // three back as strings.
                val walletKeys: List<String> = arrayListOf<String>().apply {
                    add("walletDMId")
                    add("deviceId")
                    add("walletUserId")
                }

                getWalletInfo(walletKeys, object : StatusListener {
                    override fun onSuccess(status: Int, walletData: Bundle?) {
                        Log.d(
                            TAG,
                            "success = doWalletInfo = ${walletData} , \n                        ${walletData?.getString("deviceId")} , \n                        ${
                                walletData?.getString(
                                    "walletUserId"
                                )
                            } ,\n                        ${walletData?.getString("walletDMId")}"
                        )
                        cont.resume(walletData)
                    }

                    override fun onFail(error: Int, errorData: Bundle?) {
                        Log.e(
                            TAG, "doWalletInfo: error code = " +
                                    ErrorCode.getInstance().getErrorCodeName(error) + "\n" +
                                    "                         , errorReasonMsg =  ${
                                        errorData?.getString(
                                            "errorReasonMessage"
                                        )
                                    }" + "\n" +
                                    "                        , errorReason =  ${
                                        errorData?.getInt("errorReason")
                                    }"
                        )
                        cont.resume(errorData)
                    }
                })

            }
        }
    }


    /**
     * Suspend fun to provision and add the cards to the Samsung Pay Wallet.
     * This method takes the Payload, PaymentInstrument and Context as an argument.
     * @param token: String: Payload
     * @param pi: PaymentInstrument: Payment card details
     * @param context Context
     * @return Int: Status of the add card api call.
     */
    suspend fun addCard(token: String, pi: PaymentInstrument, context: Context): Int {

        // Fails by throwing rather than through the return value. onSuccess resumes with the SDK
        // status, while onFail resumes with a plain Exception with no message. The caller sees
        // that Exception thrown from this suspend call.
        return suspendCoroutine { cont ->
            val paymentInfo = Bundle()
            // The token goes into the bundle as the provision payload without being inspected, and
            // only its length is logged below.
            paymentInfo.putString("provisionPayload", token)
            // Example: a VISA credit card gives AddCardInfo("CREDIT", "VI", paymentInfo), and a
            // prepaid MCARD card gives ("PAYMENT", "MC", paymentInfo).
            val addCardInfo = AddCardInfo(
                getFinancialAccountType(pi), getCardBrandCode(pi),
                paymentInfo
            )
            // A new CardManager for each call replaces the one from any earlier doGetAllCards or
            // addCard.
            cardManager = CardManager(context, createPartnerInfo())

            Log.d(TAG, "token length = ${token.length}")
            Log.d(TAG, "cardType = ${getFinancialAccountType(pi)}")
            Log.d(TAG, "tokenProvider = ${getCardBrandCode(pi)}")

            cardManager?.apply {
                addCard(addCardInfo, object : AddCardListener {
                    override fun onSuccess(status: Int, card: Card?) {
                        Log.d(
                            TAG,
                            "success = addCard = ${status} , ${card}"
                        )
                        cont.resume(status)
                    }

                    override fun onFail(error: Int, errorData: Bundle?) {
                        Log.e(
                            TAG, "addCard : error code = " +
                                    ErrorCode.getInstance().getErrorCodeName(error) + "\n" +
                                    "                        , errorExtraReason =  " +
                                    "${errorData?.getString("errorReason")}" + "\n" +
                                    "                        , errorRequestId =  " +
                                    "${errorData?.getString("extra_request_id")}"
                        )

                        cont.resumeWithException(Exception())
                    }

                    // Progress updates are ignored, and the coroutine resumes only from onSuccess
                    // or onFail.
                    override fun onProgress(current: Int, total: Int, extraData: Bundle?) {
                    }
                })
            }
        }
    }

        //create partnerInfo for Samsung PAY SDK
    private fun createPartnerInfo(): PartnerInfo? {
        // Read from the config's builder on every call, so setter calls made on that builder after
        // build() are used here without being checked again.
        val samsungServiceId = samsungPayConfig.builder.samsungServiceId
        val bundle = Bundle()
        // Marks the partner as the APP2APP service type, next to the issuer name in the same
        // bundle.
        bundle.putString(
            "PartnerServiceType",
            SpaySdk.ServiceType.APP2APP.toString()
        )
        bundle.putString("issuerName", samsungPayConfig.builder.tspIssuerName)
        return PartnerInfo(samsungServiceId, bundle)
    }

    /**
     * Maps the card's account type to the string AddCardInfo receives. Prepaid maps to "PAYMENT",
     * and a null instrument, a null type or any other value falls back to "DEBIT".
     */
    private fun getFinancialAccountType(instrument: PaymentInstrument?): String {
        return when (instrument?.cardFinancialAccountType) {
            PaymentInstrument.FinancialAccountType.CREDIT_CARD -> {
                "CREDIT"
            }
            PaymentInstrument.FinancialAccountType.PREPAID_CARD -> {
                "PAYMENT"
            }
            PaymentInstrument.FinancialAccountType.DEBIT_CARD -> {
                "DEBIT"
            }
            else -> {
                "DEBIT"
            }
        }
    }

    /**
     * VISA, AMEX, DISC and MCARD give "VI", "AX", "DS" and "MC". Anything else, including a null
     * instrument or type, falls back to "VI".
     */
    private fun getCardBrandCode(instrument: PaymentInstrument?): String {
        return when (instrument?.cardType) {
            CardBrandType.VISA -> {
                "VI"
            }
            CardBrandType.AMEX -> {
                "AX"
            }
            CardBrandType.DISC -> {
                "DS"
            }
            CardBrandType.MCARD -> {
                "MC"
            }
            else -> {
                "VI"
            }
        }
    }


}
