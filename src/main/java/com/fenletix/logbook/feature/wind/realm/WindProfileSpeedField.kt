/*
 * Exposes WindProfile's speed property as a mutable property reference typed Double.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileSpeedField: KMutableProperty1<WindProfile, Double>
            get() = WindProfile::speed
