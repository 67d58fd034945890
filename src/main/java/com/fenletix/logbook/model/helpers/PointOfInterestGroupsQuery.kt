/*
 * Lists the distinct group values of points of interest that have no deletion time, in the order
 * Realm returns them.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.PointOfInterest
import io.realm.Realm

/**
 * Query for retrieving all unique [PointOfInterest] groups
 *
 * @constructor
 */
internal object PointOfInterestGroupsQuery: (Realm) -> List<String> {
    override fun invoke(realm: Realm): List<String> = realm.where(PointOfInterest::class.java)
        .isNull("deletedAt")
        .distinct("group")
        .findAll()
        .map { it.group }
}
