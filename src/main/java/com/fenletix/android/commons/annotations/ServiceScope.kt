package com.fenletix.android.commons.annotations

import javax.inject.Scope

/**
 * Scope for dependencies bound to a service
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
