/*
 * Reports the on-disk size of one map file's tiles file for a list row. `loadFor` resolves and
 * measures the file on the IO dispatcher and publishes the length through `fileSize`.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MapFileListItemViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _fileSize = MutableStateFlow<Long?>(null)
    val fileSize: StateFlow<Long?> = _fileSize.asStateFlow()

    fun loadFor(item: MapFile) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result stays null if the file cannot be resolved or does not exist; otherwise it
            // is the byte length.
            _fileSize.value = item.tilesFile(context)?.takeIf { it.exists() }?.length()
        }
    }
}
