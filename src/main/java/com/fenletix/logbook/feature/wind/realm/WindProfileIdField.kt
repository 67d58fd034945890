/*
 * Exposes WindProfile's id property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileIdField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::id
