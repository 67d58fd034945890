/*
 * Installed in the activity component, so that component implements injectMainActivity.
 * Hilt_MainActivity.inject casts its generated component to this interface and calls it with
 * itself.
 */
package com.fenletix.logbook;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry point through which the main activity gets its fields set.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
