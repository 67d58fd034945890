package com.fenletix.android.injection

import javax.inject.Qualifier

/**
 * Qualifier for the lifecycle owner of a service.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServiceLifecycle
