package com.fenletix.android.commons.annotations

import javax.inject.Qualifier

/**
 * Qualifier for dependencies provided for a fragment
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForFragment
