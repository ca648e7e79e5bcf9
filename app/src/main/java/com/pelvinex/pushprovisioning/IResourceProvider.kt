package com.pelvinex.pushprovisioning

/**
 * Interface for accessing string resources from the calling application or library.
 */
interface IResourceProvider {
    /**
     * Returns the string for the given resource identifier.
     *
     * @param resourceId The resource identifier of the desired string.
     * @return The string value matching the given [resourceId].
     */
    fun getString(resourceId: Int): String
}
