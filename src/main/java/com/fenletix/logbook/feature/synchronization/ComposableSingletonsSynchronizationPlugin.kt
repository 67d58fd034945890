/*
 * Provides three composable lambdas, each an extension on ScreenContext taking a
 * MutableStatesStore, that render one synchronization settings row by delegating to the matching
 * PreferenceItem function.
 */
package com.fenletix.logbook.feature.synchronization

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

/**
 * Each lambda ignores its store argument, so the rows it renders get nothing from that store.
 */
internal val synchronizeItem: @Composable ScreenContext.(MutableStatesStore) -> Unit =
    @Composable { _ ->
        PreferenceItemSynchronize()
    }

internal val uploadPhotosItem: @Composable ScreenContext.(MutableStatesStore) -> Unit =
    @Composable { _ ->
        PreferenceItemUploadPhotos()
    }

internal val baseUrlItem: @Composable ScreenContext.(MutableStatesStore) -> Unit =
    @Composable { _ ->
        PreferenceItemBaseUrl()
    }
