package com.fenletix.logbook.feature.p2p_data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.services.WorkItem
import java.util.UUID

/** Work item to send a trip to a P2P peer */
@JsonTypeInfo(
		include = JsonTypeInfo.As.PROPERTY,
		use = JsonTypeInfo.Id.NAME
)
/**
 * The default values allow Jackson to build the item without arguments. The type name is written
 * as a JSON property so the concrete WorkItem class can be restored.
 */
internal data class P2pPushWorkItem(

		/** ID of the remote device */
		var deviceId: String = "",

		/** ID of the trip or trip date */
		override var uuid: UUID = UUID(0L, 0L),

		/** Whether the whole trip should be sent or not */
		var wholeTrip: Boolean = false
) : WorkItem
