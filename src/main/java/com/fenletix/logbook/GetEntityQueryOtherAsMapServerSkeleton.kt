/*
 * Defines GetEntityQuery as an Apollo Query whose Data type fills both the data slot and the
 * wrapped-result slot, and declares AsMapServer as one ResultNode result shape. AsMapServer holds
 * one map-server record in private read-only properties. Its companion keeps a single
 * RESPONSE_FIELDS array that every instance shares.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import java.util.Date
import java.util.UUID

class GetEntityQuery : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    private val id: String

    /**
     * Lets each concrete result type serialize itself back into a response writer without the
     * caller knowing which type it holds.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }


    class AsMapServer : ResultNode {
        private val __typename: String
        private val id: String
        /**
         * This is the only nullable property of AsMapServer, and every other field is typed
         * non-null.
         */
        private val deletedAt: Date?
        private val userId: UUID
        private val name: String
        private val url: String
        private val order: Int
        private val type: TileServerType
        private val isPublic: Boolean
        private val zoomMin: Int
        private val zoomMax: Int
        private val downloadable: Boolean
        private val downloadUrl: String
        private val mirrors: String
        private val retina: String
        private val attribution: String
        private val createdAt: Date
        private val updatedAt: Date

        companion object {
            /**
             * The array is private to the companion, so only AsMapServer's own code can see these
             * field descriptors.
             */
            private val RESPONSE_FIELDS: Array<ResponseField>
        }
    }

}
