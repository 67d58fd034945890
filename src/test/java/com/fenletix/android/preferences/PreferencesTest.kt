/*
 * Checks the preference layer against Robolectric's SharedPreferences on a plain application
 * context. Each test builds a Preferences, BooleanPreferences, optional or collection preference,
 * or a property delegate, then writes through it. It reads the result back both through that
 * object and directly from store, the default file. Raw writes with commit() put values in the
 * file in forms the typed readers must cope with. Each test uses its own keys, so the typed
 * objects never read another test's values.
 */
package com.fenletix.android.preferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    /**
     * AUTO is the first constant and MANUAL serves as the default, so a read that falls back to
     * the first constant can be told apart from one that falls back to the default.
     */
    private enum class Mode { AUTO, MANUAL }

    /**
     * The delegates here are given no ref, so they store under the owning class's name: the
     * delegate test finds them in the file named "Account".
     */
    private class Account(context: Context) {
        /**
         * The argument is the value that stands for null: writing null stores it, and reading it
         * back gives null.
         */
        var email: String? by context.nullablePreference("")
        var launches: Int by context.preference(3)
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * With no name, sharedPreferences() gives the file that Preferences objects without a ref read
     * and write, so raw reads and writes here see the same keys.
     */
    private val store = context.sharedPreferences()

    @Test
    fun eachTypeReadsItsDefaultUntilSetThenTheStoredValue() {
        // The type of the default decides how the value is stored and parsed: Int, Long, Double,
        // an enum or a UUID.
        val int = Preferences("int", 7)
        val long = Preferences("long", 5L)
        val double = Preferences("double", 1.5)
        val mode = Preferences("mode", Mode.MANUAL)
        val uuid = Preferences("uuid", UUID(1, 2))
        assertEquals(7, int.get(context))
        assertEquals(Mode.MANUAL, mode.get(context))
        assertEquals(UUID(1, 2), uuid.get(context))

        int.set(context, 42)
        // 1L shl 40 is 1099511627776, outside Int's range, so the Long is checked to round-trip
        // whole.
        long.set(context, 1L shl 40)
        double.set(context, -0.25)
        mode.set(context, Mode.AUTO)
        uuid.set(context, UUID(3, 4))
        assertEquals(42, int.get(context))
        assertEquals(1L shl 40, long.get(context))
        // A delta of 0.0 requires the text round-trip of -0.25 to be exact.
        assertEquals(-0.25, double.get(context), 0.0)
        assertEquals(Mode.AUTO, mode.get(context))
        assertEquals(UUID(3, 4), uuid.get(context))
        // Ints are stored natively, the other numbers as text.
        assertEquals(42, store.getInt("int", 0))
        assertEquals("-0.25", store.getString("double", null))
    }

    @Test
    fun resetGoesBackToTheDefaultAndOnlySetReportsAChange() {
        val changes = mutableListOf<String>()
        // The third argument is called with each value that set writes; reset goes back to the
        // default without calling it.
        val name = Preferences("name", "none", { _, value -> changes += value })
        name.set(context, "Ariel", sync = true)
        name.reset(context)
        assertEquals("none", name.get(context))
        // Only the set is reported: reset changed the stored value to "none" but added nothing to
        // changes.
        assertEquals(listOf("Ariel"), changes)
    }

    @Test
    fun storedValuesOfAnotherFormAreReadOrDropped() {
        // Seeds values written in other forms: an Int as text, unparseable float text, a native
        // Long, an enum name with no constant, and text that is no UUID.
        store.edit().putString("legacyInt", "12").putString("badFloat", "abc").putLong("nativeLong", 9L)
            .putString("oldMode", "RENAMED").putString("badUuid", "not-a-uuid").commit()
        val legacyInt = Preferences("legacyInt", 0)
        assertEquals(12, legacyInt.get(context))
        // The first read rewrites the text as a native int.
        assertEquals(12, store.getInt("legacyInt", 0))
        // Text that doesn't parse gives the default, and the read deletes the key, as the contains
        // check shows.
        assertEquals(2f, Preferences("badFloat", 2f).get(context), 0f)
        assertFalse(store.contains("badFloat"))
        // A value already stored natively as a Long is read as it is.
        assertEquals(9L, Preferences("nativeLong", 0L).get(context))
        // An unknown enum name gives the first constant, not the default.
        assertEquals(Mode.AUTO, Preferences("oldMode", Mode.MANUAL).get(context))
        // Unlike the enum case, an unreadable UUID gives the default.
        assertEquals(UUID(5, 6), Preferences("badUuid", UUID(5, 6)).get(context))
    }

    @Test
    fun booleanToggleFlipsTheStoredValue() {
        // toggle reads the stored value, flips it and writes it, so two toggles from false end at
        // false.
        val flag = BooleanPreferences("flag", false)
        flag.toggle(context)
        assertTrue(flag.get(context))
        flag.toggle(context)
        assertFalse(flag.get(context))
    }

    @Test
    fun optionalValuesReadUndefinedAsNull() {
        // These have no default: an absent key reads as null.
        val double = OptionalDoublePreferences("optDouble")
        val float = OptionalFloatPreferences("optFloat")
        val uuid = OptionalUuidPreferences("optUuid")
        assertNull(double.getOrNull(context))
        assertNull(float.getOrNull(context))
        assertNull(uuid.getOrNull(context))

        double.set(context, 2.5)
        // Infinity is the float's undefined value, so it reads back as null, as the assertion
        // below shows.
        float.set(context, Float.POSITIVE_INFINITY)
        uuid.set(context, UUID(7, 8))
        assertEquals(2.5, double.getOrNull(context)!!, 0.0)
        assertNull(float.getOrNull(context))
        assertEquals(UUID(7, 8), uuid.getOrNull(context))
        // Writing NO_UUID stores the undefined marker, which getOrNull turns into null.
        uuid.set(context, OptionalUuidPreferences.NO_UUID)
        assertNull(uuid.getOrNull(context))
    }

    @Test
    fun collectionsSplitOnTheDelimiterAndSkipWhatTheyCannotRead() {
        // The defaults are returned while the key is absent; items are joined with ";" unless a
        // delimiter is given, as the stored "b;c" later shows.
        val ints = CollectionPreferences(Int::class, "ints", defaultValues = *arrayOf(1, 2))
        assertEquals(listOf(1, 2), ints.getAll(context))
        // "4;x;5;" splits into "4", "x", "5" and "": the two pieces that don't parse as Int are
        // skipped, giving [4, 5].
        store.edit().putString("ints", "4;x;5;").commit()
        assertEquals(listOf(4, 5), ints.getAll(context))
        store.edit().putString("ints", " ;4").commit()
        assertTrue(ints.isEmpty(context))

        // Here an unknown enum name ("GONE") is dropped from the list; a single enum preference
        // instead reads it as the first constant.
        val modes = CollectionPreferences(Mode::class, "modes", delimiter = "|")
        store.edit().putString("modes", "MANUAL|GONE|AUTO").commit()
        assertEquals(listOf(Mode.MANUAL, Mode.AUTO), modes.getAll(context))
    }

    @Test
    fun addingKeepsEachItemOnceAndLast() {
        val names = CollectionPreferences(String::class, "names", defaultValues = *arrayOf("a", "b", "c"))
        // add moves an item already there to the end: [a, b, c] becomes [b, c, a].
        names.add(context, "a")
        assertEquals(listOf("b", "c", "a"), names.getAll(context))
        // Each item of addAll moves "c" to the end or appends it, but the two "d" of one call are
        // both kept: [b, a, c, d, d].
        names.addAll(context, "c", "d", "d")
        assertEquals(listOf("b", "a", "c", "d", "d"), names.getAll(context))
        // "b" is present already, so addIfNotExists leaves the list as it is.
        names.addIfNotExists(context, "b")
        // remove drops every equal item, so both "d" go and [b, a, c] is left before removeIf
        // takes "a".
        names.remove(context, "d")
        names.removeIf(context) { it == "a" }
        assertEquals(listOf("b", "c"), names.getAll(context))
        assertEquals("b;c", store.getString("names", null))
    }

    @Test
    fun collectionQueriesLookAtTheStoredItems() {
        // The queries read the defaults, as nothing is stored under "ids".
        val ids = CollectionPreferences(UUID::class, "ids", defaultValues = *arrayOf(UUID(0, 1), UUID(0, 2)))
        assertTrue(ids.has(context, UUID(0, 1)))
        assertTrue(ids.hasAll(context, UUID(0, 1), UUID(0, 2)))
        assertFalse(ids.hasAll(context, UUID(0, 1), UUID(0, 3)))
        assertTrue(ids.hasAny(context, UUID(0, 3), UUID(0, 2)))
        // With no arguments hasAny is false.
        assertFalse(ids.hasAny(context))
        // The least significant bits are 1 and 2, so no item has more than 2.
        assertTrue(ids.none(context) { it.leastSignificantBits > 2 })
    }

    @Test
    fun delegatedPropertiesLiveInAFileNamedAfterTheirOwner() {
        val account = Account(context)
        assertNull(account.email)
        assertEquals(3, account.launches)
        account.email = "skipper@example.org"
        account.launches = 4
        // The delegates of a class without a ref use a file named after the class's simple name.
        val file = context.sharedPreferences("Account")
        assertEquals("skipper@example.org", file.getString("email", null))
        assertEquals(4, file.getInt("launches", 0))
        // A new instance reads the same file, so the value outlives the object that wrote it.
        assertEquals("skipper@example.org", Account(context).email)

        // Null is stored as the null value, and the null value reads back as null.
        account.email = null
        assertEquals("", file.getString("email", null))
        assertNull(account.email)
    }

    @Test
    fun delegatesReportEachWrittenValue() {
        val seen = mutableListOf<Any?>()
        val holder = object {
            // ref = Account::class puts the anonymous object's values in Account's file; onSet
            // gets each written value, null included.
            var note: String? by context.nullablePreference("-", ref = Account::class, onSet = { seen += it })
            var count: Int by context.preference(0, ref = Account::class, onSet = { seen += it })
        }
        holder.note = "x"
        holder.note = null
        holder.count = 2
        assertEquals(listOf("x", null, 2), seen)
        // "count" sits beside Account's own keys in that file.
        assertEquals(2, context.sharedPreferences("Account").getInt("count", 0))
    }
}
