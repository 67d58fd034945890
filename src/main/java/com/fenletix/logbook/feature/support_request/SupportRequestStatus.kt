/*
 * Lists the states a support request can be in, and ties each state to a string resource used for
 * its label.
 */
package com.fenletix.logbook.feature.support_request

import androidx.annotation.StringRes

enum class SupportRequestStatus(@StringRes val stringId: Int) {
    NONE(R.string.support_request_state_none),
    NEW(R.string.support_request_state_new),
    IN_PROGRESS(R.string.support_request_state_in_progress),
    RESOLVED(R.string.support_request_state_resolved),
    CLOSED(R.string.empty),
    ERROR(R.string.support_request_state_error),
}
