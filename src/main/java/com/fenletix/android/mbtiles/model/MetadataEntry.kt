/*
 * Holds MBTiles metadata as text: the standard keys live in one map and every other key in a
 * second map. The typed properties only convert to and from those strings, so a value added
 * through addKeyValue is read back through the matching property. Reads fall back to a default
 * when a key is missing or does not parse.
 */
package com.fenletix.android.mbtiles.model

import java.util.Locale

/**
 * Metadata entry of an MBTiles tileset: the standard keys (name, type, version, description,
 * format, bounds, attribution) and custom ones (e.g. generator).
 */
class MetadataEntry(
	name: String = "tilesetDefinedAt-${System.currentTimeMillis()}",
	type: TileSetType = TileSetType.BASE_LAYER,
	version: Int = 0,
	description: String = "",
	format: TileMimeType = TileMimeType.JPG,
	bounds: MetadataBounds = MetadataBounds(-180.0, -85.0, 180.0, 85.0),
	attribution: String = "",
	generator: Int = 2
) {
	/**
	 * Decides which map addKeyValue writes to; the properties use these same key strings.
	 */
	private val requiredKeys = setOf("name", "type", "version", "description", "format", "bounds", "attribution")

	private val keyValuePairs = HashMap<String, String>()

	private val customPairs = HashMap<String, String>()

	var tilesetName: String
		get() = keyValuePairs["name"] ?: ""
		set(value) {
			keyValuePairs["name"] = value
		}

	var tilesetType: TileSetType
		get() = TileSetType.getTypeFromString(keyValuePairs["type"])
		set(value) {
			keyValuePairs["type"] = value.toString()
		}

	var tilesetVersion: Int
		get() = keyValuePairs["version"]?.toIntOrNull() ?: 0
		set(value) {
			keyValuePairs["version"] = value.toString()
		}

	var tilesetDescription: String
		get() = keyValuePairs["description"] ?: ""
		set(value) {
			keyValuePairs["description"] = value
		}

	var tileMimeType: TileMimeType
		get() = TileMimeType.getTypeFromString(keyValuePairs["format"])
		set(value) {
			keyValuePairs["format"] = value.toString()
		}

	var tilesetBounds: MetadataBounds
		get() = keyValuePairs["bounds"]?.let { MetadataBounds.parse(it) } ?: MetadataBounds(-180.0, -85.0, 180.0, 85.0)
		set(value) {
			keyValuePairs["bounds"] = value.toString()
		}

	var attribution: String
		get() = keyValuePairs["attribution"] ?: ""
		set(value) {
			keyValuePairs["attribution"] = value
		}

	/**
	 * The constructor defaults this to 2, yet it reads as 0 when the entry is missing or is not an
	 * integer.
	 */
	var generator: Int
		get() = customPairs["generator"]?.toIntOrNull() ?: 0
		set(value) {
			customPairs["generator"] = value.toString()
		}

	/**
	 * Must stay below the map declarations, because properties initialise in order and these
	 * setters write into the maps.
	 */
	init {
		tilesetName = name
		tilesetType = type
		tilesetVersion = version
		tilesetDescription = description
		tileMimeType = format
		tilesetBounds = bounds
		this.attribution = attribution
		this.generator = generator
	}

	/**
	 * Live views of the maps, so they show later changes.
	 */
	val requiredKeyValuePairs: Set<Map.Entry<String, String>>
		get() = keyValuePairs.entries

	val customKeyValuePairs: Set<Map.Entry<String, String>>
		get() = customPairs.entries

	/** Adds or replaces a metadata value; a standard key replaces the matching property. */
	fun addKeyValue(name: String, value: String) {
		if (name in requiredKeys) keyValuePairs[name] = value else customPairs[name] = value
	}

	/** Adds or replaces a metadata value, returning this for chaining. */
	fun addCustomKeyValue(key: String, value: String): MetadataEntry = apply { addKeyValue(key, value) }

	/** Type of tileset */
	enum class TileSetType(private val str: String) {
		OVERLAY("overlay"),
		BASE_LAYER("baselayer");

		override fun toString(): String = str

		companion object {
			/** An unknown or null value falls back to BASE_LAYER. */
			fun getTypeFromString(strValue: String?): TileSetType = entries.find { it.str == strValue } ?: BASE_LAYER
		}
	}

	enum class TileMimeType {
		PNG,
		JPG;

		/**
		 * A fixed locale keeps the stored text the same on every device; an uppercase "PNG" does
		 * not match on reading and falls back to JPG.
		 */
		override fun toString(): String = name.lowercase(Locale.US)

		companion object {
			/** An unknown or null format falls back to JPG. */
			fun getTypeFromString(format: String?): TileMimeType = entries.find { it.toString() == format } ?: JPG
		}
	}
}
