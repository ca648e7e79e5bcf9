/*
 * Signs a user in with email and password and returns DmsAuthDetails. signIn builds a LoginRequest
 * with a claimset taken from the environment configuration, serializes it to JSON and passes that
 * string to the session key manager for encryption. It then wraps the result in
 * BaseEncARMDataModel and serializes that wrapper again as the posted body. The Authorization
 * header is a PoP message over the method, the path and that final body, completed by the key
 * manager's keys, so every step that changes the body must run before the header is built.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthenticatedMessage
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.BaseEncARMDataModel
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DmsAuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.LoginRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.SoftwareStatementClaimset
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.TenancyContext
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.UEBA_SOURCE
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Ueba
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.ISessionKeyManager
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

internal class SignInService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    suspend operator fun invoke(
        username: String,
        password: String,
        keyManager: ISessionKeyManager
    ) = signIn(username, password, keyManager)

    suspend fun signIn(username: String, password: String, keyManager: ISessionKeyManager): NetworkResult<DmsAuthDetails> {

       // Tenancy is built from configuration only, as in the scoped token request.
       val tenancyContext = TenancyContext(
            productCode = environmentConfig.productCode,
            appId = environmentConfig.externalAppId
        )

        // Both UEBA entries carry the same dfpSessionId; only the source differs. The software id
        // and version name the software in the claimset.
        val claims = SoftwareStatementClaimset(
            softwareId = environmentConfig.softwareId,
            softwareVersion = environmentConfig.softwareVersion,
            tenancyContext = tenancyContext,
            uebas = listOf(
                Ueba(uebaSource = UEBA_SOURCE.THREAT_METRIX,
                uebaId = environmentConfig.dfpSessionId),
                Ueba(uebaSource = UEBA_SOURCE.VBA,
                    uebaId = environmentConfig.dfpSessionId))
            )

        // usernameType is always EMAIL, so the username is sent as an email address whatever its
        // form.
        val requestModel = LoginRequest(
            username = username,
            password = password,
            usernameType = LoginRequest.USERNAME_TYPE.EMAIL,
            softwareStatementClaimset = claims
        )

        // Only the encryptIdentity output, not the plain JSON that holds the password, is placed
        // in the posted body.
        val serializedRequestModel = keyManager.encryptIdentity(JsonUtil.convertObjectToJson(requestModel))
        val bodyModel = BaseEncARMDataModel(serializedRequestModel)

        val path = "/apn/${environmentConfig.apiAuthPath}/oauth2/token/authorized/password"
        val endpoint = Endpoint(environmentConfig.baseUrl + path)
        // The encrypted string is serialized a second time inside the wrapper, so the body is JSON
        // whose field holds the encrypted string.
        val content = Content(JsonUtil.convertObjectToJson(bodyModel))

        val builder = AuthenticatedMessage.Builder()
                    .setRequestMethod("POST")
                    .setRequestUrl(path)
                    .setRequestQueryUrl("")
                    .setRequestBody(content.body)
                    .setScheme("PoP")
        // Keys are injected after all request fields are set and before build produces the header
        // value.
        keyManager.injectKeys(builder)
        val authToken = builder.build()
        // The Authorization value is added through a new builder made from the default headers,
        // for this request only.
        val headers = this.defaultHeaders.newBuilder().add("Authorization", authToken).build()
        val type: Type = object : TypeToken<DmsAuthDetails>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }
}
