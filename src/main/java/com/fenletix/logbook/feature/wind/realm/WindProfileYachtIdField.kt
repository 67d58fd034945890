/*
 * Exposes WindProfile's yachtId property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileYachtIdField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::yachtId
