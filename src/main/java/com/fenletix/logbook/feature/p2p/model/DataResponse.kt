/*
 * JSON-typed reply to a message, defaulting to a new random ID and a not-accepted state.
 */
package com.fenletix.logbook.feature.p2p.model

import com.fenletix.android.persistence.JsonTypedEntity
import java.util.UUID

data class DataResponse(
        var messageId: UUID? = UUID.randomUUID(),
        var isAccepted: Boolean = false

) : JsonTypedEntity
