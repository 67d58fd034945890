/*
 * Defines the Realm-persisted yacht record: its identity, registration, dimensions, engine, tanks
 * and capacity, plus the timestamps used to synchronize it. The yacht type is stored as a plain
 * string in _type and read and written through the enum-typed type property. Numeric measurements
 * are nullable so that null can mean not known, while required text fields default to empty
 * strings.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.realm.DisplayableEntity
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.logbook.model.enums.YachtType

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.util.Date

/**
 * Realm needs model classes to be open and constructible without arguments, so every constructor
 * parameter has a default. Only id is the primary key; name, _type and the sync dates are indexed
 * for queries.
 */
@RealmClass
open class Yacht(
        @PrimaryKey override var id: String? = null,

        @Index @Required var name: String = "",

        @Index @Required protected var _type: String = YachtType.SLOOP.name,

        @Required var brand: String = "",

        @Required var regno: String = "",

        @Required var port: String = "",

        @Required var imo: String = "",

        @Required var owner: String = "",

        @Required var operator: String = "",

        @Required var hullType: String = "",

        var maxLength: Double? = null,

        var waterLength: Double? = null,

        var maxBreadth: Double? = null,

        var beam: Double? = null,

        var maxDraft: Double? = null,

        var maxHeight: Double? = null,

        @Required var engineBrand: String = "",

        @Required var engineModel: String = "",

        @Required var engineType: String = "",

        var engineCount: Int? = null,

        var engineCylinders: Int? = null,

        var enginePower: Int? = null,

        @Required var engineDriveType: String = "",

        var engineFuelTankVolume: Double? = null,

        var waterTankTotalVolume: Double? = null,

        var waterTankCount: Int? = null,

        @Required var displacement: String = "",

        var keelWeight: Double? = null,

        var maxPassengers: Int? = null,

        var totalSailArea: Double? = null,

        @Index override var synchronizedAt: Date? = null,
        @Required override var createdAt: Date? = null,
        @Index @Required override var updatedAt: Date? = null,
        @Index override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity, DisplayableEntity {

    // Shows the yacht's name, which is an empty string on a record whose name was never set.
    override val displayName: String
        get() = this.name

    // Stored by enum name; unknown names fall back to SLOOP
    var type: YachtType
        get() = YachtType.values().firstOrNull { it.name == _type } ?: YachtType.SLOOP
        set(value) {
            // Stores the constant's name so the getter can match it again. Renaming a YachtType
            // constant would make records saved under the old name read back as SLOOP.
            _type = value.name
        }

    // Prints the raw stored _type rather than the resolved type, so an unrecognised stored name
    // appears as it is instead of as SLOOP.
    override fun toString(): String {
        return "Yacht(id=$id, name='$name', type='$_type', brand='$brand', regno='$regno', port='$port', imo='$imo', owner='$owner', operator='$operator', hullType='$hullType', maxLength=$maxLength, waterLength=$waterLength, maxBreadth=$maxBreadth, beam=$beam, maxDraft=$maxDraft, maxHeight=$maxHeight, engineBrand='$engineBrand', engineModel='$engineModel', engineType='$engineType', engineCount=$engineCount, engineCylinders=$engineCylinders, enginePower=$enginePower, engineDriveType='$engineDriveType', engineFuelTankVolume=$engineFuelTankVolume, waterTankTotalVolume=$waterTankTotalVolume, waterTankCount=$waterTankCount, displacement='$displacement', keelWeight=$keelWeight, maxPassengers=$maxPassengers, totalSailArea=$totalSailArea, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
