/*
 * Wraps a failed eligibility call together with its provider type, so error handling can still
 * tell which provider failed.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.pelvinex.android.network.core.VmcpApiException
import com.pelvinex.pushprovisioning.PushProvisionType

class AndroidEligibilityException(val e: Exception, val type: PushProvisionType) :
    VmcpApiException(e)
