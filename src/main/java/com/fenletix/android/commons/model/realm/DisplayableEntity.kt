package com.fenletix.android.commons.model.realm

/**
 * Under this protocol fall all entities, that can provide some string value to represent them, or at least
 * show who (or what) they are.
 *
 */
interface DisplayableEntity {
    /**
     * Null when the entity has nothing to show for itself.
     */
    val displayName: String?
}
