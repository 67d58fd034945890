package com.fenletix.android.commons.mbtiles.model

import java.util.Locale

class MetadataEntry {

	/**
	 * Holds the standard MBTiles keys listed in requiredKeys. Every other key goes to customPairs.
	 */
	private val keyValuePairs = HashMap<String, String>()

	private val customPairs = HashMap<String, String>()

	private val requiredKeys = HashSet<String>()

	/**
	 * Metadata entry of an MBTiles tileset
	 * @param tilesetName Tileset name (defaults to "tilesetDefinedAt-${TIMESTAMP}")
	 * @param tilesetType Type of the data (defaults to TileSetType.BASE_LAYER)
	 * @param tilesetVersion Version number (to distinguish different revisions of the tileset.) (defaults to 0)
	 * @param tilesetDescription textual description of the tileset (defaults to "")
	 * @param tileMimeType Format in which the tiles are saved. (defaults to TileMimeType.JPG)
	 * @param tilesetBounds Bounds of the data, defined as left, bottom, right, top bounding coordinates (defaults to -180,-85,180,85 )
	 * @param attribution Attribution to apply when this tileset is displayed. (defaults to "")
	 * @param generator Generator value stored among the custom metadata (defaults to 2)
	 */
	constructor(tilesetName: String = "tilesetDefinedAt-${System.currentTimeMillis()}",
				tilesetType: TileSetType = TileSetType.BASE_LAYER,
				tilesetVersion: Int = 0,
				tilesetDescription: String = "",
				tileMimeType: TileMimeType = TileMimeType.JPG,
				tilesetBounds: MetadataBounds = MetadataBounds(-180.0, -85.0, 180.0, 85.0),
				attribution: String = "",
				generator: Int = 2) {
		// These keys decide which map addKeyValue and addCustomKeyValue write to. They must be
		// added before the property setters below run.
		requiredKeys.add("name")
		requiredKeys.add("type")
		requiredKeys.add("version")
		requiredKeys.add("description")
		requiredKeys.add("format")
		requiredKeys.add("bounds")
		requiredKeys.add("attribution")
		this.tilesetName = tilesetName
		this.tilesetType = tilesetType
		this.tilesetVersion = tilesetVersion
		this.tilesetDescription = tilesetDescription
		this.tileMimeType = tileMimeType
		this.tilesetBounds = tilesetBounds
		this.attribution = attribution
		// Generator is written to customPairs, so it appears in customKeyValuePairs and not among
		// the required pairs.
		this.generator = generator
	}

	/**
	 * Metadata entry of an MBTiles tileset
	 * @param tilesetName Tileset name (defaults to "tilesetDefinedAt${TIMESTAMP}")
	 * @param tilesetType Type of the data (defaults to TileSetType.BASE_LAYER)
	 * @param tilesetVersion Version number (to distinguish different revisions of the tileset.) (defaults to 0)
	 * @param tilesetDescription textual description of the tileset (defaults to "")
	 * @param tileMimeType Format in which the tiles are saved. (defaults to TileMimeType.JPG)
	 * @param tileSetBoundLeft Bounds of the data (left coordinate),
	 * @param tileSetBoundBottom Bounds of the data (bottom coordinate)
	 * @param tileSetBoundRight Bounds of the data (right coordinate),
	 * @param tileSetBoundTop Bounds of the data (top coordinate)
	 * @param attribution Attribution to apply when this tileset is displayed. (defaults to "")
	 * @param generator Generator value stored among the custom metadata (defaults to 2)
	 */
	constructor(tilesetName: String = "tilesetDefinedAt${System.currentTimeMillis()}",
				tilesetType: TileSetType = TileSetType.BASE_LAYER,
				tilesetVersion: Int = 0,
				tilesetDescription: String = "",
				tileMimeType: TileMimeType = TileMimeType.JPG,
				tileSetBoundLeft: Double,
				tileSetBoundBottom: Double,
				tileSetBoundRight: Double,
				tileSetBoundTop: Double,
				attribution: String = "",
				generator: Int = 2
	) : this(tilesetName, tilesetType, tilesetVersion, tilesetDescription, tileMimeType,
			MetadataBounds(tileSetBoundLeft, tileSetBoundBottom, tileSetBoundRight, tileSetBoundTop),
			attribution, generator
	)

	var tilesetName: String
		get() = keyValuePairs["name"] ?: ""
		set(tilesetName) {
			keyValuePairs["name"] = tilesetName
		}

	/**
	 * @see MetadataEntry.TileSetType
	 */
	var tilesetType: TileSetType
		get() = TileSetType.getTypeFromString(keyValuePairs["type"])
		set(tilesetType) {
			// Stored as the lowercase enum string, such as "baselayer", which getTypeFromString
			// reads back.
			this.keyValuePairs["type"] = tilesetType.toString()
		}

	var tilesetVersion: Int
		get() = keyValuePairs["version"]?.toIntOrNull() ?: 0
		set(tilesetVersion) {
			keyValuePairs["version"] = tilesetVersion.toString()
		}

	var tilesetDescription: String
		get() = keyValuePairs["description"] ?: ""
		set(tilesetDescription) {
			keyValuePairs["description"] = tilesetDescription
		}

	/**
	 * @see MetadataEntry.TileMimeType
	 */
	var tileMimeType: TileMimeType
		get() = TileMimeType.getTypeFromString(keyValuePairs["format"])
		set(tileMimeType) {
			keyValuePairs["format"] = tileMimeType.toString()
		}

	var generator: Int
		get() = customPairs["generator"]?.toIntOrNull() ?: 0
		set(generator) {
			customPairs["generator"] = generator.toString()
		}

	var tilesetBounds: MetadataBounds
		get() = keyValuePairs["bounds"]?.let { MetadataBounds.parse(it) } ?: MetadataBounds(-180.0, -85.0, 180.0, 85.0)
		set(tilesetBounds) {
			keyValuePairs["bounds"] = tilesetBounds.toString()
		}

	var attribution: String
		get() = keyValuePairs["attribution"] ?: ""
		set(attribution) {
			keyValuePairs["attribution"] = attribution
		}

	/**
	 * Exposes the live entry set of the backing map, so later additions show up in it.
	 */
	val customKeyValuePairs: Set<Map.Entry<String, String>>
		get() = customPairs.entries

	val requiredKeyValuePairs: Set<Map.Entry<String, String>>
		get() = keyValuePairs.entries

	/**
	 * Add/replace metadata
 	 */
	fun addKeyValue(name: String, value: String) {
		// A standard key passed here overwrites the value behind the matching property. For
		// example, "bounds" replaces tilesetBounds without any validation.
		if (requiredKeys.contains(name)) {
			keyValuePairs[name] = value
		} else {
			customPairs[name] = value
		}
	}

	/**
	 * Add/replace metadata
	 */
	fun addCustomKeyValue(key: String, value: String): MetadataEntry {
		if (requiredKeys.contains(key)) {
			keyValuePairs[key] = value
		} else {
			customPairs[key] = value
		}
		// Returns this so that calls can be chained.
		return this
	}

	/**
	 * Type of tileset
	 * @see MetadataEntry
	 */
	enum class TileSetType(private val str: String) {
		OVERLAY("overlay"),
		BASE_LAYER("baselayer");

		override fun toString(): String {
			return str
		}

		companion object {

			fun getTypeFromString(strValue: String?): TileSetType {
				// An unknown or null value falls back to BASE_LAYER.
				return TileSetType.values().find { it.str == strValue } ?: BASE_LAYER
			}
		}
	}

	enum class TileMimeType {
		PNG,
		JPG;

		override fun toString(): String {
			// Produces "png" or "jpg". The result depends on the default locale, and the same
			// conversion is used when parsing.
			return name.toLowerCase(Locale.getDefault())
		}

		companion object {

			fun getTypeFromString(format: String?): TileMimeType {
				// An unknown or null format falls back to JPG.
				return TileMimeType.values().find { it.toString() == format } ?: JPG
			}
		}
	}
}
