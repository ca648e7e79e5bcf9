/*
 * Immutable holder of seven text values set once by the constructor; toString is the only way they
 * are read.
 */
package com.pelvinex.cbp.external.version;

/**
 * The SDK library's own version details, with the host app's minimum and target SDK levels.
 */
public class JarVersion {
    private final String name;
    private final String version;
    private final String build;
    private final String flavor;
    private final String minSdkVersion;
    private final String targetSdkVersion;
    private final String buildType;

    public JarVersion(String name, String version, String build, String flavor,
                      String minSdkVersion, String targetSdkVersion, String buildType) {
        this.name = name;
        this.version = version;
        this.build = build;
        this.flavor = flavor;
        this.minSdkVersion = minSdkVersion;
        this.targetSdkVersion = targetSdkVersion;
        this.buildType = buildType;
    }

    @Override
    public String toString() {
        // Joins the values in constructor order and labels only the two SDK levels: arguments a to
        // g give "JarVersion{a, b, c, d, minSdk=e, targetSdk=f, g}"; a null prints as "null".
        return "JarVersion{" + name + ", " + version + ", " + build + ", " + flavor + ", minSdk="
                + minSdkVersion + ", targetSdk=" + targetSdkVersion + ", " + buildType + '}';
    }
}
