/*
 * An entity is its own origin when originId equals id.
 */
package com.fenletix.android.persistence

import com.fasterxml.jackson.annotation.JsonIgnore

@get:JsonIgnore
val ShareableEntity.isMine: Boolean
    get() = originId == id
