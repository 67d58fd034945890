/*
 * Gives an entity a display name that Jackson leaves out of JSON.
 */
package com.fenletix.android.persistence

import com.fasterxml.jackson.annotation.JsonIgnore

interface DisplayableEntity {
    @get:JsonIgnore
    val displayName: String
}
