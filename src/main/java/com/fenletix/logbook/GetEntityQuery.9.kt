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
	 * An object with an ID
	 */
	data class AsPointOfInterest (
		val __typename: String = "PointOfInterest",
		val id: String,
		val deletedAt: Date?,
		val userId: UUID,
		val name: String,
		val group: String,
		val icon: PoiIcon,
		val description: String,
		val latitude: Double,
		val longitude: Double,
		val zoom: Double,
		val createdAt: Date,
		val updatedAt: Date
	) : ResultNode {
		/**
		 * Writes each property back under the same field descriptor used for reading, so a value
		 * marshalled here can be parsed again by invoke.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{ writer ->
			writer.writeString(RESPONSE_FIELDS[0],
			this@AsPointOfInterest.__typename)
			// Casts are needed because the array is typed as plain ResponseField; index 1 must
			// stay a custom-type field, or this throws ClassCastException.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.id as Any?)
			// deletedAt is the only nullable field here; its ResponseField is declared optional,
			// so a null passes through as absent.
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.deletedAt as Any?)
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.userId as Any?)
			writer.writeString(RESPONSE_FIELDS[4],
			this@AsPointOfInterest.name)
			writer.writeString(RESPONSE_FIELDS[5],
			this@AsPointOfInterest.group)
			// The enum is written as its raw string value, matching the forEnum field at index 6,
			// which is read back through PoiIcon.safeValueOf.
			writer.writeString(RESPONSE_FIELDS[6],
			this@AsPointOfInterest.icon.rawValue)
			writer.writeString(RESPONSE_FIELDS[7],
			this@AsPointOfInterest.description)
			writer.writeDouble(RESPONSE_FIELDS[8],
			this@AsPointOfInterest.latitude)
			writer.writeDouble(RESPONSE_FIELDS[9],
			this@AsPointOfInterest.longitude)
			writer.writeDouble(RESPONSE_FIELDS[10],
			this@AsPointOfInterest.zoom)
			writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.createdAt as Any?)
			writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.updatedAt as Any?)
		}

		companion object {
			/**
			 * Order matters: the marshaller and reader address fields by index, so inserting or
			 * reordering an entry here shifts every later field onto the wrong name.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
			"__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
			CustomType.ID, null), ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
			CustomType.INSTANT, null), ResponseField.forCustomType("userId", "userId", null,
			false, CustomType.UUID, null), ResponseField.forString("name", "name", null, false,
			null), ResponseField.forString("group", "group", null, false, null), ResponseField.forEnum("icon",
			"icon", null, false, null), ResponseField.forString("description", "description", null,
			false, null), ResponseField.forDouble("latitude", "latitude", null, false, null),
			ResponseField.forDouble("longitude", "longitude", null, false, null), ResponseField.forDouble("zoom",
			"zoom", null, false, null), ResponseField.forCustomType("createdAt", "createdAt",
			null, false, CustomType.INSTANT, null),
			ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT,
			null))

			operator fun invoke(reader: ResponseReader): GetEntityQuery.AsPointOfInterest {
				// Arguments are positional and must follow the constructor's parameter order,
				// which matches RESPONSE_FIELDS index for index.
				return AsPointOfInterest( reader.readString(RESPONSE_FIELDS[0]),
				reader.readCustomType<String>(RESPONSE_FIELDS[1] as
				ResponseField.CustomTypeField), reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
				ResponseField.CustomTypeField) , reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as
				ResponseField.CustomTypeField), reader.readString(RESPONSE_FIELDS[4]),
				reader.readString(RESPONSE_FIELDS[5]), PoiIcon.safeValueOf(reader.readString(RESPONSE_FIELDS[6])),
				reader.readString(RESPONSE_FIELDS[7]), reader.readDouble(RESPONSE_FIELDS[8]),
				reader.readDouble(RESPONSE_FIELDS[9]), reader.readDouble(RESPONSE_FIELDS[10]),
				reader.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField), reader.readCustomType<Date>(RESPONSE_FIELDS[12] as
				ResponseField.CustomTypeField))
			}

			/**
			 * Wraps invoke so the result can be used wherever a ResponseFieldMapper is expected.
			 */
			fun Mapper(): ResponseFieldMapper<GetEntityQuery.AsPointOfInterest> {
				return ResponseFieldMapper { invoke(it) }
			}
		}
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
