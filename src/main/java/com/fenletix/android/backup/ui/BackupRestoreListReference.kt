/*
 * Serializable stateless singleton, usable as a typed reference value.
 */
package com.fenletix.android.backup.ui

import kotlinx.serialization.Serializable

@Serializable
object BackupRestoreListReference
