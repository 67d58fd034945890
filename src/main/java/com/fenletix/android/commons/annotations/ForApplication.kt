package com.fenletix.android.commons.annotations

import javax.inject.Qualifier

/**
 * Qualifier for dependencies provided for the application
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
