package com.fenletix.logbook.feature.tiles.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/** Class holding information about default and custom tile servers. */
open class MapServer(
        /** Unique identifiers */
        @PrimaryKey override var id: RealmUUID? = null,
        @Index override var originId: RealmUUID = RealmUUID.random(),
        /** Server name. */
        var name: String = "",
        /** Server URL. */
        var url: String = "",
        /** Display order in the server list. */
        @Index var order: Int = 0,
        /** Server type. */
        @Index var _type: String = "BASE",
        /** Zoom minimum, used minimum zoom level by this server. */
        var zoomMin: Int = 0,
        /** Zoom maximum, used maximum zoom level by this server. */
        var zoomMax: Int = 17,
        /** Indication if the map can be displayed to the user at all. */
        @Index var displayed: Boolean = false,
        /** System tile server (for overlay maps). */
        var system: Boolean = false,
        /** Indication if tiles of this server can be downloaded. */
        var downloadable: Boolean = true,
        /** Alternative tile download URL. */
        var downloadUrl: String? = null,
        /** Alternative servers URL, separated by new line. */
        var _mirrors: String = "",
        /** Retina tile server URL suffix. */
        var retina: String = "",
        /** Attribution note suffix. */
        var attribution: String = "",
        @Index override var synchronizedAt: RealmInstant? = null,
        override var createdAt: RealmInstant = RealmInstant.now(),
        @Index override var updatedAt: RealmInstant = RealmInstant.now(),
        @Index override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity {
    constructor() : this(id = null)

    /**
     * Lists every persisted field, so a field added to the constructor must be added here too or
     * it will be missing from the text. String fields are wrapped in quotes, so an empty name,
     * url, _mirrors, retina or attribution shows as '' rather than vanishing. downloadUrl is left
     * unquoted, so a missing value prints as null and an empty one prints as nothing. _mirrors is
     * printed as one raw string, so its newline separators appear as real line breaks in the
     * output.
     */
    override fun toString(): String = "MapServer(id=$id, originId=$originId, name='$name', url='$url', order=$order," +
            " _type='$_type', zoomMin=$zoomMin, zoomMax=$zoomMax, displayed=$displayed, system=$system," +
            " downloadable=$downloadable, downloadUrl=$downloadUrl, _mirrors='$_mirrors', retina='$retina'," +
            " attribution='$attribution', synchronizedAt=$synchronizedAt, createdAt=$createdAt," +
            " updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
