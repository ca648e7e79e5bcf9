/*
 * Declares the digital issuance repository contract: enrolling a user, activating a card and
 * verifying card ownership. Unauthenticated calls take a scoped or device authentication token,
 * and authenticated calls take an access token. Every operation returns LiveData wrapping a
 * Resource, so callers observe the outcome instead of waiting on a result.
 */
package com.pelvinex.android.vdca.di.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.rest.model.di.verification.BirthDate
import com.pelvinex.android.common.rest.model.di.verification.DriverLicense
import com.pelvinex.android.common.rest.model.di.verification.MothersMaidenName
import com.pelvinex.android.common.rest.model.di.verification.PhoneNumber
import com.pelvinex.android.common.rest.model.di.verification.SocialSecurity
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.network.utils.Resource
import okhttp3.RequestBody
import retrofit2.http.Body

interface IDigitalIssuanceRepository {


    /**
     * The accepted terms are passed as a list of terms GUID values together with the new
     * credentials; a successful result carries no payload.
     */
    fun enrollDIUser(firstName: String, lastName: String, userName: String, password: String, termsAndConditionGuidsList: List<TermsGuidValue>, scopedAccessToken: String) : LiveData<Resource<Void>>

    fun activateCardForUnauthenticatedUser(activationCode: String, deviceAuthenticationToken: String) : LiveData<Resource<ActivationCodeResponse>>

    /**
     * Each identity field is nullable, so a caller can pass any subset of phone number, SSN,
     * driver licence, birth date and mother's maiden name.
     */
    fun cardOwnerVerificationForUnauthenticatedUser(phoneNumber: PhoneNumber?, ssn: SocialSecurity?, dln: DriverLicense?, dob: BirthDate?, mmn: MothersMaidenName?, scopedAccessToken: String) : LiveData<Resource<Unit>>


    /**
     * Unlike the unauthenticated path, this call takes no activation code; it returns the card
     * details for the signed-in user.
     */
    fun addDICardForAuthenticatedUser(@Body emptyBody: RequestBody, accessToken: String) : LiveData<Resource<DIAuthCardDetails>>

    fun cardOwnerVerificationForAuthenticatedUser(phoneNumber: PhoneNumber?, ssn: SocialSecurity?, dln: DriverLicense?, dob: BirthDate?, mmn: MothersMaidenName?, accessToken: String) : LiveData<Resource<Unit>>

    fun activateDICardForAuthenticatedUser(activationCode: String, accessToken: String) : LiveData<Resource<ActivationCodeResponse>>


    /**
     * Loads the profile of the user that the access token belongs to.
     */
    fun getDIUserDetails(accessToken: String): LiveData<Resource<DIUser>>

}
