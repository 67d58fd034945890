package com.fenletix.android.commons.components

/**
 * Interface to get the dependency injection component from
 */
interface ComponentProvider<C : Any> {
    /**
     * Implementations must return a non-null component; the type bound excludes nullable types.
     */
    val component: C
}
