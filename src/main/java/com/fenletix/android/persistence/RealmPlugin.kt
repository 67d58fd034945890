package com.fenletix.android.persistence

import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Each plugin contributes entity classes that are merged into the realm configuration schema.
 */
interface RealmPlugin {

    /**
     * Realm schema that needs to be added to the realm configuration in order to make Realm work.
     * The schema includes all entities that should be stored in a realm database
     */
    val schema: Set<KClass<out TypedRealmObject>>
}
