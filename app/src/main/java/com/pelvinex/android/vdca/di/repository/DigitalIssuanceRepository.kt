/*
 * Wraps the digital issuance service for enrollment, card activation, owner verification and
 * adding a card. Each call builds its request model, turns it into an encrypted payload through
 * BaseRepository's encryptObjectIntoPayload and returns the service's LiveData untouched; only
 * getDIUserDetails maps its result. Unauthenticated flows pass a scoped or device authentication
 * token and authenticated ones an access token, exactly as the caller supplies them.
 */
package com.pelvinex.android.vdca.di.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelvinex.android.common.rest.model.di.activation.ActivationCode
import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.rest.model.di.verification.BirthDate
import com.pelvinex.android.common.rest.model.di.verification.DriverLicense
import com.pelvinex.android.common.rest.model.di.verification.MothersMaidenName
import com.pelvinex.android.common.rest.model.di.verification.PhoneNumber
import com.pelvinex.android.common.rest.model.di.verification.SocialSecurity
import com.pelvinex.android.common.rest.model.di.verification.VerificationRequest
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * Digital issuance calls: the request bodies are encrypted with the session key before they are
 * sent, and the user details are decrypted on the way back. Encryption failures are thrown to the
 * caller.
 */
class DigitalIssuanceRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager) :
        BaseRepository(manager, apiParams, sessionKeyManager), IDigitalIssuanceRepository {

    /**
     * Field-injected after construction, so enrollDIUser fails with
     * UninitializedPropertyAccessException if it is called before injection completes.
     */
    @Inject
    internal lateinit var userRepository: UserRepository

    /**
     * A getter, not a stored value: networkManager.digitalIssuanceService is read again on each
     * use.
     */
    private val service get() = networkManager.digitalIssuanceService

    override fun enrollDIUser(firstName: String, lastName: String, userName: String, password: String,
                              termsAndConditionGuidsList: List<TermsGuidValue>, scopedAccessToken: String): LiveData<Resource<Void>> {
        // The enrollment payload comes from UserRepository and is encrypted whole before the call.
        val enrollment = userRepository.getDIUserEnrollmentUserPayload(firstName, lastName, userName, password, termsAndConditionGuidsList)
        return service.enrollDIUser(encryptObjectIntoPayload(enrollment), scopedAccessToken)
    }

    /**
     * The typed code is wrapped in ActivationCode before encryption, the same body the
     * authenticated activation sends.
     */
    override fun activateCardForUnauthenticatedUser(activationCode: String, deviceAuthenticationToken: String): LiveData<Resource<ActivationCodeResponse>> =
            service.activateCardForUnauthenticatedUser(encryptObjectIntoPayload(ActivationCode(activationCode)), deviceAuthenticationToken)

    /**
     * Any of the five answers may be null; all of them are packed into one VerificationRequest and
     * encrypted together.
     */
    override fun cardOwnerVerificationForUnauthenticatedUser(phoneNumber: PhoneNumber?, ssn: SocialSecurity?, dln: DriverLicense?, dob: BirthDate?,
                                                             mmn: MothersMaidenName?, scopedAccessToken: String): LiveData<Resource<Unit>> =
            service.cardOwnerVerificationForUnauthenticatedUser(
                    encryptObjectIntoPayload(VerificationRequest(phoneNumber, ssn, dln, dob, mmn)), scopedAccessToken)

    /**
     * The body is sent as given, with no encryption, unlike the other calls.
     */
    override fun addDICardForAuthenticatedUser(emptyBody: RequestBody, accessToken: String): LiveData<Resource<DIAuthCardDetails>> =
            service.addDICardForAuthenticatedUser(emptyBody, accessToken)

    override fun cardOwnerVerificationForAuthenticatedUser(phoneNumber: PhoneNumber?, ssn: SocialSecurity?, dln: DriverLicense?, dob: BirthDate?,
                                                           mmn: MothersMaidenName?, accessToken: String): LiveData<Resource<Unit>> =
            service.cardOwnerVerificationForAuthenticatedUser(
                    encryptObjectIntoPayload(VerificationRequest(phoneNumber, ssn, dln, dob, mmn)), accessToken)

    override fun activateDICardForAuthenticatedUser(activationCode: String, accessToken: String): LiveData<Resource<ActivationCodeResponse>> =
            service.activateDICardForAuthenticatedUser(encryptObjectIntoPayload(ActivationCode(activationCode)), accessToken)

    override fun getDIUserDetails(accessToken: String): LiveData<Resource<DIUser>> =
            Transformations.map(service.getDIUserDetails(accessToken)) { response -> decryptUser(response) }

    /**
     * A non-success or empty response becomes an error that carries its exception, or a bare
     * Exception if there is none.
     */
    private fun decryptUser(response: Resource<BaseEncDataModel>): Resource<DIUser> {
        val data = response.data
        if (response.status != Resource.Status.SUCCESS || data == null) {
            return if (response.exception != null) Resource.error(response.exception) else Resource.error(Exception())
        }
        return try {
            // The whole encrypted model decrypts into a DIUser; any failure becomes an error
            // Resource instead of escaping the map.
            Resource.success(decryptPayloadIntoObject<DIUser>(data, DIUser::class.java))
        } catch (e: Exception) {
            Resource.error(e)
        }
    }
}
