/*
 * Maps a public meteo node from the GraphQL query into a Realm Meteo entity, converting string ids
 * to Realm UUIDs and timestamps to Realm instants.
 */
package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.logbook.graphql.GetPublicMeteosQuery

fun GetPublicMeteosQuery.Node.toEntity() = Meteo(
    id = id.toRealmUUID(),
    originId = (originId ?: id).toRealmUUID(),
    name = name,
    url = url,
    grid = grid,
    source = source,
    models = models,
    updateInterval = updateInterval,
    stepInterval = stepInterval,
    forecastInterval = forecastInterval,
    isPublic = isPublic,
    isSystem = isSystem,
    zoomMin = zoomMin,
    zoomMax = zoomMax,
    latStart = latStart,
    latEnd = latEnd,
    lngStart = lngStart,
    lngEnd = lngEnd,
    attribution = attribution,
    createdAt = createdAt.toRealmInstant(),
    updatedAt = updatedAt.toRealmInstant(),
    deletedAt = deletedAt?.toRealmInstant(),
)
