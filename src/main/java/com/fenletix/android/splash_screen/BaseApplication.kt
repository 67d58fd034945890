package com.fenletix.android.splash_screen

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.Lifecycle
import androidx.multidex.MultiDexApplication
import androidx.startup.AppInitializer
import androidx.work.Configuration
import com.fenletix.android.injection.ApplicationLifecycleOwner
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.support.noop
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import io.realm.kotlin.internal.RealmInitializer

/**
 * A base application providing the Hilt worker factory to the WorkManager.
 */
open class BaseApplication : MultiDexApplication(), Configuration.Provider {
    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface ApplicationEarlyEntryPoint {
        fun getWorkerFactory(): HiltWorkerFactory
    }

    /**
     * Assigned in onCreate; reading workManagerConfiguration before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * Can be overridden in the application to set up its configuration.
     */
    open fun onConfigure() = noop()

    override fun onCreate() {
        super.onCreate()

        // Realm is initialized before the worker factory and onConfigure, so both can rely on it;
        // skipped when unit testing.
        if (!RuntimeConfig.unitTesting) {
            // Initialize the Realm framework first thing
            AppInitializer.getInstance(this)
                .initializeComponent(RealmInitializer::class.java)
        }

        workerFactory = EarlyEntryPoints.get(this, ApplicationEarlyEntryPoint::class.java)
            .getWorkerFactory()

        // Runs after the worker factory is set and before the lifecycle is marked CREATED.
        onConfigure()

        // Mark the application lifecycle as created
        ApplicationLifecycleOwner.setState(Lifecycle.State.CREATED)
    }
}
