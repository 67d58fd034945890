package com.fenletix.logbook.feature.tiles.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern

/**
 * Realm needs an open class with defaults for every parameter so that a no-argument constructor
 * exists.
 */
@RealmClass
open class MapServer(
    /** Unique identifier */
    @PrimaryKey
    override var id: String? = null,
    /** Server name */
    @Required
    open var name: String = "",
    /** Tile URL scheme, may contain an {apiKey:name:default} placeholder */
    @Required
    open var url: String = "",
    /** Order in the layers */
    @Index
    open var order: Int = 0,
    /** Server type - base, partial, overlay */
    @Index
    @Required
    open var _type: String = TileServerType.BASE.name,
    /** Minimal zoom value for the tile server */
    open var zoomMin: Int = 0,
    /** Maximal zoom value for the tile server */
    open var zoomMax: Int = 17,
    /** Is layers displayed? */
    @Index
    open var displayed: Boolean = false,
    /** Is the server provided by the system, not user */
    open var system: Boolean = false,
    /** Is layer downloadable offline */
    open var downloadable: Boolean = true,
    /** Url for the download of the layer only */
    open var downloadUrl: String? = null,
    /** Mirrors for this layer, separated by ",", ";" or "|" */
    @Required
    open var _mirrors: String = "",
    /** Scheme for retina version of the tiles */
    @Required
    open var retina: String = "",
    /** Attribution for the layers */
    @Required
    open var attribution: String = "",
    @Index
    override var synchronizedAt: Date? = null,
    @Required
    override var createdAt: Date? = null,
    @Index
    @Required
    override var updatedAt: Date? = null,
    @Index
    override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    /**
     * Kept out of JSON because the value is derived from the id.
     */
    @get:JsonIgnore
    override var uuid: UUID?
        get() = super.uuid
        set(value) {
            super.uuid = value
        }

    /**
     * Kept out of JSON because the model name is metadata, not data.
     */
    @JsonIgnore
    override fun modelName(): String? = super.modelName()

    /**
     * An unknown or renamed stored name falls back to BASE instead of throwing.
     */
    var type: TileServerType
        get() = TileServerType.values().firstOrNull { it.name == _type } ?: TileServerType.BASE
        set(value) {
            @Suppress("SetterBackingFieldAssignment")
            _type = value.name
        }

    val mirrors: List<String>
        get() {
            // Blank pieces are dropped, so "a,,b" gives [a, b] and an empty string gives an empty
            // list; entries are not trimmed, so "a; b" keeps " b".
            return PATTERN_SEPARATOR.split(_mirrors).filterNot { it.isBlank() }
        }

    /**
     * Null when the URL has no placeholder; without a default the second value is an empty string,
     * because an unmatched group yields "".
     */
    val apiKeyMatchGroup: Pair<String, String?>?
        get() {
            val result = MAP_API_KEY_REGEX.find(url)
            return with(result?.groupValues) {
                this?.getOrNull(1)?.let { it to this.getOrNull(3) }
            }
        }

    override fun toString(): String =
        "MapServer(id=$id, name='$name', url='$url', order=$order, _type='$_type', zoomMin=$zoomMin, zoomMax=$zoomMax, " +
                "displayed=$displayed, system=$system, downloadable=$downloadable, downloadUrl=$downloadUrl, " +
                "_mirrors='$_mirrors', retina='$retina', attribution='$attribution', synchronizedAt=$synchronizedAt, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"

    companion object {
        /**
         * Group 1 is the key name and group 3 the default, e.g. "{apiKey:osm:abc}" gives "osm" and
         * "abc"; the optional part also accepts "::".
         */
        val MAP_API_KEY_REGEX = Regex("\\{apiKey:([a-zA-Z0-9_\\-]+)(:?:([^\\}]*))?\\}")
        private val PATTERN_SEPARATOR = Pattern.compile("[,;|]")
    }
}
