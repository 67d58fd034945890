/*
 * Defines GetEntityQuery with the entity id as a public constructor property. Its companion
 * exposes accessors for the query document and the operation name, and ResultNode is the contract
 * for result fragments. AsTrip is one such fragment: it stores a whole trip record in private
 * read-only constructor properties, so nothing outside the class can read them. The record covers
 * the people ids, opening and closing timestamps with their offsets, the engine readings and the
 * boat readings. Only deletedAt, number and deviation are nullable, so every other field must be
 * present to build an AsTrip.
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
import com.fenletix.logbook.type.PoiIcon
import java.util.Date
import java.util.UUID

/**
 * The Data and Operation.Variables types named here are supplied outside this file.
 */
class GetEntityQuery(
	val id: String
) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

	/**
	 * Members of the companion can be called on the class itself, as
	 * GetEntityQuery.getQUERY_DOCUMENT(), without building a query instance or supplying an id.
	 */
	companion object {
		/**
		 * Getter-style accessors expose the QUERY_DOCUMENT and OPERATION_NAME constants through
		 * the companion object.
		 */
		fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT

		fun getOPERATION_NAME(): OperationName = OPERATION_NAME
	}

	/**
	 * Common type for the fragments this query can return, each able to serialize itself.
	 */
	interface ResultNode {
		fun marshaller(): ResponseFieldMarshaller
	}


	/**
	 * Unlike AsPointOfInterest, this holds its fields privately and defines no marshaller of its
	 * own.
	 */
	class AsTrip(
		private val __typename: String,
		private val id: String,
		private val deletedAt: Date?,
		private val userId: UUID,
		private val groupId: UUID,
		private val number: Int?,
		private val name: String,
		private val skipperId: UUID,
		private val firstMateId: UUID,
		private val radioOperatorId: UUID,
		private val openingTimestamp: Date,
		private val openingTimestampOffset: Int,
		private val openingPlace: String,
		private val closingTimestamp: Date,
		private val closingTimestampOffset: Int,
		private val closingPlace: String,
		private val yachtId: UUID,
		private val crewIds: List<UUID>,
		private val deviation: Double?,
		private val engineFuel: Int,
		private val engineOil: Int,
		private val engineWater: Int,
		private val engineExhaust: Boolean,
		private val engineComment: String,
		private val boatBat1: Int,
		private val boatBat2: Int,
		private val boatWater: Int,
		private val boatGas: Boolean,
		private val boatBilge: Boolean,
		private val boatComment: String,
		private val createdAt: Date,
		private val updatedAt: Date
	) : ResultNode {
	}

}
