/*
 * Names the DNS-SD service type and the instance-name prefix that peers advertise, and extracts a
 * peer's UUID from a service name.
 */
package com.fenletix.logbook.feature.p2p

import android.net.nsd.NsdServiceInfo
import com.fenletix.android.support.toUuidOrNull
import java.util.UUID

const val SERVICE_TYPE = "_sailexpert._tcp"

const val SERVICE_NAME_PREFIX = "SailExpert"

internal fun NsdServiceInfo.parseDeviceUuid(): UUID? = serviceName?.parseDeviceUuid()


/**
 * For "SailExpert(abc)" the regex leaves "abc", and a name without that pattern passes through
 * whole to toUuidOrNull.
 */
internal fun String.parseDeviceUuid(): UUID? = replace(Regex("$SERVICE_NAME_PREFIX\\(([^)]+)\\)"), "$1").toUuidOrNull()
