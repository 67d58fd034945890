/*
 * Dagger module wrapping one Service, binding it both as itself and as a Context under the
 * ForService qualifier and service scope.
 */
package com.fenletix.logbook.components.modules

import android.app.Service
import android.content.Context

import com.fenletix.android.commons.annotations.ForService
import com.fenletix.android.commons.annotations.ServiceScope

import dagger.Module
import dagger.Provides

@Module
class ServiceModule(val service: Service) {

    /**
     * The service object itself is the Context handed out, not its application context.
     */
    @Provides
    @ForService
    @ServiceScope
    fun provideContext(): Context = service

    @Provides
    @ForService
    @ServiceScope
    fun provideService(): Service = service

}
