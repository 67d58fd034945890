/*
 * A when over this enum is exhaustive with just In and Out.
 */
package com.fenletix.android.support

/** Direction of a lifecycle milestone reported by [crashlyticsLifecycle]: entering or leaving. */
enum class CrashlyticsLifecycleDirection {
    In,
    Out
}
