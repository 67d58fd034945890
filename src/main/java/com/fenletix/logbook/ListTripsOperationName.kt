/*
 * Gives the ListTrips operation its fixed name, "ListTrips".
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

internal object ListTripsOperationName : OperationName {
    override fun name() = "ListTrips"
}
