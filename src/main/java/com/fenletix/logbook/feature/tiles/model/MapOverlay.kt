package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.commons.model.realm.SynchronizableEntity

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import java.util.Date

/**
 * This class represents areas which should be overlaid on the map, given as a bounding box of south, west, north
 * and east coordinates.
 *
 * @property id           primary key
 * @property name         human-readable name
 * @property south        southernmost coordinate
 * @property west         westernmost coordinate
 * @property north        northernmost coordinate
 * @property east         easternmost coordinate
 * @property displayed    whether to display this area on the map
 * @property synchronizedAt date when this area has last been synchronized
 * @property createdAt    date when the area was created
 * @property updatedAt    date when the area was updated
 * @property deletedAt    date (if set) when the area was deleted
 */
open class MapOverlay(
        id: String? = null,
        name: String = "",
        south: Double? = null,
        west: Double? = null,
        north: Double? = null,
        east: Double? = null,
        displayed: Boolean = false,
        synchronizedAt: Date? = null,
        createdAt: Date? = null,
        updatedAt: Date? = null,
        deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    // #####
    // REALM
    // #####

    /** Primary Key. */
    @PrimaryKey
    override var id: String? = null

    @Required
    private var name: String = ""

    /**
     * Realm maps a required Double? to a non-null column, so the type only allows null before the
     * object is stored.
     */
    @Required
    private var south: Double? = null

    @Required
    private var west: Double? = null

    @Required
    private var north: Double? = null

    @Required
    private var east: Double? = null

    /**
     * Not indexed, unlike the flag on MapFile, so filtering on it scans all overlays.
     */
    private var displayed: Boolean = false

    /**
     * Null means the area was never synchronized; indexed so unsynchronized or stale areas can be
     * looked up.
     */
    @Index
    override var synchronizedAt: Date? = null

    @Index
    @Required
    override var updatedAt: Date? = null

    @Required
    override var createdAt: Date? = null

    /**
     * A set date marks the area as deleted while the row is kept; indexed so deleted areas can be
     * filtered out.
     */
    @Index
    override var deletedAt: Date? = null

    /**
     * The parameters shadow the fields, hence the explicit this; Realm builds objects through the
     * default constructor and then sets the fields itself.
     */
    init {
        this.id = id
        this.name = name
        this.south = south
        this.west = west
        this.north = north
        this.east = east
        this.displayed = displayed
        this.synchronizedAt = synchronizedAt
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.deletedAt = deletedAt
    }

    // #################
    // GETTERS / SETTERS
    // #################

    /** Human-readable name */
    fun getName(): String = name

    fun setName(name: String) {
        this.name = name
    }

    /** Southernmost coordinate. */
    fun getSouth(): Double? = south

    /**
     * The bounds are stored as given; nothing here checks that south is below north or that west
     * is below east.
     */
    fun setSouth(south: Double?) {
        this.south = south
    }

    /** Westernmost coordinate. */
    fun getWest(): Double? = west

    fun setWest(west: Double?) {
        this.west = west
    }

    /** Northernmost coordinate. */
    fun getNorth(): Double? = north

    fun setNorth(north: Double?) {
        this.north = north
    }

    /** Easternmost coordinate. */
    fun getEast(): Double? = east

    fun setEast(east: Double?) {
        this.east = east
    }

    /** Whether to display this area on the map. */
    fun getDisplayed(): Boolean = displayed

    fun setDisplayed(displayed: Boolean) {
        this.displayed = displayed
    }

    /**
     * Lists every stored field, including the dates, so the full row shows up in logs.
     */
    override fun toString(): String {
        return "MapOverlay(id=$id, name=$name, south=$south, west=$west, north=$north, east=$east, " +
                "displayed=$displayed, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, " +
                "deletedAt=$deletedAt)"
    }
}
