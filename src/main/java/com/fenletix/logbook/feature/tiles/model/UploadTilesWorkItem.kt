/*
 * A WorkItem carrying only a UUID, which Jackson serializes with a type-name property naming this
 * subtype.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.services.WorkItem

import java.util.UUID

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
data class UploadTilesWorkItem(
    override var uuid: UUID = UUID(0L, 0L)
) : WorkItem
