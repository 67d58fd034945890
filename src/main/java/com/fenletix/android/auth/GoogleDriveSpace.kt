/*
 * Lists three Drive spaces, each paired with its string identifier.
 */
package com.fenletix.android.auth

enum class GoogleDriveSpace(val id: String) {
    DEFAULT("drive"),
    APP_DATA_FOLDER("appDataFolder"),
    PHOTOS("photos")
}
