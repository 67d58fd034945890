/*
 * Exposes WindProfile's updatedAt property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileUpdatedAtField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::updatedAt
