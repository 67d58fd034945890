/*
 * Serializable point-of-interest reference where every field has a default. The entity constructor
 * fills only the id and leaves it null for a null entity or id.
 */
package com.fenletix.logbook.feature.pois.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import kotlinx.serialization.Serializable

@Serializable
data class PoiReference(
	val id: String? = null,
	val name: String = "",
	val lat: Double = 0.0,
	val lng: Double = 0.0,
	val zoom: Double = 0.0,
)
{
	constructor(entity: PointOfInterest?) : this(entity?.id?.toUUID()?.toString())
}
