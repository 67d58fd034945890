/*
 * Defines a GraphQL mutation that sends a list of PersonSync inputs to the synchronizePeople field
 * and reads back the resulting person records. Callers build the request through
 * composeRequestBody, which hands this operation to OperationRequestBodyComposer together with the
 * query document and the variables object. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to reach Data.Mapper and then
 * Result.invoke for each list element. The position of each entry in the RESPONSE_FIELDS arrays
 * ties the readers, the writers and the query text together, so the three must change in step.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Gender
import com.fenletix.logbook.type.PersonSync
import okio.BufferedSource
import java.util.Date

/**
 * Being a data class, two instances are equal when their items lists are equal, and the variables
 * object reads items from the instance that created it.
 */
data class SynchronizePeopleMutation(
    val items: List<PersonSync>
) : Mutation<SynchronizePeopleMutation.Data, SynchronizePeopleMutation.Data, Operation.Variables> {
    /**
     * Wraps the bytes in an okio Buffer so that ByteString input takes the same BufferedSource
     * path as the stream overloads.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizePeopleMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<SynchronizePeopleMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries and withQueryDocument decide whether OperationRequestBodyComposer sends
     * the operation id, the full query document, or both.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The default body turns off persisted queries and always includes the query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * This literal must stay identical to OPERATION_ID in the companion, because the two are
     * separate copies of the same string.
     */
    override fun operationId(): String {
        return "617488dcbb8ba09a97329e55c2dd2a79b8dc85c5b1a6abb4406f168023b292a5"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the data unchanged, since the operation uses Data both as the parsed type and as the
     * wrapped type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "items" must match the $items variable that the query document declares.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["items"] = items
            return result
        }

        // Writes each PersonSync with its own marshaller, in list order. An empty list writes an
        // empty JSON array, which still satisfies the non-null [PersonSync!]! type.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeList("items", object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        items.forEach {
                            listItemWriter.writeObject(it.marshaller())
                        }
                    }
                })
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Every parse overload reaches this method, so a change to parsing only needs to be made here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Represents one returned person. Only birthday and deletedAt may be null, which matches the
     * nullable flags in RESPONSE_FIELDS.
     */
    data class Result(
        val __typename: String = "Person",
        val id: String,
        val firstName: String,
        val lastName: String,
        val gender: Gender,
        val birthday: Date?,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    ) {
        /**
         * Writes the fields in the same index order as RESPONSE_FIELDS. The gender field is
         * written as its raw string value, and the nullable dates are passed through even when
         * they are null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                it.writeString(RESPONSE_FIELDS[2], firstName)
                it.writeString(RESPONSE_FIELDS[3], lastName)
                it.writeString(RESPONSE_FIELDS[4], gender.rawValue)
                it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, birthday)
                it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, createdAt)
                it.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updatedAt)
                it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, deletedAt)
            }
        }

        companion object {
            /**
             * Each !! throws a NullPointerException when the response lacks a non-null field. For
             * example, a person without createdAt fails the whole parse instead of producing a
             * partial Result.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    firstName = reader.readString(RESPONSE_FIELDS[2])!!,
                    lastName = reader.readString(RESPONSE_FIELDS[3])!!,
                    gender = Gender.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
                    birthday = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                    createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
                    updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
                    deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * The readers and writers refer to these entries by position. Inserting a field means
             * shifting every index used in marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("firstName", "firstName", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forEnum("gender", "gender", null, false, null),
                ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.LOCALDATE, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null)
            )
        }
    }

    /**
     * Holds the list of persons returned under the alias "result".
     */
    data class Data(
        val result: List<Result>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // A null element in the list is written as a null object, because the safe call
                // passes null to writeObject.
                it.writeList(RESPONSE_FIELDS[0], result, object : ResponseWriter.ListWriter<Result?> {
                    override fun write(list: List<Result?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        list?.forEach {
                            listItemWriter.writeObject(it?.marshaller())
                        }
                    }
                })
            }
        }

        companion object {
            /**
             * Reads each list element as an object through Result.invoke. The casts assume the
             * parser returns a non-null list of non-null elements, as the non-null flag in
             * RESPONSE_FIELDS declares.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    result = reader.readList(RESPONSE_FIELDS[0], object : ResponseReader.ListReader<Result> {
                        override fun read(listItemReader: ResponseReader.ListItemReader): Result {
                            return listItemReader.readObject(object : ResponseReader.ObjectReader<Result> {
                                override fun read(reader: ResponseReader): Result {
                                    return Result.invoke(reader)
                                }
                            }) as Result
                        }
                    }) as List<Result>
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * Here "result" is the response name and "synchronizePeople" is the field name. The
             * argument map tells the writer to fill the items argument from the variable named
             * items.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    "result",
                    "synchronizePeople",
                    mapOf(
                        "items" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "items"
                            )
                    ),
                    false,
                    null
                )
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "617488dcbb8ba09a97329e55c2dd2a79b8dc85c5b1a6abb4406f168023b292a5"

        /**
         * The query is minified once, when the companion is initialized. Its alias "result" and
         * its field order have to agree with the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SynchronizePeople(\$items: [PersonSync!]!) {\n" +
                "  result: synchronizePeople(items: \$items) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    firstName\n" +
                "    lastName\n" +
                "    gender\n" +
                "    birthday\n" +
                "    createdAt\n" +
                "    updatedAt\n" +
                "    deletedAt\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returns the operation name, "SynchronizePeople", which is the same name the query
         * document declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "SynchronizePeople"
        }
    }
}
