/*
 * Helpers read an OAuthDetails response by finding subjects through their subjectEntity string,
 * then inspecting the first END_USER subject's probes. The type getters share a private lookup
 * that returns that subject's first probe of a given type. getProbeDataRef and getProbeType
 * instead read its first probe, whatever its type.
 */
@file:JvmName("OAuthDetailsExtensions")

package com.pelvinex.android.common.rest.model.common

import android.text.TextUtils

/**
 * Empty when subjects is null or has no APP_INSTANCE entry.
 */
fun OAuthDetails.getAppInstanceId() = subjects?.firstOrNull { subject -> subject.subjectEntity == "APP_INSTANCE" }?.subjectId.orEmpty()

/**
 * True if userGuid is non-empty and not the text "null", if subject_id is valid and not "null", or
 * if an END_USER subject has a non-empty subjectId.
 */
fun OAuthDetails.hasEndUserSubject() =
    (!TextUtils.isEmpty(userGuid) && !TextUtils.equals(userGuid, "null")) ||
            (isSubjectIdValid() && !TextUtils.equals(subject_id, "null")) ||
            subjects?.firstOrNull { subject -> subject.subjectEntity == "END_USER" }?.subjectId.isNullOrEmpty().not()

fun OAuthDetails.isScopePresent(scope: String) = this.scope?.contains(scope) == true

fun OAuthDetails.isUserFullyAuthenticated() = authStatus?.let { authStatus == AuthStatus.FULL } ?: false

fun OAuthDetails.getProbesForEndUserSubject() =
    subjects?.firstOrNull { subject -> subject.subjectEntity == "END_USER" }?.probes

fun OAuthDetails.getProbeForVerifyUserName() = this.findEndUserProbeOfType(ProbeType.VERIFY_USERNAME)

fun OAuthDetails.getProbeForSolveChallenge() = this.findEndUserProbeOfType(ProbeType.SOLVE_CHALLENGE)

fun OAuthDetails.getProbeForProvePromise() = this.findEndUserProbeOfType(ProbeType.PROVE_PROMISE)

fun OAuthDetails.getProbeForAcceptTNC() = this.findEndUserProbeOfType(ProbeType.ACCEPT_TNC)

/**
 * Fixed priority: with SOLVE_CHALLENGE and ACCEPT_TNC probes both present, the SOLVE_CHALLENGE one
 * wins; null if none match.
 */
fun OAuthDetails.findPrioritizedProbe() =
    listOf(ProbeType.VERIFY_USERNAME, ProbeType.SOLVE_CHALLENGE, ProbeType.ACCEPT_TNC, ProbeType.PROVE_PROMISE)
        .firstNotNullOfOrNull { type -> findEndUserProbeOfType(type) }

private fun OAuthDetails.findEndUserProbeOfType(type: ProbeType): Probe? {

    val subject = subjects?.firstOrNull { subject -> subject.subjectEntity == "END_USER" }

    val probes = subject?.probes

    val probe = probes?.firstOrNull { probe -> probe.type == type }

    return probe
}

fun OAuthDetails.getProbeForEndUserSubject(): Probe? {

    val endUserSubject = subjects?.firstOrNull { subject ->
        subject.subjectEntity == "END_USER"
    }

    val probes = endUserSubject?.probes

    return probes?.get(0)
}

/**
 * Returns 0 when there is no end-user probe or its data array is empty.
 */
fun OAuthDetails.getProbeDataRef(): Int {

    var probeDataRef = 0

    val probe = getProbeForEndUserSubject()

    probe?.let {
        val probeDataArray = probe.probeData

        val probeType = probe.type

        probeType?.let {
            val probeData = probeDataArray.firstOrNull()
            probeDataRef = probeData?.ref ?: 0
        }
    }
    return probeDataRef
}

fun OAuthDetails.getProbeType(): ProbeType = getProbeForEndUserSubject()?.type ?: ProbeType.NOT_AVAILABLE


fun Probe.getProbeDataType(): ProbeDataType? = this.probeData.firstOrNull()?.type

fun OAuthDetails.data() = data.contacts.toString()
