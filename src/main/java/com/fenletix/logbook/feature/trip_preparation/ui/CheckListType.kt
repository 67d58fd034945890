/*
 * Two values naming the check-in and check-out sides of a check list.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

enum class CheckListType {
    CHECK_IN,
    CHECK_OUT
}
