// Stand-in for the protection SDK's com.jalvetro.dexguard.runtime.detection.DetectorBase: the common
// base of its detectors (HookDetector, RootDetector).
package com.jalvetro.dexguard.runtime.detection;

public abstract class DetectorBase {
}
