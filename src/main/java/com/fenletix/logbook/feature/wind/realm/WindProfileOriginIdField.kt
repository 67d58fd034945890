/*
 * Exposes WindProfile's originId property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileOriginIdField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::originId
