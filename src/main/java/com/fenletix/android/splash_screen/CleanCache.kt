/*
 * Deletes the top-level .tmp files in the internal cache directory and in each external cache
 * directory after a version change.
 */
package com.fenletix.android.splash_screen

internal suspend fun cleanCacheTask(versionCode: Int, service: ApplicationPrepareService) = with(service) {
    // A version code of -1 skips cleanup; otherwise it runs only when the stored opened version
    // differs.
    if (versionCode != -1 && ApplicationPreferences.VersionOpened[applicationContext] != versionCode) {
        (listOfNotNull(cacheDir, externalCacheDir) + externalCacheDirs.filterNotNull())
                .flatMap { it.listFiles { _, name -> name.endsWith(".tmp") }?.toList() ?: emptyList() }
                .forEach { it.delete() }
    }
}
