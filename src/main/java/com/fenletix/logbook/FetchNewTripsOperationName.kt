/*
 * Supplies the fixed operation name FetchNewTrips that identifies this query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

object FetchNewTripsOperationName : OperationName {
    override fun name(): String = "FetchNewTrips"
}
