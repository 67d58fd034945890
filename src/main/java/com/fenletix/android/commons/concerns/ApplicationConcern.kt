package com.fenletix.android.commons.concerns

/**
 * Interface for application-wide concerns
 */
interface ApplicationConcern : Concern {
    /**
     * No-op by default, so concerns override only what they need.
     */
    fun onCreate() {}
}
