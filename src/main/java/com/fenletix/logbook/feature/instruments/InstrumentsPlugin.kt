/*
 * Sets up the instruments feature when the dependency graph constructs this singleton. The init
 * block fills shared registries: a navigation destination, an indicator, a cell deserializer, grid
 * and compass part deserializers, a cell renderer and a Realm migration. The JSON readers for
 * parts and cells share the `parse` helper, which turns a child node back into JSON text and reads
 * it as the requested type. `schema` adds `HistoryData` to the Realm setup. `prepare` later turns
 * on history collection and removes obsolete screen-setting preferences off the main thread.
 */
package com.fenletix.logbook.feature.instruments

import android.content.Context
import androidx.navigation.toRoute
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fenletix.android.feature.instruments.data.CellDeserializer
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.instruments.concerns.HistoryDataCollectorConcern
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.data.PartDeserializer
import com.fenletix.logbook.feature.instruments.realm.HistoryData
import com.fenletix.logbook.feature.instruments.realm.migrateRemoveAllHistoryData
import com.fenletix.logbook.feature.instruments.ui.AlarmLEDIndicator
import com.fenletix.logbook.feature.instruments.ui.InstrumentCell
import com.fenletix.logbook.feature.instruments.ui.InstrumentReference
import com.fenletix.logbook.feature.instruments.ui.InstrumentView
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.types.TypedRealmObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * Being a singleton, the registrations in `init` run once per component rather than once per
 * injection site, so the global registries are not filled repeatedly.
 */
@Singleton
class InstrumentsPlugin @Inject constructor(
	@ApplicationContext private val context: Context,
	private val historyDataCollector: HistoryDataCollectorConcern,
) : Plugin, PluginPrepare, RealmPlugin {

	/**
	 * Realm model classes this plugin contributes; only `HistoryData` is declared, and it is the
	 * data the migration registered in `init` works on.
	 */
	override val schema: Set<KClass<out TypedRealmObject>> =
		setOf(
			HistoryData::class,
		)

	@Inject
	override fun register() {
		// The `super<Plugin>` qualifier runs the `Plugin` interface's implementation rather than
		// one from the other supertypes.
		super<Plugin>.register()
	}

	/**
	 * Registration happens in the constructor, so the registries are complete as soon as Hilt
	 * creates the instance, before `register` or `prepare` are called.
	 */
	init {
        // The destination is keyed by the route class; `toRoute` rebuilds the typed
        // `InstrumentReference` from the back-stack entry's arguments before the view is composed.
        NavigationGraph.graph[InstrumentReference::class] = { screenContext, entry ->
            screenContext.InstrumentView(entry.toRoute<InstrumentReference>())
        }
        // In the cell deserializer below, text without a colon is used whole as the name, so "A"
        // and "x:A" both look up "A", while "x:y:A" looks up "y:A"; a name that matches no
        // `Instrument` entry yields null.
        InstrumentsRegistry.registerIndicator(1) { AlarmLEDIndicator() }
        // Cell value is "<prefix>:<InstrumentName>"; the part after the first ':' names the instrument
        CellDeserializer.register(Instrument::class) { n ->
            n.asText().split(":", limit = 2).lastOrNull()?.let { name ->
                Instrument.entries.firstOrNull { it.name == name }
            }
        }

        // Part Deserializers - Grid
        registerGridPartDeserializer()

        // Part Deserializers - Compass
        registerCompassPartDeserializer()

        // Renderer paired with the deserializer above under the same `Instrument` key; a cell of
        // any other type falls through the safe cast and yields null instead of a view.
        InstrumentsRegistry.registerCell(Instrument::class) { cell ->
            (cell as? Instrument)?.let { instrument ->
                InstrumentCell(instrument = instrument)
            }
        }

        // The function reference is collected here and applied by the migration machinery, not run
        // at this point.
        RealmMigrationCollection.register(::migrateRemoveAllHistoryData)
    }

    /**
     * Besides the preference cleanup, this turns on the history collector, so history is only
     * collected once the plugin has been prepared.
     */
    override suspend fun prepare() {
        // SharedPreferences may touch disk when first loaded, so the work is moved to the IO
        // dispatcher; `apply` then writes asynchronously, and removing a key that is absent is
        // harmless.
        withContext(Dispatchers.IO) {
            historyDataCollector.isEnabled = true

            // Remove screen settings
            context.sharedPreferences().edit()
                .remove("screenSettingsCompass")
                .remove("screenSettingsNavigation")
                .remove("screenSettingsStartline")
                .remove("screenSettingsWind")
                .apply()
        }
    }

    /**
     * For the grid layout lists, a missing or non-array field becomes an empty list, and Jackson's
     * `asInt` maps non-numeric elements to 0, so `["2","x"]` gives [2, 0]. `expand` is true when
     * the key is absent or cannot be read as a boolean. Each of the 48 cell slots is null when its
     * key is absent.
     */
    private fun registerGridPartDeserializer() {
        // Registered by class so the part reader can pick this builder when it meets a grid part.
        PartDeserializer.register(GridPart::class) { node ->
            GridPart(
                // @formatter:off
					condition = node.get("condition").textValue(),
                    rows = (node.get("rows") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    expand = node.get("expand")?.asBoolean(true) ?: true,
                    row1Cols = (node.get("row1Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row2Cols = (node.get("row2Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row3Cols = (node.get("row3Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row4Cols = (node.get("row4Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row5Cols = (node.get("row5Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row6Cols = (node.get("row6Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row7Cols = (node.get("row7Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row8Cols = (node.get("row8Cols") as? ArrayNode)?.map { it.asInt() }.orEmpty(),
                    row1Col1 = node.parse("row1Col1"),
                    row1Col2 = node.parse("row1Col2"),
                    row1Col3 = node.parse("row1Col3"),
                    row1Col4 = node.parse("row1Col4"),
                    row1Col5 = node.parse("row1Col5"),
                    row1Col6 = node.parse("row1Col6"),
                    row2Col1 = node.parse("row2Col1"),
                    row2Col2 = node.parse("row2Col2"),
                    row2Col3 = node.parse("row2Col3"),
                    row2Col4 = node.parse("row2Col4"),
                    row2Col5 = node.parse("row2Col5"),
                    row2Col6 = node.parse("row2Col6"),
                    row3Col1 = node.parse("row3Col1"),
                    row3Col2 = node.parse("row3Col2"),
                    row3Col3 = node.parse("row3Col3"),
                    row3Col4 = node.parse("row3Col4"),
                    row3Col5 = node.parse("row3Col5"),
                    row3Col6 = node.parse("row3Col6"),
                    row4Col1 = node.parse("row4Col1"),
                    row4Col2 = node.parse("row4Col2"),
                    row4Col3 = node.parse("row4Col3"),
                    row4Col4 = node.parse("row4Col4"),
                    row4Col5 = node.parse("row4Col5"),
                    row4Col6 = node.parse("row4Col6"),
                    row5Col1 = node.parse("row5Col1"),
                    row5Col2 = node.parse("row5Col2"),
                    row5Col3 = node.parse("row5Col3"),
                    row5Col4 = node.parse("row5Col4"),
                    row5Col5 = node.parse("row5Col5"),
                    row5Col6 = node.parse("row5Col6"),
                    row6Col1 = node.parse("row6Col1"),
                    row6Col2 = node.parse("row6Col2"),
                    row6Col3 = node.parse("row6Col3"),
                    row6Col4 = node.parse("row6Col4"),
                    row6Col5 = node.parse("row6Col5"),
                    row6Col6 = node.parse("row6Col6"),
                    row7Col1 = node.parse("row7Col1"),
                    row7Col2 = node.parse("row7Col2"),
                    row7Col3 = node.parse("row7Col3"),
                    row7Col4 = node.parse("row7Col4"),
                    row7Col5 = node.parse("row7Col5"),
                    row7Col6 = node.parse("row7Col6"),
                    row8Col1 = node.parse("row8Col1"),
                    row8Col2 = node.parse("row8Col2"),
                    row8Col3 = node.parse("row8Col3"),
                    row8Col4 = node.parse("row8Col4"),
                    row8Col5 = node.parse("row8Col5"),
                    row8Col6 = node.parse("row8Col6"),
                    // @formatter:on
                )
        }
    }

    /**
     * Cell-like fields go through `parse` and are null when their key is absent. The flags and
     * numbers use Jackson's lenient conversions: `asBoolean` treats the text "true" as true and
     * anything unreadable as false, and `asInt` turns "12" into 12 and non-numeric text into 0.
     */
    private fun registerCompassPartDeserializer() {
        // Registered by class, like the grid builder, so each part kind has its own entry.
        PartDeserializer.register(CompassPart::class) { node ->
            CompassPart(
                // @formatter:off
                    condition = node.get("condition").textValue(),
                    top = node.parse("top"),
                    right = node.parse("right"),
                    bottom = node.parse("bottom"),
                    left = node.parse("left"),
                    primary = node.parse("primary"),
                    blue = node.parse("blue"),
                    red = node.parse("red"),
                    background = node.parse("background"),
                    angularGrid = node.get("angularGrid").asBoolean(),
                    radialGrid = node.get("radialGrid").asInt(),
                    pieCut = node.get("pieCut").asInt(),
                    targetA = node.parse("targetA"),
                    targetB = node.parse("targetB"),
                    rotateBackground = node.get("rotateBackground").asBoolean(),
                    buttonTopLeft = node.parse("buttonTopLeft"),
                    buttonTopRight = node.parse("buttonTopRight"),
                    buttonBottomLeft = node.parse("buttonBottomLeft"),
                    buttonBottomRight = node.parse("buttonBottomRight"),
                // @formatter:on
            )
        }
    }

    /**
     * `reified` is needed so `T::class` is known inside the inline body. An absent key gives null
     * before any parsing. A present node is written back to JSON text with `toString` and read
     * again as `T` through `fromJsonOrNull`.
     */
    private inline fun <reified T : Any> JsonNode.parse(name: String): T? =
        get(name)?.toString()
            ?.let { it.fromJsonOrNull(T::class) }

}
