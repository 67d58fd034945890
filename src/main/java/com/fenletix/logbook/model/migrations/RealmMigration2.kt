/*
 * Upgrades a Realm database to schema version 2, working on each stored class by name through a
 * DynamicRealm. Most fields move with the same three steps: add the new field, copy or convert
 * every object's old value into it with transform, then remove the old field. The removal has to
 * come after the transform, because the transform still reads the old field. Along the way, legacy
 * free-text values are turned into enum names or uppercase identifiers. Every class handled here
 * also gains a nullable deletedAt date.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import com.fenletix.logbook.model.enums.Gender
import com.fenletix.logbook.model.enums.Weather
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date
import java.util.Locale

/**
 * The migration runner supplies the realm, and statusUpdater receives a short progress text before
 * most classes are processed, so a caller can show it to the user. Because each class is fetched
 * with a null-safe call, a class that is missing from the schema is skipped rather than failing.
 */
fun migrateToVersion2(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    // Every block below changes this one schema object, and each block both reads and modifies the
    // data of the realm passed in.
    val schema = realm.schema

    /*******************************************************************************/
    //region Conversation
    statusUpdater("Updating conversations...")
    // The value of androidId is copied into the new required _deviceId field. That copy must run
    // before androidId is removed, otherwise the value would be lost.
    schema.get("Conversation")?.let { schemaConversation ->
        schemaConversation.dump()
                ?.addField("_deviceId", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject ->
                    realmObject.setString("_deviceId", realmObject.getString("androidId"))
                }
                ?.removeField("androidId")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region LogEntry
    statusUpdater("Updating log entries...")
    // Sails, lights, weather and type move to underscore-prefixed string fields. Relative humidity
    // goes from a double to a nullable int by way of a temporary renamed field, and toInt
    // truncates toward zero, so 65.8 becomes 65. Known weather phrases map to Weather names, for
    // example "partially cloudy" becomes SUN_CLOUDS and an empty string becomes UNKNOWN. Any other
    // text, and null, leaves _weather null.
    schema.get("LogEntry")?.let { schemaLogEntry ->
        schemaLogEntry.dump()
                ?.addField("_sails", String::class.java)
                ?.transform { realmObject -> realmObject.setString("_sails", realmObject.getString("sails")) }
                ?.removeField("sails")
                ?.addField("_lights", String::class.java)
                ?.transform { realmObject -> realmObject.setString("_lights", realmObject.getString("lights")) }
                ?.removeField("lights")
                ?.renameField("relativeHumidity", "relativeHumidityOld")
                ?.addField("relativeHumidity", Int::class.java)
                ?.setNullable("relativeHumidity", true)
                ?.transform { realmObject ->
                    realmObject.setInt("relativeHumidity", realmObject.getDouble("relativeHumidityOld").toInt())
                }
                ?.removeField("relativeHumidityOld")
                ?.addField("_weather", String::class.java)
                ?.transform { realmObject ->
                    realmObject.getString("weather")?.also { weather ->
                        when (weather) {
                            "partially rain" -> realmObject.setString("_weather", Weather.SUN_RAIN.name)
                            "rain" -> realmObject.setString("_weather", Weather.RAIN.name)
                            "clouds" -> realmObject.setString("_weather", Weather.CLOUDS.name)
                            "sunny" -> realmObject.setString("_weather", Weather.SUN.name)
                            "partially cloudy" -> realmObject.setString("_weather", Weather.SUN_CLOUDS.name)
                            "fog" -> realmObject.setString("_weather", Weather.FOG.name)
                            "storm" -> realmObject.setString("_weather", Weather.THUNDER.name)
                            "rain/snow" -> realmObject.setString("_weather", Weather.RAIN_SNOW.name)
                            "" -> realmObject.setString("_weather", Weather.UNKNOWN.name)
                            else -> realmObject.setNull("_weather")
                        }
                    } ?: realmObject.setNull("_weather")
                }
                ?.removeField("weather")
                ?.addField("_type", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject -> realmObject.setString("_type", realmObject.getString("type")) }
                ?.removeField("type")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region MapOverlay
    schema.get("MapOverlay")?.let { schemaMapOverlay ->
        schemaMapOverlay.dump()
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region MapServer
    statusUpdater("Updating map servers...")
    // _type is added as required and indexed, which supports lookups by type. A null mirrors value
    // is stored as an empty string so that it fits the required _mirrors field. The existing
    // retina field is switched to required.
    schema.get("MapServer")?.let { schemaMapServer ->
        schemaMapServer.dump()
                ?.addField("_type", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                ?.transform { realmObject -> realmObject.setString("_type", realmObject.getString("type")) }
                ?.removeField("type")
                ?.addField("_mirrors", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject -> realmObject.setString("_mirrors", realmObject.getString("mirrors") ?: "") }
                ?.removeField("mirrors")
                ?.setRequired("retina", true)
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region Message
    statusUpdater("Updating messages...")
    // The message type is copied unchanged into the required _type field before the old type field
    // is dropped.
    schema.get("Message")?.let { schemaMessage ->
        schemaMessage.dump()
                ?.addField("_type", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject -> realmObject.setString("_type", realmObject.getString("type")) }
                ?.removeField("type")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region Person
    statusUpdater("Updating people...")
    // Gender moves to the required _gender string field, which takes the converted value of each
    // person.
    schema.get("Person")?.let { schemaPerson ->
        schemaPerson.dump()
                ?.addField("_gender", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject ->
                    val genderStr = realmObject.getString("gender")
                    // A null gender falls back to MALE. Any other value is only uppercased with
                    // Locale.ROOT, so "female" becomes "FEMALE" whatever the device locale, and
                    // the result is not checked against Gender.
                    val gender = genderStr?.toUpperCase(Locale.ROOT) ?: Gender.MALE.name
                    // This store happens inside transform, so it runs once for each Person object
                    // before the old gender field is removed.
                    realmObject.setString("_gender", gender)
                }
                ?.removeField("gender")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region PointOfInterest
    statusUpdater("Updating POIs...")
    // Icon names are uppercased with Locale.ROOT. One legacy spelling is also given the underscore
    // that it lacks: "poi_marker_administrativeboundary" becomes
    // "POI_MARKER_ADMINISTRATIVE_BOUNDARY". Every other name is just uppercased.
    schema.get("PointOfInterest")?.let { schemaPointOfInterest ->
        schemaPointOfInterest.dump()
                ?.addField("_icon", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject ->
                    realmObject.setString("_icon", when (realmObject.getString("icon").toUpperCase(Locale.ROOT)) {
                        "POI_MARKER_ADMINISTRATIVEBOUNDARY" -> "POI_MARKER_ADMINISTRATIVE_BOUNDARY"
                        else -> realmObject.getString("icon").toUpperCase(Locale.ROOT)
                    })
                }
                ?.removeField("icon")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region Trip
    statusUpdater("Updating trips...")
    // Trip gains two self-referencing link fields. firstTrip is added but never filled here, so it
    // stays unset on existing trips. Each trip's previousTrip link is copied into _previousTrip
    // before previousTrip is removed.
    schema.get("Trip")?.let { schemaTrip ->
        schemaTrip.dump()
                .addRealmObjectField("firstTrip", schemaTrip)
                ?.addRealmObjectField("_previousTrip", schemaTrip)
                ?.transform { realmObject ->
                    realmObject.setObject("_previousTrip", realmObject.getObject("previousTrip"))
                }
                ?.removeField("previousTrip")
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion

    /*******************************************************************************/
    //region Yacht
    statusUpdater("Updating vessels...")
    // The vessel type moves to the required _type field. Then each listed optional text field is
    // rewritten in place so that a null becomes an empty string, for example a null imo becomes
    // "". Each transform is a separate pass over all Yacht objects.
    schema.get("Yacht")?.let { schemaYacht ->
        schemaYacht.dump()
                ?.addField("_type", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { realmObject -> realmObject.setString("_type", realmObject.getString("type")) }
                ?.removeField("type")
                ?.transform { realmObject -> realmObject.setString("brand", realmObject.getString("brand") ?: "") }
                ?.transform { realmObject -> realmObject.setString("regno", realmObject.getString("regno") ?: "") }
                ?.transform { realmObject -> realmObject.setString("port", realmObject.getString("port") ?: "") }
                ?.transform { realmObject -> realmObject.setString("imo", realmObject.getString("imo") ?: "") }
                ?.transform { realmObject -> realmObject.setString("owner", realmObject.getString("owner") ?: "") }
                ?.transform { realmObject -> realmObject.setString("operator", realmObject.getString("operator") ?: "") }
                ?.transform { realmObject -> realmObject.setString("hullType", realmObject.getString("hullType") ?: "") }
                ?.transform { realmObject -> realmObject.setString("engineBrand", realmObject.getString("engineBrand") ?: "") }
                ?.transform { realmObject -> realmObject.setString("engineModel", realmObject.getString("engineModel") ?: "") }
                ?.transform { realmObject -> realmObject.setString("engineType", realmObject.getString("engineType") ?: "") }
                ?.transform { realmObject -> realmObject.setString("engineDriveType", realmObject.getString("engineDriveType")
                        ?: "") }
                ?.transform { realmObject -> realmObject.setString("displacement", realmObject.getString("displacement")
                        ?: "") }
                ?.addField("deletedAt", Date::class.java)
    }
    //endregion
}
