/*
 * Exposes WindProfile's windAngle property as a mutable property reference typed Int.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileWindAngleField: KMutableProperty1<WindProfile, Int>
            get() = WindProfile::windAngle
