/*
 * Groups app-wide observable values that can be read or subscribed to from anywhere, each starting
 * empty or false until set.
 */
package com.fenletix.android.preferences

object UpstreamServiceInfo {
    /**
     * Subscribers to a version first receive an empty string.
     */
    val appVersion = RuntimeValue("")
    val backendVersion = RuntimeValue("")
    val requiresVersion = RuntimeValue("")

    /**
     * Each field is its own RuntimeValue, so setting one never notifies subscribers of another.
     */
    val rateItEnabled = RuntimeValue(false)
    val announcementEnabled = RuntimeValue(false)
    val announcementTitle = RuntimeValue("")
    val announcementIcon = RuntimeValue("")
    val announcementContent = RuntimeValue("")
    val announcementOneTime = RuntimeValue(false)
    val announcementActionId = RuntimeValue("")
    val announcementIsTest = RuntimeValue(false)
    val premiumAdditionalInfo = RuntimeValue("")
    val premiumForFree = RuntimeValue(false)
}
