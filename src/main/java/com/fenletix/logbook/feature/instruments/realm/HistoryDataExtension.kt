/*
 * Exposes the stored type string as a HistoryDataType and writes the enum's name back when set.
 */
package com.fenletix.logbook.feature.instruments.realm

import com.fenletix.android.feature.instruments.data.HistoryDataType
import java.util.Locale

var HistoryData.typeEnum: HistoryDataType
    get() {
        // Matching is case-insensitive, and any string with no matching entry name falls back to
        // UNKNOWN.
        return HistoryDataType.entries.firstOrNull { it.name == type.uppercase(Locale.US) }
            ?: HistoryDataType.UNKNOWN
    }
    set(value) {
        type = value.name
    }
