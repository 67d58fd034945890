/*
 * Converts the JSON response of the info query to and from GetInfoQuery.Data and its Result, which
 * carries app and backend version strings, announcement settings and premium flags. Data reads the
 * required "result" object and hands it to Result through obj(), which opens and closes the nested
 * JSON object. Result then reads each of its thirteen keys by index. Every field is required, so a
 * missing or null key fails the parse instead of producing a partial model.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetInfoQuery

object GetInfoQuery_ResponseAdapter {
    object Data : Adapter<GetInfoQuery.Data> {
        val RESPONSE_NAMES = listOf("result")

        /**
         * result has no nullable() wrapper, so a JSON null value fails inside the object adapter
         * and a missing key fails at result!!.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetInfoQuery.Data {
            var result: GetInfoQuery.Result? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() without buffering suffices because Result never rewinds the reader.
                    0 -> result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetInfoQuery.Data(result = result!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetInfoQuery.Data) {
            writer.name("result")
            // obj() writes the braces around the Result keys, since Result.toJson writes only the
            // names and values.
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<GetInfoQuery.Result> {
        /**
         * Thirteen keys, and each name's position is the number its branch matches; for example
         * "premiumForFree" sits at index 12.
         */
        val RESPONSE_NAMES = listOf("appVersion", "backendVersion", "requiresVersion", "rateItEnabled", "announcementEnabled", "announcementTitle", "announcementIcon", "announcementContent", "announcementOneTime", "announcementActionId", "announcementIsTest", "premiumAdditionalInfo", "premiumForFree")

        /**
         * Each key fills one local. Keys missing from the list are skipped by selectName, a
         * repeated key keeps its last value, and the loop ends once selectName returns -1.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetInfoQuery.Result {
            var appVersion: String? = null
            var backendVersion: String? = null
            var requiresVersion: String? = null
            var rateItEnabled: Boolean? = null
            var announcementEnabled: Boolean? = null
            var announcementTitle: String? = null
            var announcementIcon: String? = null
            var announcementContent: String? = null
            var announcementOneTime: Boolean? = null
            var announcementActionId: String? = null
            var announcementIsTest: Boolean? = null
            var premiumAdditionalInfo: String? = null
            var premiumForFree: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter and BooleanAdapter accept no null, so a JSON null for any of
                    // these keys fails while reading, before the !! checks run.
                    0 -> appVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> backendVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> requiresVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> rateItEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> announcementEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> announcementTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> announcementIcon = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> announcementContent = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> announcementOneTime = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> announcementActionId = StringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> announcementIsTest = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> premiumAdditionalInfo = StringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> premiumForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A key absent from the response leaves its local null and the matching !! throws
            // NullPointerException, so the server must send all thirteen.
            return GetInfoQuery.Result(
                    appVersion = appVersion!!,
                    backendVersion = backendVersion!!,
                    requiresVersion = requiresVersion!!,
                    rateItEnabled = rateItEnabled!!,
                    announcementEnabled = announcementEnabled!!,
                    announcementTitle = announcementTitle!!,
                    announcementIcon = announcementIcon!!,
                    announcementContent = announcementContent!!,
                    announcementOneTime = announcementOneTime!!,
                    announcementActionId = announcementActionId!!,
                    announcementIsTest = announcementIsTest!!,
                    premiumAdditionalInfo = premiumAdditionalInfo!!,
                    premiumForFree = premiumForFree!!
            )
        }

        /**
         * Writes all thirteen keys in the order of RESPONSE_NAMES without braces, which the obj()
         * wrapper in Data adds.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetInfoQuery.Result) {
            writer.name("appVersion")
            StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
            writer.name("backendVersion")
            StringAdapter.toJson(writer, customScalarAdapters, value.backendVersion)
            writer.name("requiresVersion")
            StringAdapter.toJson(writer, customScalarAdapters, value.requiresVersion)
            writer.name("rateItEnabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.rateItEnabled)
            writer.name("announcementEnabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.announcementEnabled)
            writer.name("announcementTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.announcementTitle)
            writer.name("announcementIcon")
            StringAdapter.toJson(writer, customScalarAdapters, value.announcementIcon)
            writer.name("announcementContent")
            StringAdapter.toJson(writer, customScalarAdapters, value.announcementContent)
            writer.name("announcementOneTime")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.announcementOneTime)
            writer.name("announcementActionId")
            StringAdapter.toJson(writer, customScalarAdapters, value.announcementActionId)
            writer.name("announcementIsTest")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.announcementIsTest)
            writer.name("premiumAdditionalInfo")
            StringAdapter.toJson(writer, customScalarAdapters, value.premiumAdditionalInfo)
            writer.name("premiumForFree")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.premiumForFree)
        }
    }
}
