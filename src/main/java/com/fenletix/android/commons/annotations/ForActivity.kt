package com.fenletix.android.commons.annotations

import javax.inject.Qualifier

/**
 * Qualifier for dependencies provided for an activity
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity
