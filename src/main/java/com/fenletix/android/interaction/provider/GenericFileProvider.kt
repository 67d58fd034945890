/*
 * Adds nothing to FileProvider; all behavior comes from the library class.
 */
package com.fenletix.android.interaction.provider

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
