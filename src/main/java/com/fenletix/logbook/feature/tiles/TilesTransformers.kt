package com.fenletix.logbook.feature.tiles

import com.fenletix.logbook.GetPublicMapServersQuery
import com.fenletix.logbook.feature.tiles.model.MapServer

/**
 * Maps a public server node to a local entity marked as a system server; displayed is left to the
 * caller.
 */
fun GetPublicMapServersQuery.Node.toEntity() = MapServer(
        id = id,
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
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt)
