package com.fenletix.android.splash_screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Wraps the early entry point of BaseApplication so the singleton component can implement it.
 */
@OriginatingElement(
    topLevelClass = BaseApplication.class
)
@EarlyEntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_BaseApplication_ApplicationEarlyEntryPoint extends BaseApplication.ApplicationEarlyEntryPoint {
}
