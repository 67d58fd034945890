/*
 * Exposes WindProfile's deletedAt property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileDeletedAtField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::deletedAt
