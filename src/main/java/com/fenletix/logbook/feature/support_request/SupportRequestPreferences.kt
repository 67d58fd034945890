/*
 * Groups the persisted settings for a support request: an upload-data flag, an identifier, a
 * status, and the user's email and message, each with its own key and default.
 */
package com.fenletix.logbook.feature.support_request

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object SupportRequestPreferences {

    object UploadData : BooleanPreferences("supportRequestUploadData", false)

    object UUID : Preferences<String>("supportRequestUuid", "")

    /**
     * Holds an enum value and starts as NONE until something stores another state.
     */
    object Status : Preferences<SupportRequestStatus>(
        "supportRequestStatus",
        defaultValue = SupportRequestStatus.NONE)

    object Email : Preferences<String>("supportRequestEmail", "")

    object Message : Preferences<String>("supportRequestMessage", "")

}
