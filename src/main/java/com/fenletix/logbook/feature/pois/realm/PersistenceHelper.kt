/*
 * Returns each distinct group of points of interest whose deletedAt is unset.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.Realm

/**
 * Realm's query applies distinct, so each group appears once.
 */
fun Realm.pointOfInterestGroups() = query(PointOfInterest::class, "deletedAt == nil")
    .distinct("group")
    .find()
    .map { it.group }
