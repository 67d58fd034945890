package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.fenletix.android.network.apolloInstantTypeAdapter
import com.fenletix.android.network.apolloLocalDateTypeAdapter
import com.fenletix.android.network.apolloUuidTypeAdapter
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.UUID
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

// The scalar adapters are registered as NetworkModule.provideApolloClient registers them.
class FetchNewMeteosQueryTest {

    private val adapters = CustomScalarAdapters.Builder()
        .add(GraphQLID.type, apolloUuidTypeAdapter)
        .add(UUID.type, apolloUuidTypeAdapter)
        .add(Instant.type, apolloInstantTypeAdapter)
        .add(LocalDate.type, apolloLocalDateTypeAdapter)
        .build()

    private val query = FetchNewMeteosQuery(since = Date(0), skip = 0, limit = 50)

    private fun parse(json: String) = query.parseJsonResponse(Buffer().writeUtf8(json).jsonReader(), adapters)

    private val meteoId = "6f1c2a8e-3b4d-4c5e-9f60-7a8b9c0d1e2f"

    @Test
    fun aMeteoNodeIsParsedWithItsFragmentFields() {
        val response = parse(
            """{"data":{"result":{"totalCount":1,"nodes":[{"__typename":"Meteo","id":"$meteoId",
               "originId":null,"name":"GFS","url":"https://meteo.example/{z}","grid":0.25,"source":"noaa",
               "models":null,"updateInterval":6,"stepInterval":3,"forecastInterval":null,"isPublic":true,
               "isSystem":false,"zoomMin":2,"zoomMax":null,"latStart":-10.5,"latEnd":null,"lngStart":null,
               "lngEnd":20.0,"attribution":null,"createdAt":"2024-03-05T10:15:30.000Z",
               "updatedAt":"2024-03-05T12:15:30.000+02:00","deletedAt":null}]}}}"""
        )
        assertFalse(response.hasErrors())
        val result = response.data!!.result!!
        assertEquals(1, result.totalCount)
        val node = result.nodes.single()
        assertEquals("Meteo", node.__typename)
        assertEquals(java.util.UUID.fromString(meteoId), node.id)
        val meteo = node.onMeteo!!
        assertEquals("GFS", meteo.name)
        assertEquals(0.25, meteo.grid!!, 0.0)
        assertEquals(6, meteo.updateInterval)
        assertNull(meteo.forecastInterval)
        assertTrue(meteo.isPublic)
        assertFalse(meteo.isSystem)
        assertEquals(-10.5, meteo.latStart!!, 0.0)
        assertNull(meteo.originId)
        // Both instants name the same moment, one in UTC and one with an offset.
        val expected = Date.from(java.time.Instant.parse("2024-03-05T10:15:30Z"))
        assertEquals(expected, meteo.createdAt)
        assertEquals(expected, meteo.updatedAt)
        assertNull(meteo.deletedAt)
    }

    @Test
    fun anotherTypeKeepsTypenameAndIdButNoMeteoFields() {
        val node = parse(
            """{"data":{"result":{"nodes":[{"__typename":"MapServer","id":"$meteoId"}],"totalCount":1}}}"""
        ).data!!.result!!.nodes.single()
        assertEquals("MapServer", node.__typename)
        assertEquals(java.util.UUID.fromString(meteoId), node.id)
        assertNull(node.onMeteo)
    }

    @Test
    fun aNullResultGivesDataWithoutResult() {
        assertNull(parse("""{"data":{"result":null}}""").data!!.result)
    }

    @Test(expected = IllegalStateException::class)
    fun aNodeWithoutTypenameIsRejected() {
        parse("""{"data":{"result":{"nodes":[{"id":"$meteoId"}],"totalCount":1}}}""")
    }
}
