/*
 * Gives screens one place to read and update the signed-in user's state and to build enrollment
 * request bodies. That state lives in the VmcpAppData and DISessionData singletons and in
 * RememberedData. OAuth details arrive through updateOauthDetailsInUserSession,
 * cacheOauthDetailsInMemory or storeOauthDetailsInSharedPreferences. Each of these puts them in
 * the in-memory session, may persist the refresh token and user guid, and hands them to
 * updateAPIParamsWithOauthDetails. Checks such as isValidSession and isQuickAccessEnabled read
 * that state back. getEnrollUserPayload assembles an Enrollment from small private builders that
 * each wrap one value in a model object or one-element list.
 */
package com.pelvinex.android.vdca.success.respository

import android.text.TextUtils
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.datastore.IssuerConfig
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.UserOwnedData
import com.pelvinex.android.common.datastore.UserSessionData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.hasEndUserSubject
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.enrollment.ContactPreference
import com.pelvinex.android.common.rest.model.enrollment.Credential
import com.pelvinex.android.common.rest.model.enrollment.Enrollment
import com.pelvinex.android.common.rest.model.enrollment.Identity
import com.pelvinex.android.common.rest.model.enrollment.IdentityType
import com.pelvinex.android.common.rest.model.enrollment.TermsAndConditionGuids
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData
import com.pelvinex.android.vdca.digitalissuance.verification.entity.DIAuthCardDetails
import com.pelvinex.android.vmcp.utils.Util
import java.util.Locale
import javax.inject.Inject

class UserRepository @Inject
constructor(manager: INetworkManager, apiParams: APIParams,
            sessionKeyManager: ISessionKeyManager) : BaseRepository(manager, apiParams, sessionKeyManager) {

    // Fetched from VmcpAppData.getInstance() on every access rather than stored, so each read sees
    // whatever instance the singleton holds at that moment.
    val vmcpAppData: VmcpAppData
        get() {
            return VmcpAppData.getInstance()
        }

    fun getUserOwnedData(): UserOwnedData {
        return vmcpAppData.userOwnedData
    }

    fun getUserSessionData(): UserSessionData {
        return vmcpAppData.userSessionData
    }

    val oAuthDetails: OAuthDetails
        get() {
            return vmcpAppData.userSessionData.getoAuthDetails()
        }

    val issuerConfig: IssuerConfig
        get() {
            return vmcpAppData.issuerConfig
        }

    fun getDIAuthCardDetails(): DIAuthCardDetails? {
        return DISessionData.getInstance().diAuthCardDetails
    }

    // Prefers the card art file name of the user's own card matching panGuid. Only when getCard
    // returns null does it fall back to cardArtImage from the digital issuance card details, and
    // the result is null when both are absent.
    fun getCardArtImageUrl(panGuid: String?): String? {
        val authCardDetails = getDIAuthCardDetails()
        var cardArtUrl: String? = if (authCardDetails != null) {
            authCardDetails.cardArtImage
        } else {
            null
        }
        // getCard is called twice, and the second call's !! relies on it returning the same card
        // the null check just saw.
        if (getUserOwnedData().getCard(panGuid) != null) {
            cardArtUrl = getUserOwnedData().getCard(panGuid)!!.cardArtFileName
        }
        return cardArtUrl
    }

    // Copies the session token and user guid into the fields inherited from BaseRepository
    fun setGlobalDiSessionData() {
        userSessionData.setAccessToken(oAuthDetails.access_token)
        userOwnedData.userGuid = oAuthDetails.userGuid
        RememberedData.setLastLoggedOnUserGuid(oAuthDetails.userGuid)
    }

    // True whenever digital issuance card details have been set in DISessionData, whatever the
    // state of the OAuth session.
    val isAuthenticatedDiFlow: Boolean
        get() = DISessionData.getInstance().diAuthCardDetails != null

    val isConsumer: Boolean
        get() = RememberedData.isConsumer()

    fun getContactAsPrimary(email: String?): Contact {
        val contact = Contact()
        contact.contactValue = email
        contact.contactPreference = ContactPreference.PRIMARY
        contact.contactType = ContactType.EMAIL
        return contact
    }

    // Passes a null email, so the built Vuser gets no contacts list.
    fun getDIUserEnrollmentUserPayload(firstName: String, lastName: String, username: String, password: String, termsGuidValueList: List<TermsGuidValue>): Enrollment {
        return getEnrollUserPayload(firstName, lastName, null,
                username, password, termsGuidValueList)
    }

    fun getEnrollUserPayload(firstName: String, lastName: String, email: String?,
                             username: String, password: String, termsGuidValueList: List<TermsGuidValue>): Enrollment {
        val supportedLocale = resolveSupportedLocale()
        // A null or empty email yields no contact, so createVuser leaves vuser.contacts unset.
        val contact = if (!TextUtils.isEmpty(email)) getContactAsPrimary(email) else null
        val identities = toIdentityList(createUsernameIdentity(username))
        val credentials = toCredentialList(createPasswordCredential(password))
        val vuser = createVuser(firstName, lastName, contact, supportedLocale)
        val termsGuidValues = createTermsAndConditionGuids(termsGuidValueList)
        val enrollment = Enrollment(vuser, credentials, identities, termsGuidValues)
        Log.v(TAG, "Enroll User PayLoad created")
        return enrollment
    }

    private fun toIdentityList(identity: Identity): List<Identity> {
        val identities = ArrayList<Identity>()
        identities.add(identity)
        return identities
    }

    private fun createUsernameIdentity(username: String): Identity {
        return Identity(IdentityType.USERNAME, username)
    }

    private fun toCredentialList(credential: Credential): List<Credential> {
        val credentials = ArrayList<Credential>()
        credentials.add(credential)
        return credentials
    }

    private fun createPasswordCredential(password: String): Credential {
        return Credential(password)
    }

    private fun resolveSupportedLocale(): Locale {
        return LocaleUtils.resolveSupportedLocale()
    }

    // When a locale is given, its country and language go into the Vuser; for example a locale of
    // en_US sends country "US" and language "en".
    private fun createVuser(firstName: String, lastName: String, contact: Contact?, supportedLocale: Locale?): Vuser {
        var vuser: Vuser
        if (supportedLocale == null) {
            vuser = Vuser(firstName, lastName, null)
        } else {
            vuser = Vuser(firstName, lastName, null, supportedLocale.country, supportedLocale.language)
        }
        if (contact != null) {
            val contacts = ArrayList<Contact>()
            contacts.add(contact)
            vuser.contacts = contacts
        }
        return vuser
    }

    private fun createTermsAndConditionGuids(termsGuids: List<TermsGuidValue>): TermsAndConditionGuids {
        return TermsAndConditionGuids(termsGuids)
    }

    // Needs both the locator feature flag and at least one configured location type, so a null or
    // empty list gives false even with the feature on.
    fun isLocationsAvailable(): Boolean {
        return if (FeaturesUtil.isFeatureSupported(AppFeatures.LOCATOR_SERVICE)) {
            (vmcpAppData.issuerConfig.locationTypes != null
                    && !vmcpAppData.issuerConfig.locationTypes.isEmpty())
        } else {
            false
        }
    }

    // Reads the refresh token remembered in RememberedData by the methods below, not the one in
    // the in-memory OAuth details.
    val refreshToken: String
        get() = RememberedData.getLastLoggedOnUserRefreshToken()

    fun setUserName(userName: String) {
        vmcpAppData.userOwnedData.userName = userName
        vmcpAppData.userOwnedData.loggedUser = userName
    }

    // Remembers the guid and the refresh token independently. A valid guid is stored even without
    // a refresh token, and a non-empty refresh token is stored even when the guid is invalid. An
    // empty refresh token leaves the previously remembered one in place.
    fun updateOauthDetailsInUserSession(oAuthDetails: OAuthDetails) {
        Log.v(TAG, "updateOauthDetailsInUserSession")
        vmcpAppData.userSessionData.setoAuthDetails(oAuthDetails)
        if (oAuthDetails.isUserGuidValid) {
            RememberedData.setLastLoggedOnUserGuid(oAuthDetails.userGuid)
            vmcpAppData.userOwnedData.userGuid = oAuthDetails.userGuid
        }
        val isConsumer = RememberedData.isConsumer()
        // The refresh token is picked with the consumer flag, so consumer and non-consumer users
        // can read different tokens from the same details.
        if (!TextUtils.isEmpty(oAuthDetails.getRefreshToken(isConsumer))) {
            RememberedData.setLastLoggedOnUserRefreshToken(oAuthDetails.getRefreshToken(isConsumer))
        }
        updateAPIParamsWithOauthDetails(oAuthDetails)
    }

    // Updates only memory and API params; nothing is written to RememberedData, so these details
    // do not outlive the in-memory session.
    fun cacheOauthDetailsInMemory(oAuthDetails: OAuthDetails) {
        VmcpAppData.getInstance().userSessionData.setoAuthDetails(oAuthDetails)
        updateAPIParamsWithOauthDetails(oAuthDetails)
    }

    // Persists only when the refresh token is non-empty and the user guid is valid, and then
    // returns true. Otherwise only the in-memory cache changes, earlier remembered values stay,
    // and it returns false.
    fun storeOauthDetailsInSharedPreferences(oAuthDetails: OAuthDetails): Boolean {
        cacheOauthDetailsInMemory(oAuthDetails)
        val isConsumer = RememberedData.isConsumer()
        if (!TextUtils.isEmpty(oAuthDetails.getRefreshToken(isConsumer)) && oAuthDetails.isUserGuidValid) {
            // The old guid and token are cleared before the new ones are written, and fingerprint
            // capability is turned on as part of the same step.
            RememberedData.removeLastLoggedOnUserGuid()
            RememberedData.removeLastLoggedOnUserRefreshToken()
            RememberedData.setLastLoggedOnUserRefreshToken(oAuthDetails.getRefreshToken(isConsumer))
            RememberedData.setAppCapableForFingerPrint(true)
            RememberedData.setLastLoggedOnUserGuid(oAuthDetails.userGuid)
            return true
        }
        return false
    }

    // Needs both a valid access token and an end-user subject, so a token issued without a subject
    // does not count as a session.
    val isValidSession: Boolean
        get() {
            val details = vmcpAppData.userSessionData.getoAuthDetails()
            val isValidSession = details.isAccessTokenValid
            val hasUserGuid = details.hasEndUserSubject()
            return isValidSession && hasUserGuid
        }

    fun hasUserGuid(): Boolean {
        return vmcpAppData.userSessionData.getoAuthDetails().hasEndUserSubject()
    }

    // Needs a non-empty remembered refresh token, the quick balance feature flag, and quick
    // balance enabled for the last logged-on user.
    val isQuickAccessEnabled: Boolean
        get() {
            return (null != RememberedData.getLastLoggedOnUserRefreshToken())
                    && !TextUtils.isEmpty(RememberedData.getLastLoggedOnUserRefreshToken())
                    && FeaturesUtil.isFeatureSupported(AppFeatures.QUICK_BALANCE)
                    && RememberedData.isQuickBalanceEnabled(RememberedData.getLastLoggedOnUser())
        }

    fun logoutUser(value: String) {
        Util.logoutUser(CommonModuleManager.getContext(), value)
    }

    // Checked for the last logged-on user from RememberedData, not for the user of the current
    // session.
    fun isUserLockedOutOnPasscodeAttempts(): Boolean {
        return RememberedData.isUserLockedOutOnPasscodeAttempts(RememberedData.getLastLoggedOnUser())
    }


    companion object {
        /**
         * Class simple name, used as the tag for this repository's log lines.
         */
        val TAG: String = UserRepository::class.java.simpleName
    }

}
