package com.fenletix.android.persistence

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm-persisted config entry keyed by name. The type is stored as the enum constant's name
 * string, so renaming a Type constant leaves older stored rows without a match.
 */
open class ConfigItem(
        /** Name of the configuration item */
        @PrimaryKey
        var name: String? = null,
        /** Use [Type] instead */
        @Index
        var type: String = Type.STRING.name,
        /** The contents of the configuration item; may be empty */
        open var value: String = "") : RealmObject {

    constructor() : this(null)

    enum class Type {
        STRING,
        BOOLEAN,
        INTEGER,
        FLOAT,
    }

    /**
     * Value is quoted so an empty value shows as '' rather than vanishing.
     */
    override fun toString(): String {
        return "ConfigItem(name=$name, type=$type, value='$value')"
    }
}
