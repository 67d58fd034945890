/*
 * Declares the method that the service-scoped component implements to set
 * ApplicationPrepareService's injected fields. The service's generated base class casts its
 * component to this interface and calls it once.
 */
package com.fenletix.android.splash_screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry point through which the preparation service gets its fields set.
 */
@OriginatingElement(
    topLevelClass = ApplicationPrepareService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ApplicationPrepareService_GeneratedInjector {
  void injectApplicationPrepareService(ApplicationPrepareService applicationPrepareService);
}
