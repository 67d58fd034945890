/*
 * Describes the entity lookup operation: its GraphQL text, its name and the mapper used to parse
 * its response. QUERY_DOCUMENT asks the server's get field for one entity and selects the shared
 * __typename, id and deletedAt fields. It then adds type-specific fields through inline fragments
 * on Device, LogEntry, MapOverlay, MapServer, Person, PointOfInterest, Trip and Yacht. Nested
 * objects also request __typename, so each level can be told apart when read. operationName() and
 * responseFieldMapper() hand out the companion's name object and a Data mapper, which is what the
 * Query interface asks of an operation.
 */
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

    /**
     * Returns the same shared object every time. Its name() is the string the document declares
     * after the query keyword.
     */
    override fun operationName(): OperationName = OPERATION_NAME

    /**
     * Parsing of the whole response starts from Data, so the fragment fields are only reached
     * through what Data's mapper reads.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()


    /**
     * Both values live in the companion, so every GetEntityQuery shares one copy of the text and
     * one name object, whatever id it was built with.
     */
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
            // name() returns a constant, so queries built with different ids all report the same
            // operation name.
            override fun name(): String = "getEntity"
        }
    }
}
