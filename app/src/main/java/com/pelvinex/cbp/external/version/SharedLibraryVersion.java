/*
 * Immutable wrapper around one version string, shown as SharedLibraryVersion{value}.
 */
package com.pelvinex.cbp.external.version;

/**
 * The version that the SDK's native library reports.
 */
public class SharedLibraryVersion {
    private final String version;

    public SharedLibraryVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "SharedLibraryVersion{" + version + '}';
    }
}
