/*
 * Defines a query that takes only an id and parses a result made of id, deletedAt and a node that
 * may be one of several types. Data.invoke reads the three top-level fields by index and hands the
 * node object to Node.invoke. Node.invoke uses reads conditioned on __typename to fill either
 * asEntity or asPerson. AsEntity reads __typename and then builds Fragments from the same reader
 * to obtain LogbookEntityData. Each level keeps its own RESPONSE_FIELDS and reads them by index,
 * and the no-argument invoke overloads wrap the reader-based factories as ResponseFieldMapper
 * instances.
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
import com.fenletix.logbook.type.Gender
import java.util.Date
import java.util.UUID

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection")
class GetEntityQuery(val id: String) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    /**
     * The GraphQL query string to execute on a server to fetch result.
     */
    public override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The name of this operation.
     */
    public override fun name(): OperationName = OPERATION_NAME

    /**
     * Represents GetEntity data.
     */
    public data class Data(
        val id: String,
        val deletedAt: Date?,
        val node: Node?
    ) : Query.Data {
        internal companion object {
            /**
             * Entries are indexed in read order. The fourth argument marks whether the field may
             * be null: false for id, true for deletedAt and node. The custom-type entries tie id
             * to CustomType.ID and deletedAt to CustomType.INSTANT.
             */
            internal val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forObject("node", "node", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // id is declared non-null in RESPONSE_FIELDS, so it is read as a non-null
                // String; deletedAt and node are declared nullable and may come back null.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                // node is declared nullable, so the reader may return null here without calling
                // Node.invoke.
                val node = reader.readObject<Node>(RESPONSE_FIELDS[2]) { reader ->
                    Node.invoke(reader)
                }

                // Named arguments bind each value to its property by name, so reordering them
                // cannot misassign id, deletedAt or node.
                return Data(
                        id = id,
                        deletedAt = deletedAt,
                        node = node)
            }

            /**
             * Exposes the reader-based factory as a ResponseFieldMapper, so Data() can be passed
             * wherever the client expects a mapper for this query.
             */
            public operator fun invoke(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Node that is either an Entry or a Person.
     */
    public data class Node(
        /**
         * Data from item if it's Entry
         */
        public val asEntity: AsEntity?,
        /**
         * Data from item if it's Person
         */
        public val asPerson: AsPerson?
    ) {
        internal companion object {
            /**
             * Both entries share the "__typename" response name and differ only in the type
             * condition, which is what lets one field choose between Entry and Person.
             */
            internal val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", listOf("Entry")), 
                    ResponseField.forFragment("__typename", "__typename", listOf("Person"))
            )

            operator fun invoke(reader: ResponseReader): Node {
                // Only one of the two conditional reads can match a given __typename, so exactly
                // one of asEntity and asPerson is non-null for an Entry or Person, and both are
                // null for any other type.
                val asEntity = reader.readConditional(RESPONSE_FIELDS[0]) { reader ->
                    AsEntity.invoke(reader)
                }

                // This read uses index 1, the Person condition. Swapping the indices here or in
                // RESPONSE_FIELDS would send Person data into AsEntity.invoke and Entry data into
                // AsPerson.invoke.
                val asPerson = reader.readConditional(RESPONSE_FIELDS[1]) { reader ->
                    AsPerson.invoke(reader)
                }


                return Node(
                        asEntity = asEntity,
                        asPerson = asPerson)
            }

            /**
             * Mirrors Data's no-argument invoke, wrapping the reader-based factory as a mapper for
             * Node.
             */
            public operator fun invoke(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Data from item if it's Entry
     */
    public data class AsEntity(
        public val __typename: String = "Entry",
        public val fragments: Fragments
    ) {
        internal companion object {
            /**
             * __typename is declared non-null, since the fourth argument is false, which matches
             * the !! in invoke.
             */
            internal val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsEntity {
                // The !! throws NullPointerException if the reader returns null for __typename, so
                // AsEntity never holds a null type name.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as __typename rather than from a nested
                // object, because the fragment's fields sit at the same level as __typename in the
                // response.
                val fragments = Fragments(reader)


                // The constructor's default of Entry applies only when __typename is omitted. This
                // call always passes the value read from the response.
                return AsEntity(
                        __typename = __typename,
                        fragments = fragments)
            }
        }
    }


    /**
     * Only AsPerson implements this, so only Person results can be marshalled back out through
     * this interface.
     */
    public interface ResultNode {
        public fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Groups the fragment data spread into an Entry, which here is LogbookEntityData alone.
     */
    public data class Fragments(
        public val logbookEntityData: LogbookEntityData
    ) {
        internal companion object {
            internal val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", listOf("Entry"))
            )

            /**
             * AsEntity calls this as Fragments(reader). Because the argument is a ResponseReader
             * and not LogbookEntityData, the call resolves to this operator invoke instead of the
             * constructor.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                // The fragment is read only when __typename is "Entry", matching the condition
                // that selects AsEntity in Node.
                val logbookEntityData = reader.readFragment<LogbookEntityData>(RESPONSE_FIELDS[0]) { reader ->
                        LogbookEntityData.invoke(reader)
                }!!



                // The !! on readFragment throws NullPointerException when it returns null, so
                // every Fragments value carries logbookEntityData.
                return Fragments(
                        logbookEntityData = logbookEntityData)
            }
        }
    }
}
