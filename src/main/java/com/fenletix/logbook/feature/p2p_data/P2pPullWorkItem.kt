package com.fenletix.logbook.feature.p2p_data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.services.WorkItem
import java.util.UUID

/**
 * The type name is written as a property, so a stored item restores as this class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
data class P2pPullWorkItem(

    /**
     * ID of the device to pull data from
     */
    var deviceId: String = "",

    override var uuid: UUID = UUID(0L, 0L),

    ) : WorkItem
