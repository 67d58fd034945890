package com.fenletix.logbook.providers

import androidx.core.content.FileProvider

/**
 * A class used to share private files with other applications.
 */
class GenericFileProvider: FileProvider()
