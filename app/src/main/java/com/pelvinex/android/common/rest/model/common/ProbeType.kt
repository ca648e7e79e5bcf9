package com.pelvinex.android.common.rest.model.common

/*
 * list of probe types
 */
enum class ProbeType {
    /**
     * Order here does not set priority; findPrioritizedProbe uses its own list.
     */
    SOLVE_CHALLENGE,
    ACCEPT_TNC,
    VERIFY_USERNAME,
    PROVE_PROMISE,
    NOT_AVAILABLE
}
