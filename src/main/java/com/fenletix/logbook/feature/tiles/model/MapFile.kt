package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.commons.model.realm.Entity

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.util.Date

/**
 * @property id         primary key
 * @property name       human-readable name
 * @property file       file name
 * @property displayed  whether to display this map file on the map
 * @property attribution text to be displayed in attribution box
 * @property createdAt  date when the map file was created
 * @property updatedAt  date when the map file was updated
 */
@RealmClass
open class MapFile(
        id: String? = null,
        name: String = "",
        file: String = "",
        displayed: Boolean = false,
        attribution: String = "",
        createdAt: Date? = null,
        updatedAt: Date? = null,
) : RealmObject(), Entity {

    // #####
    // REALM
    // #####

    @PrimaryKey
    override var id: String? = null

    /**
     * Required means Realm stores no null, so an unnamed map file holds an empty string.
     */
    @Required
    @Index
    private var name: String = ""

    @Required
    private var file: String = ""

    /**
     * Indexed so queries filtering on displayed map files avoid a full scan.
     */
    @Index
    private var displayed: Boolean = false

    @Required
    private var attribution: String = ""

    /**
     * Indexed for lookups and sorting by last change; required, so a value must be set before the
     * object is stored.
     */
    @Index
    @Required
    override var updatedAt: Date? = null

    @Required
    override var createdAt: Date? = null

    /**
     * Realm needs a no-argument constructor, so every field is declared with a default and then
     * copied from the constructor parameters here.
     */
    init {
        this.id = id
        this.name = name
        this.file = file
        this.displayed = displayed
        this.attribution = attribution
        this.createdAt = createdAt
        this.updatedAt = updatedAt
    }

    // #################
    // GETTERS / SETTERS
    // #################

    fun getName(): String = name

    fun setName(name: String) {
        this.name = name
    }

    fun getFile(): String = file

    fun setFile(file: String) {
        this.file = file
    }

    fun getDisplayed(): Boolean = displayed

    fun setDisplayed(displayed: Boolean) {
        this.displayed = displayed
    }

    fun getAttribution(): String = attribution

    fun setAttribution(attribution: String) {
        this.attribution = attribution
    }

    /**
     * The text says uri but prints the file field, and attribution is left out of this string.
     */
    override fun toString(): String = "MapFile(id=$id, name='$name', uri='$file', displayed=$displayed, " +
            "createdAt=$createdAt, updatedAt=$updatedAt)"
}
