/*
 * Stores a yacht's registration, hull dimensions, engine, tank and capacity details as a Realm
 * object, together with the sync and audit timestamps its entity interfaces require. The type is
 * persisted as the raw string `_type` and turned into a `YachtType` only when read. `displayName`
 * simply mirrors `name`. `toString` prints every stored field.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.logbook.feature.trips.enums.YachtType
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Every parameter has a default. `id` starts null, each new instance draws a fresh random
 * `originId`, and `createdAt`/`updatedAt` take the construction moment. Text fields default to
 * empty strings, while numeric measurements default to null when they are unknown.
 */
open class Yacht(
    @PrimaryKey open override var id: RealmUUID? = null,
    open override var originId: RealmUUID = RealmUUID.random(),
    open var name: String = "",
    // Name of the YachtType constant
    open var _type: String = YachtType.SLOOP.name,
    open var brand: String = "",
    open var regno: String = "",
    open var port: String = "",
    open var imo: String = "",
    open var owner: String = "",
    open var operator: String = "",
    open var hullType: String = "",
    open var maxLength: Double? = null,
    open var waterLength: Double? = null,
    open var maxBreadth: Double? = null,
    open var beam: Double? = null,
    open var maxDraft: Double? = null,
    open var maxHeight: Double? = null,
    open var engineBrand: String = "",
    open var engineModel: String = "",
    open var engineType: String = "",
    open var engineCount: Int? = null,
    open var engineCylinders: Int? = null,
    open var enginePower: Int? = null,
    open var engineDriveType: String = "",
    open var engineFuelTankVolume: Double? = null,
    open var waterTankTotalVolume: Double? = null,
    open var waterTankCount: Int? = null,
    /** Displacement. */
    open var displacement: String = "",
    /** Weight of keel. */
    open var keelWeight: Double? = null,
    // Passengers
    /** Total number of allowed passengers. */
    open var maxPassengers: Int? = null,
    open var totalSailArea: Double? = null,
    override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    override var updatedAt: RealmInstant = RealmInstant.now(),
    override var deletedAt: RealmInstant? = null,
) : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {
    // Builds an instance from all the defaults, so the type is `SLOOP` and a new random `originId`
    // is drawn.
    constructor() : this(id = null)
    // Has no backing field and is recomputed on each read. `valueOf` is exact and case-sensitive:
    // "SLOOP" gives `YachtType.SLOOP`, but any string that is not a constant name throws
    // `IllegalArgumentException`.
    val type: YachtType
        get() = YachtType.valueOf(_type)

    // Keeps this derived value out of Jackson output, so the serialized yacht carries its name
    // only once, under `name`.
    @get:JsonIgnore
    override val displayName: String
        get() = name

    // Prints the raw `_type` string rather than `type`, so it never throws even when `_type` is
    // invalid. Null values print as "null".
    override fun toString(): String = "Yacht(id=$id, originId=$originId, name='$name', type='$_type', brand='$brand', regno='$regno', port='$port', imo='$imo', owner='$owner', operator='$operator', hullType='$hullType', maxLength=$maxLength, waterLength=$waterLength, maxBreadth=$maxBreadth, beam=$beam, maxDraft=$maxDraft, maxHeight=$maxHeight, engineBrand='$engineBrand', engineModel='$engineModel', engineType='$engineType', engineCount=$engineCount, engineCylinders=$engineCylinders, enginePower=$enginePower, engineDriveType='$engineDriveType', engineFuelTankVolume=$engineFuelTankVolume, waterTankTotalVolume=$waterTankTotalVolume, waterTankCount=$waterTankCount, displacement='$displacement', keelWeight=$keelWeight, maxPassengers=$maxPassengers, totalSailArea=$totalSailArea, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
