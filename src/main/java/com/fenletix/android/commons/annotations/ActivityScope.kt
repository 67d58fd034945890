package com.fenletix.android.commons.annotations

import javax.inject.Scope

/**
 * Scope for dependencies bound to an activity
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
