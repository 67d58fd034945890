package com.fenletix.android.support.api

/**
 * Interface used to check if UI has unsaved content that should be warned before leaving it.
 */
interface ModificationInterface {
    /**
     * When this is true, leaving the UI should first warn about unsaved changes.
     */
    var isModified: Boolean
}
