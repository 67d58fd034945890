/*
 * Converts a public map servers query node into a Realm MapServer, turning ids and timestamps into
 * Realm types and the server type into its raw value.
 */
package com.fenletix.logbook.feature.tiles

import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.graphql.GetPublicMapServersQuery

/**
 * A missing originId falls back to the node's own id, and every server mapped here is flagged as
 * system.
 */
fun GetPublicMapServersQuery.Node.toEntity() = MapServer(
    id = id.toRealmUUID(),
    originId = originId?.toRealmUUID() ?: id.toRealmUUID(),
    name = name,
    url = url,
    order = order,
    _type = type.rawValue,
    zoomMin = zoomMin,
    zoomMax = zoomMax,
    system = true,
    downloadable = downloadable,
    downloadUrl = downloadUrl,
    _mirrors = mirrors,
    retina = retina,
    attribution = attribution,
    createdAt = createdAt.toRealmInstant(),
    updatedAt = updatedAt.toRealmInstant(),
    deletedAt = deletedAt?.toRealmInstant())
