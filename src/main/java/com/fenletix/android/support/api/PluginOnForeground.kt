/*
 * Extends Plugin with one non-suspending callback, onForeground, that implementers must define.
 */
package com.fenletix.android.support.api

interface PluginOnForeground : Plugin {
    fun onForeground()
}
