/*
 * Qualifier marking the activity's own LifecycleOwner binding, kept in class files.
 */
package com.fenletix.android.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActivityLifecycle
