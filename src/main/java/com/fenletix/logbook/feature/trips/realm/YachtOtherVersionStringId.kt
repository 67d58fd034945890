/*
 * Defines a Realm-stored yacht record that carries sync bookkeeping (owner, state, version, last
 * sync) through shared entity interfaces, alongside dimensions, build details, engine and tank
 * data; all fields are plain mutable properties with no logic.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID

open class Yacht() : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {
	@PrimaryKey
	override var id: String? = UUID.randomUUID().toString()
	override var userId: String? = null
	override var syncState: String? = null
	override var version: String? = null
	override var lastSynced: String? = null

	override var name: String? = null
	override var source: String? = null
	override var type: String? = null
	override var lengthOverall: Double? = null
	override var draft: Double? = null
	override var beamMax: Double? = null
	override var airHeight: Double? = null

	var country: String? = null
	var manufacturerYear: Int? = null
	var module: String? = null
	var model: String? = null
	override var image: ByteArray? = null
	var engineHin: String? = null
	var enginePower: Int? = null
	/**
	 * Unlike the other fields this one is non-nullable, so readers never need a null check.
	 */
	var engineDriveType: String = ""

	var engineFuelTankVolume: Double? = null

	var waterTankTotalVolume: Double? = null

}
