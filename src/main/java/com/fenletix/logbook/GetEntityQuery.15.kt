package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import java.util.Date

/**
 * Passes Data through unchanged as its own wrapped result type. Lookup is by a single entity id,
 * and the response can be any Node subtype.
 */
class GetEntityQuery(val id: String) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    override fun operationName(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * can be an exact type, or an interface or union type
     */
    data class Result(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asDevice: AsDevice?,
        val asLogEntry: AsLogEntry?,
        val asMapOverlay: AsMapOverlay?,
        val asMapServer: AsMapServer?,
        val asPerson: AsPerson?,
        val asPointOfInterest: AsPointOfInterest?,
        val asTrip: AsTrip?,
        val asYacht: AsYacht?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is valid only because index 1 was built with forCustomType. Changing
                // that entry to another factory would make this line fail at runtime.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                // A null fragment is passed through, so only the matching type's fields get
                // written. Writing happens in the same order in which invoke() reads the
                // fragments.
                writer.writeFragment(asDevice?.marshaller())
                writer.writeFragment(asLogEntry?.marshaller())
                writer.writeFragment(asMapOverlay?.marshaller())
                writer.writeFragment(asMapServer?.marshaller())
                writer.writeFragment(asPerson?.marshaller())
                writer.writeFragment(asPointOfInterest?.marshaller())
                writer.writeFragment(asTrip?.marshaller())
                writer.writeFragment(asYacht?.marshaller())
            }
        }

        companion object {
            /**
             * The index of each entry is fixed by marshaller() and invoke(). Indices 0 to 2 are
             * the common Node fields, and 3 to 10 are one fragment per concrete type. If an entry
             * is inserted or reordered, both readers and writers must change with it.
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Device")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LogEntry")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MapOverlay")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MapServer")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Person")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PointOfInterest")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Trip")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Yacht"))))
            )

            /**
             * Reads fields in the same order as RESPONSE_FIELDS. Each type-conditioned fragment is
             * built only when __typename matches its condition, so at most one of the asX
             * properties is non-null and the others are null.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                    reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?,
                    reader.readFragment(RESPONSE_FIELDS[3], ResponseReader.ObjectReader<AsDevice> { reader -> AsDevice(reader) }) as AsDevice?,
                    reader.readFragment(RESPONSE_FIELDS[4], ResponseReader.ObjectReader<AsLogEntry> { reader -> AsLogEntry(reader) }) as AsLogEntry?,
                    reader.readFragment(RESPONSE_FIELDS[5], ResponseReader.ObjectReader<AsMapOverlay> { reader -> AsMapOverlay(reader) }) as AsMapOverlay?,
                    reader.readFragment(RESPONSE_FIELDS[6], ResponseReader.ObjectReader<AsMapServer> { reader -> AsMapServer(reader) }) as AsMapServer?,
                    reader.readFragment(RESPONSE_FIELDS[7], ResponseReader.ObjectReader<AsPerson> { reader -> AsPerson(reader) }) as AsPerson?,
                    reader.readFragment(RESPONSE_FIELDS[8], ResponseReader.ObjectReader<AsPointOfInterest> { reader -> AsPointOfInterest(reader) }) as AsPointOfInterest?,
                    reader.readFragment(RESPONSE_FIELDS[9], ResponseReader.ObjectReader<AsTrip> { reader -> AsTrip(reader) }) as AsTrip?,
                    reader.readFragment(RESPONSE_FIELDS[10], ResponseReader.ObjectReader<AsYacht> { reader -> AsYacht(reader) }) as AsYacht?
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper { reader -> Result(reader) }
            }
        }
    }

    data class Data(
        val result: Result?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // A null result writes a null object for the "result" key, so a missing entity
            // survives a write-then-read round trip.
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller()) }
        }

        companion object {
            /**
             * The response key is "result" but the schema field is "get". This alias lets the
             * parsed field be exposed as Data.result even though the query document selects
             * get(...).
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                ResponseField.forObject(
                    "result",
                    "get",
                    mapOf(
                        "type" to mapOf("kind" to "Variable", "variableName" to "type"),
                        "id" to mapOf("kind" to "Variable", "variableName" to "id")
                    ),
                    true,
                    null
                )
            )

            /**
             * result stays null when the server returns null for get. The field is declared
             * nullable, so this is not treated as an error.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> Result(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }
        }
    }

    companion object {
        /**
         * The selection sets here must stay in step with RESPONSE_FIELDS and the AsX classes. A
         * field requested here but not mapped there is ignored, and a field mapped there but not
         * requested here reads as absent. The ${'$'} escapes produce a literal dollar sign in the
         * GraphQL text, because Kotlin raw strings have no backslash escapes.
         */
        val QUERY_DOCUMENT: String =
            """query getEntity(${'$'}type: String!, ${'$'}id: String!) {
  get(type: ${'$'}type, id: ${'$'}id) {
    __typename
    id
    deletedAt
    ... on Device {
      deviceId
      ownerId
      owner {
        __typename
        id
        firstname
        lastname
        color
        viewer {
          __typename
          notificationClients {
            __typename
            id
            name
            userAgent
            owner {
              __typename
              id
              firstname
              lastname
              color
            }
            browser
          }
        }
      }
      viewer {
        __typename
        hwVersion
        bootloaderVersion
        bootloaderSigSha256
        platform
        platformVersion
        incrementalVersion
        vendor
        model
        modelNo
        fingerprint
        device
        baseband
        codename
        codenameNo
        hardware
        tags
        bootloaderVersionNo
      }
    }
    ... on LogEntry {
      date
      deviceId
      tripId
      type
      creatorId
      age
      duration
      message
      loc
      accuracy
      altitude
      speed
      connection
      networks
      pois
      viewer {
        __typename
        mockPlaceId
        placeIsMocked
        isOnline
        dewpoint
        precipitation
        precipitationUnit
        temperature
        temperatureUnit
        summary
        icon
        clouds
        rain
        snow
        weatherDescription
        sensor {
          __typename
          name
          values {
            __typename
            value
            unit
          }
        }
        place {
          __typename
          address
          countryCodeIso2
          streetNumber
          streetName
          postalCode
          city
          region
          country
        }
        mockForecast {
          __typename
          summary
          icon
          precipitation
          precipitationUnit
          temperature
          temperatureUnit
          clouds
          rain
          snow
          weatherDescription
        }
      }
    }
    ... on MapOverlay {
      label
      name
      tile_url
      subdomains
      map_bounds
      viewer {
        __typename
        folderId
      }
    }
    ... on MapServer {
      name
      tile_url
      subdomains
      viewer {
        __typename
        retina
        subdomains
      }
    }
    ... on Person {
      firstname
      lastname
      color
      viewer {
        __typename
        email
        locale
      }
    }
    ... on PointOfInterest {
      loc
      accuracy
      message
      ownerId
      tripId
      fromEntryId
    }
    ... on Trip {
      from
      to
      color
      ownerId
      viewer {
        __typename
        url
        isEditable
        isDeletable
        isHiddenMap
      }
    }
    ... on Yacht {
      sensorName
    }
  }
}"""

        /**
         * "getEntity" must match the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getEntity"
        }
    }
}
