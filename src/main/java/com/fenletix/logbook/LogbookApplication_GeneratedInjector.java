/*
 * Installed in the singleton component, so the component built for the whole application
 * implements injectLogbookApplication, which sets the application's @Inject members.
 */
package com.fenletix.logbook;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry point through which the application gets its fields set.
 */
@OriginatingElement(
    topLevelClass = LogbookApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LogbookApplication_GeneratedInjector {
  void injectLogbookApplication(LogbookApplication logbookApplication);
}
