/*
 * Declares the method that the activity-scoped component implements to set StartupActivity's
 * injected fields. Hilt_StartupActivity casts its component to this interface and calls it from
 * inject.
 */
package com.fenletix.android.splash_screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry point through which the startup activity gets its fields set.
 */
@OriginatingElement(
    topLevelClass = StartupActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StartupActivity_GeneratedInjector {
  void injectStartupActivity(StartupActivity startupActivity);
}
