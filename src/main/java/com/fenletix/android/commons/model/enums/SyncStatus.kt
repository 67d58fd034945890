/*
 * Sync states of a record, each tied to the drawable shown as its icon.
 */
package com.fenletix.android.commons.model.enums

import com.fenletix.android.commons.R

enum class SyncStatus(val iconId: Int) {
	LOCAL(R.drawable.ic_cloud_upload),
	SYNCED(R.drawable.ic_cloud_done),
	OUTDATED(R.drawable.ic_cloud_off)
}
