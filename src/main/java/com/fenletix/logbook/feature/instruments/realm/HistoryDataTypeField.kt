/*
 * Publishes a settable reflective handle to the HistoryData type string.
 */
package com.fenletix.logbook.feature.instruments.realm

import kotlin.reflect.KMutableProperty1

internal val historyDataTypeField: KMutableProperty1<HistoryData, String> = HistoryData::type
