/*
 * A serializable work item holding a download's type, id and data.
 */
package com.fenletix.android.download

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.services.WorkItem
import java.util.UUID

/**
 * The type name is stored as a property; the default values allow construction with no arguments.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
data class DownloadWorkItem(
        var type: String = "",
        override val uuid: UUID = UUID(0, 0),
        var data: String = ""
) : WorkItem
