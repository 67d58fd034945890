/*
 * Feeds hand-written JSON through FetchNewTripsQuery.parse and checks the generated readers'
 * output field by field. parse wraps the given nodes in a SimpleConnection with totalCount 7. It
 * reads that connection with scalar adapters for the UUID and INSTANT custom types, then unwraps
 * data and result with !!, so a missing one fails the test. One test covers a Trip node, where the
 * asTrip fragment is filled. The other covers a node of another __typename, where only the shared
 * id and deletedAt are read.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.fenletix.logbook.type.CustomType
import java.time.Instant
import java.util.Date
import java.util.UUID
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The old Apollo 2 FetchNewTripsQuery reads a page of the server's response with its own readers, the way
 * TripsSynchronization pulls trips: it takes result.nodes and result.totalCount, and keeps only nodes whose
 * asTrip is set.
 */
class FetchNewTripsQueryTest {

    // The old code's own UUID and Instant adapters (net/NetworkHelper.kt) are not in the build yet, so plain
    // ones stand in for them; the query's readers are what is under test.
    private fun <T : Any> adapter(parse: (String) -> T) = object : CustomTypeAdapter<T> {
        // The raw scalar's text goes to the parser, so a JSON string such as an ISO timestamp
        // arrives as plain text.
        override fun decode(value: CustomTypeValue<*>): T = parse(value.value.toString())
        // Only needed to complete the interface; reading a response never encodes, and this writes
        // the value's text back as a GraphQL string.
        override fun encode(value: T): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())
    }

    /**
     * INSTANT goes through Instant.parse into a java.util.Date, so "2020-03-15T10:00:00.000Z" and
     * "2020-03-15T10:00:00Z" give equal Dates.
     */
    private val adapters = ScalarTypeAdapters(mapOf(
            CustomType.UUID to adapter(UUID::fromString),
            CustomType.INSTANT to adapter { Date.from(Instant.parse(it)) }))

    private val groupId = UUID.fromString("00000000-0000-0000-0000-000000000001")
    private val skipperId = UUID.fromString("00000000-0000-0000-0000-000000000002")
    private val crewId = UUID.fromString("00000000-0000-0000-0000-000000000003")

    /**
     * totalCount is fixed at 7 so the first test can tell it apart from the single node actually
     * sent.
     */
    private fun parse(nodes: String) = FetchNewTripsQuery(Date(0), 0, 1000)
            .parse("""{"data":{"result":{"__typename":"SimpleConnection","nodes":[$nodes],"totalCount":7}}}""".encodeUtf8(), adapters)
            .data!!.result!!

    @Test
    fun aTripNodeIsMappedWithTheFieldsTheSyncReads() {
        // The JSON holds every Trip field the assertions read and the rest besides, with null in
        // firstMateId, closingTimestamp and the other optional ids.
        val result = parse("""{"__typename":"Trip","id":"t1","deletedAt":null,"groupId":"$groupId","number":3,
            "name":"Adriatic","skipperId":"$skipperId","firstMateId":null,"radioOperatorId":null,
            "openingTimestamp":"2020-03-15T10:00:00.000Z","openingTimestampOffset":60,"openingPlace":"Split",
            "closingTimestamp":null,"closingTimestampOffset":60,"closingPlace":"Hvar","yachtId":null,
            "crewIds":["$crewId"],"deviation":2.5,"engineFuel":1,"engineOil":2,"engineWater":3,"engineExhaust":true,
            "engineComment":"","boatBat1":4,"boatBat2":5,"boatWater":6,"boatGas":false,"boatBilge":true,
            "boatComment":"ok","createdAt":"2020-03-15T10:00:00.000Z","updatedAt":"2020-03-16T06:30:00Z"}""")

        assertEquals(7, result.totalCount)
        // single fails unless exactly one node was read; asTrip!! fails if the Trip typename did
        // not select the fragment.
        val trip = result.nodes.single().asTrip!!
        assertEquals("t1", trip.id)
        assertEquals(groupId, trip.groupId)
        assertEquals(3, trip.number)
        assertEquals("Adriatic", trip.name)
        assertEquals(skipperId, trip.skipperId)
        assertNull(trip.firstMateId)
        assertEquals(listOf(crewId), trip.crewIds)
        // The response carries .000Z; it must still equal the instant written without
        // milliseconds.
        assertEquals(Date.from(Instant.parse("2020-03-15T10:00:00Z")), trip.openingTimestamp)
        assertNull(trip.closingTimestamp)
        assertEquals("Hvar", trip.closingPlace)
        // deviation is nullable, hence the !!; a delta of 0.0 asks for exactly 2.5.
        assertEquals(2.5, trip.deviation!!, 0.0)
        assertEquals(6, trip.boatWater)
        assertEquals(true, trip.boatBilge)
        assertEquals(Date.from(Instant.parse("2020-03-16T06:30:00Z")), trip.updatedAt)
    }

    @Test
    fun aNodeOfAnotherTypeHasNoTripPart() {
        // Only fields common to every node are given; asTrip stays null because the typename is
        // Person.
        val node = parse("""{"__typename":"Person","id":"p1","deletedAt":"2020-03-15T10:00:00.000Z"}""").nodes.single()

        assertEquals("p1", node.id)
        assertEquals(Date.from(Instant.parse("2020-03-15T10:00:00Z")), node.deletedAt)
        assertNull(node.asTrip)
    }
}
