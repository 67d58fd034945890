package com.fenletix.logbook.feature.trip_preparation.ui

import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty0

/** Mutable reference to the route origin id of the given preparation. */
fun routeOriginIdProperty(entity: TripPreparation): KMutableProperty0<RealmUUID?> =
    entity::routeOriginId
