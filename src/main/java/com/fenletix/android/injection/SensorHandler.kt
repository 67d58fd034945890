/*
 * Qualifier for the singleton background-thread Handler, visible to runtime reflection.
 */
package com.fenletix.android.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SensorHandler
