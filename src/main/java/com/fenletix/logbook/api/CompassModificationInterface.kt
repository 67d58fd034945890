/*
 * Adds a nullable last bearing to the commons ModificationInterface contract.
 */
package com.fenletix.logbook.api

import com.fenletix.android.commons.api.ModificationInterface

interface CompassModificationInterface : ModificationInterface {

    val lastBearing: Double?

}
