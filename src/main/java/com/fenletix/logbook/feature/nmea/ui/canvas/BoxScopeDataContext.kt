/*
 * Merges a BoxScope and a DataContext into one receiver by delegating each interface's members to
 * the instance given.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.foundation.layout.BoxScope
import com.fenletix.logbook.feature.nmea.ui.DataContext

class BoxScopeDataContext(boxScope: BoxScope, dataContext: DataContext) : BoxScope by boxScope,
    DataContext by dataContext
