package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * The entity has 'deleted at' attribute which can be used to soft delete/restore the entity
 */
class RestorableNode {
    /**
     * Interface types here list no parents, so they are built from the name alone.
     */
    companion object {
        /**
         * The entity has 'deleted at' attribute which can be used to soft delete/restore the entity
         */
        val type: InterfaceType = InterfaceType.Builder("RestorableNode").build()
    }
}
