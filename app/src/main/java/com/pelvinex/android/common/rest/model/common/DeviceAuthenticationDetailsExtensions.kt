/*
 * Reads the app instance id from the first subject.
 */
@file:JvmName("DeviceAuthenticationDetailsExtensions")

package com.pelvinex.android.common.rest.model.common

/**
 * Throws when subjects is empty, which is its default.
 */
fun DeviceAuthenticationDetails.appInstanceId(): String {
  return this.subjects[0].subjectId
}
