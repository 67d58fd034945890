package com.fenletix.android.commons.annotations

import javax.inject.Qualifier

/**
 * Qualifier for dependencies provided for a service
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForService
