package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject

/**
 * Realm-persisted yacht record that also plays the synchronizable, displayable and shareable
 * entity roles; only displacement, keel weight and passenger limit are declared here, every other
 * field toString reads comes from elsewhere.
 */
open class Yacht : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {

    /** Displacement. */
    open var displacement: String = ""

    /** Weight of keel. */
    open var keelWeight: Double? = null

    // Passengers

    /** Total number of allowed passengers. */
    open var maxPassengers: Int? = null

    /**
     * Lists every field, including sync and deletion timestamps, so two logged copies can be
     * compared field by field; string fields are quoted to expose empty values.
     */
    override fun toString(): String = "Yacht(id=$id, originId=$originId, name='$name', type='$_type', brand='$brand', regno='$regno', port='$port', imo='$imo', owner='$owner', operator='$operator', hullType='$hullType', maxLength=$maxLength, waterLength=$waterLength, maxBreadth=$maxBreadth, beam=$beam, maxDraft=$maxDraft, maxHeight=$maxHeight, engineBrand='$engineBrand', engineModel='$engineModel', engineType='$engineType', engineCount=$engineCount, engineCylinders=$engineCylinders, enginePower=$enginePower, engineDriveType='$engineDriveType', engineFuelTankVolume=$engineFuelTankVolume, waterTankTotalVolume=$waterTankTotalVolume, waterTankCount=$waterTankCount, displacement='$displacement', keelWeight=$keelWeight, maxPassengers=$maxPassengers, totalSailArea=$totalSailArea, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
