/*
 * Re-authenticates the user with a passcode and then works out whether the provisioned token for
 * the card identified by panGuid is active. A button click starts the login. A successful login
 * updates the session and starts the token lookup. That lookup answers from local data or makes up
 * to two remote calls: one to get the token id, then one to get its status. Each asynchronous step
 * attaches its LiveData to mediatorLiveData and detaches it in its handler. Results reach the view
 * as single-shot events.
 */
package com.pelvinex.android.vmcp.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.login.repository.LoginRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

class VerifyPasscodeViewModel @Inject constructor(private val loginRepository: LoginRepository,
                                                  private val paymentRepository: PaymentRepository,
                                                  private val paymentTokenRepository: PaymentTokenRepository,
                                                  private val userRepository: UserRepository,
                                                  private val resourceProvider: ResourceProvider) : BaseViewModel() {

    val TAG: String = VerifyPasscodeViewModel::class.java.simpleName

    /**
     * Emits no values of its own and only relays its sources while it has an active observer, so
     * the view must observe it or none of the response handlers below will run.
     */
    val mediatorLiveData: MediatorLiveData<Unit> by lazy { MediatorLiveData<Unit>() }

    /**
     * Kept in a field so that handleLoginResponse can detach the same LiveData it attached; each
     * click replaces it.
     */
    private lateinit var oAuthDetailsResponseLiveData: LiveData<Resource<OAuthDetails>>
    val userAuthenticationEvent: MutableLiveData<Boolean> by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Must be set through init before a login succeeds, because handleLoginResponse reads it and
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var panGuid: String
    fun init(panGuid: String) {
        this.panGuid = panGuid
    }

    private lateinit var vProvisionTokenResponseLiveData: LiveData<Resource<String>>
    val provisionedTokenStatusEvent: MutableLiveData<Boolean> by lazy { SingleLiveEvent<Boolean>() }

    private lateinit var vProvisionTokenStatusResponseLiveData: LiveData<Resource<Boolean>>

    val errorEvent: MutableLiveData<String> by lazy { SingleLiveEvent<String>() }

    /**
     * The access token comes from the current session and the refresh token from RememberedData;
     * each click starts a new login request.
     */
    fun onBtnClicked(passcode: String) {
        val accessToken: String = userRepository.oAuthDetails.access_token
        val lastRefreshToken: String = RememberedData.getLastLoggedOnUserRefreshToken()
        loginWithPasscode(lastRefreshToken, passcode, accessToken)
    }

    private fun loginWithPasscode(lastRefreshToken: String, passcode: String, accessToken: String) {
        oAuthDetailsResponseLiveData = loginRepository.loginWithPasscode(lastRefreshToken, passcode, accessToken)
        mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
            handleLoginResponse(it)
        }
    }

    private fun handleLoginResponse(resource: Resource<OAuthDetails>?) {
        // Detaching first means only the first value emitted by this request is handled.
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "handleLoginResponse with passcode")
        if (resource != null) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A SUCCESS with null data, or a null resource, raises no event, so the view
                    // gets no answer in that case.
                    if (resource.data != null) {
                        Log.v(TAG, "handleLoginResponse with passcode success")
                        // The session is updated before the token lookup so that
                        // handleVProvisionTokenIdResponse reads the new access_token.
                        userRepository.updateOauthDetailsInUserSession(resource.data as OAuthDetails)
                        retrieveVProvisionTokenIdFromPanGuid(panGuid)
                    }
                }

                else -> {
                    Log.e(TAG, "handleLoginResponse with passcode failed :: ${resource.exception?.localizedMessage}")
                    // A failure sets userAuthenticationEvent to false and also posts a localized
                    // technical error message.
                    userAuthenticationEvent.value = false
                    errorEvent.value = resourceProvider.getString(R.string.technical_error_message)
                }
            }
        }
    }

    private fun isProvisionedTokenAvailable(panGuid: String):Boolean {
       return paymentRepository.isProvisionedTokenAvailableForPanguid(panGuid)
    }

    private fun getProvisionedToken(panGuid: String):String? {
        return userRepository.getUserOwnedData().getProvisionedTokenFromMap(panGuid)
    }

    private fun isTokenActive(vProvisionedTokenId: String):Boolean {
        return paymentRepository.isTokenActiveForVProvisionedTokenId(vProvisionedTokenId)
    }

    fun retrieveVProvisionTokenIdFromPanGuid(panGuid: String) {
        Log.v(TAG, " retrieveVProvisionTokenIdFromPanGuid : $panGuid")

        // There are three outcomes: no token information gives false; a token id found in the
        // user-owned map is checked locally; otherwise the id is fetched remotely.
        if (isProvisionedTokenAvailable(panGuid)) {
            getProvisionedToken(panGuid)?.let {
                provisionedTokenStatusEvent.value = isTokenActive(vProvisionedTokenId = it)
                // Because let is inline, this return exits retrieveVProvisionTokenIdFromPanGuid
                // itself, so no network lookup is started.
                return
            }

            // This is reached only when the availability check passes but the map holds no token
            // id for panGuid.
            vProvisionTokenResponseLiveData = paymentRepository.getVProvisionTokenIdByPanGuid(panGuid)
            mediatorLiveData.addSource(vProvisionTokenResponseLiveData) {
                handleVProvisionTokenIdResponse(it)
            }
        } else {
            Log.v(TAG, "Provisioned Token information not available for $panGuid hence no payments")
            provisionedTokenStatusEvent.value = false
        }
    }

    private fun handleVProvisionTokenIdResponse(resource: Resource<String>?) {
        // Detached on the first emission, in the same way as the login source.
        mediatorLiveData.removeSource(vProvisionTokenResponseLiveData)
        Log.v(TAG, "handleVProvisionTokenIdResponse")
        if (resource != null) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    if (resource.data != null) {
                        Log.v(TAG, "handleVProvisionTokenIdResponse success")
                        val vProvisionedTokenId = resource.data as String
                        val access_token: String = userRepository.oAuthDetails.access_token
                        retrieveTokenStatusForVProvisionTokenId(access_token, vProvisionedTokenId)
                    }
                }

                else -> {
                    Log.e(TAG, "handleVProvisionTokenIdResponse failed :: ${resource.exception?.localizedMessage}")
                    // A failed id lookup reports false, the same value as an inactive token.
                    provisionedTokenStatusEvent.value = false
                }
            }
        }
    }

    /**
     * This is public and takes any access token. It still relies on mediatorLiveData being
     * observed for its handler to run.
     */
    fun retrieveTokenStatusForVProvisionTokenId(accessToken: String, vProvisionedTokenId: String) {
        vProvisionTokenStatusResponseLiveData = paymentTokenRepository.getProvisionResponse(accessToken, vProvisionedTokenId)
        mediatorLiveData.addSource(vProvisionTokenStatusResponseLiveData) {
            handleVProvisionTokenStatusResponse(it)
        }
    }

    private fun handleVProvisionTokenStatusResponse(resource: Resource<Boolean>?) {
        mediatorLiveData.removeSource(vProvisionTokenStatusResponseLiveData)
        Log.v(TAG, "handleVProvisionTokenStatusResponse")
        if (resource != null) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    if (resource.data != null) {
                        Log.v(TAG, "handleVProvisionTokenStatusResponse success")
                        val token_status: Boolean = resource.data as Boolean
                        // The remote status is forwarded as is; a failure below also yields false,
                        // so the view cannot tell an inactive token from an error.
                        provisionedTokenStatusEvent.value = token_status
                    }
                }
                else -> {
                    Log.e(TAG, "handleVProvisionTokenStatusResponse failed :: ${resource.exception?.localizedMessage}")
                    provisionedTokenStatusEvent.value = false
                }
            }
        }
    }
}
