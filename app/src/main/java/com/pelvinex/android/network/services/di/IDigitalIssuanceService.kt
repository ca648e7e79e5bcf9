/*
 * Declares the LiveData-returning contract that DigitalIssuanceServiceImpl fulfils. Operations
 * split into unauthenticated variants, which take device or scoped tokens, and authenticated
 * variants, which take an access token. Tokens arrive as plain strings used as Authorization
 * header values.
 */
package com.pelvinex.android.network.services.di

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource

import okhttp3.RequestBody

import retrofit2.http.Body

interface IDigitalIssuanceService {

  fun activateCardForUnauthenticatedUser(
    encActivationCode: BaseEncDataModel,
    deviceAuthenticationToken: String
  ): LiveData<Resource<ActivationCodeResponse>>

  fun cardOwnerVerificationForUnauthenticatedUser(
    encVerificationRequest: BaseEncDataModel,
    scopedAccessToken: String
  ): LiveData<Resource<Unit>>

  fun getDIUserDetails(scopedAccessToken: String): LiveData<Resource<BaseEncDataModel>>

  fun enrollDIUser(
    encEnrollUser: BaseEncDataModel,
    scopedAccessToken: String
  ): LiveData<Resource<Void>>

  fun activateDICardForAuthenticatedUser(
    encActivationCode: BaseEncDataModel,
    accessToken: String
  ): LiveData<Resource<ActivationCodeResponse>>

  fun cardOwnerVerificationForAuthenticatedUser(
    encVerificationRequest: BaseEncDataModel,
    accessToken: String
  ): LiveData<Resource<Unit>>

  fun addDICardForAuthenticatedUser(
    @Body emptyBody: RequestBody,
    accessToken: String
  ): LiveData<Resource<DIAuthCardDetails>>
}
