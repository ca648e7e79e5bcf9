package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import java.net.URI

/**
 * A parsed URI reference; the text given to [parse] stays as it is in [toString].
 */
class Uri private constructor(private val text: String) {

    /** The path with its escapes kept, or null when the reference has none. */
    val encodedPath: String?
        get() = URI(text).rawPath?.takeIf { it.isNotEmpty() }

    override fun toString(): String = text

    companion object {
        @JvmStatic
        fun parse(uriString: String): Uri = Uri(uriString)
    }
}
