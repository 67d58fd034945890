/*
 * Compares, by reflection, every int resource id in a fixed list of library R classes with the id
 * of the same name in the app's R class. It fails with the full list of differences. For each
 * package it walks the nested type classes such as string or drawable, looks up the app's class of
 * the same simple name, and checks each int field. A name missing from the app's R yields null,
 * which never equals an int, so it is listed as differing too.
 */
package com.fenletix.logbook

import org.junit.Assert.assertEquals
import org.junit.Test

// The R.java files that stand in the sources were compiled with fixed ids; res/values/public.xml pins them, so the R
// that aapt writes for the app must hold the same id for every resource they name.
class ResourceIdsTest {

    private val givenRClasses = listOf(
        "com.fenletix.android.auth", "com.fenletix.android.feature.instruments.data", "com.fenletix.android.network",
        "com.fenletix.android.network_ui", "com.fenletix.android.preferences", "com.fenletix.android.sensors.data",
        "com.fenletix.android.support", "com.fenletix.android.support.image", "com.fenletix.android.ui.compose",
        "com.fenletix.android.units", "com.fenletix.logbook.feature.announcement", "com.fenletix.logbook.feature.battery",
        "com.fenletix.logbook.feature.settings.api", "com.fenletix.logbook.graphql", "com.fenletix.logbook.resources.icons",
        "com.fenletix.logbook.translations", "com.google.android.gms.maps"
    )

    // aapt v1 puts only attributes at type 0x01, so this one anim can't keep its given id; no code reads it.
    private val unpinnable = setOf("anim.fragment_fast_out_extra_slow_in")

    @Test
    fun givenIdsEqualTheIdsAaptAssigns() {
        val differing = mutableListOf<String>()
        for (pkg in givenRClasses) {
            for (type in Class.forName("$pkg.R").declaredClasses) {
                // styleable holds int arrays and attribute indexes, not resource ids, so there is
                // nothing pinned to compare.
                if (type.simpleName == "styleable") continue
                // Class.forName throws if the app's R has no class for this type, failing the test
                // outright instead of adding to the list.
                val appType = Class.forName("com.fenletix.logbook.R$" + type.simpleName)
                for (field in type.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
                    val name = type.simpleName + "." + field.name
                    if (name in unpinnable) continue
                    val assigned = runCatching { appType.getField(field.name).getInt(null) }.getOrNull()
                    if (assigned != field.getInt(null)) differing += "$pkg $name"
                }
            }
        }
        // Comparing against an empty list makes the failure message show every differing package
        // and name at once.
        assertEquals(emptyList<String>(), differing)
    }
}
