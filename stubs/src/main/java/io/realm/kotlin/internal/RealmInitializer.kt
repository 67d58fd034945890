// A small replacement for io.realm.kotlin.internal.RealmInitializer of Realm Kotlin's Android
// artifact, which the JVM artifacts (library-base-jvm 2.3.0) used here lack. Members called by
// com/fenletix/android/splash_screen/BaseApplication.kt (AppInitializer.initializeComponent).
package io.realm.kotlin.internal

import android.content.Context
import androidx.startup.Initializer

/**
 * Makes the application's files directory the default realm directory. The JVM artifacts take
 * that directory from the "user.dir" system property.
 */
class RealmInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        System.setProperty("user.dir", context.filesDir.absolutePath)
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
