/*
 * register() adds a plugin to the process-wide AppRegistry once, keeping order. plugins<T>() and
 * map<T, R> select plugins by type. Other tests share the registry, so these checks filter by
 * private types and compare positions, not whole lists.
 */
package com.fenletix.android.support

import com.fenletix.android.support.api.Plugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppRegistryTest {

    private class MapPlugin : Plugin
    private class SyncPlugin : Plugin

    @Test
    fun pluginsRegisterOnceEachAndAreFoundByType() {
        val map = MapPlugin()
        val sync = SyncPlugin()
        map.register()
        sync.register()
        // A second register of the same instance adds nothing.
        map.register()
        assertEquals(listOf(map), AppRegistry.plugins<MapPlugin>())
        assertEquals(listOf(sync), AppRegistry.map<SyncPlugin, Plugin> { it })
        // Registration order is kept.
        assertTrue(AppRegistry.plugins.toList().let { it.indexOf(map) < it.indexOf(sync) })
    }
}
