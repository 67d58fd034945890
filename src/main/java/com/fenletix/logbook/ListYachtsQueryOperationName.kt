/*
 * Supplies the fixed operation name ListYachts that Apollo reports for this query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

object ListYachtsQueryOperationName : OperationName {
    override fun name() = "ListYachts"
}
