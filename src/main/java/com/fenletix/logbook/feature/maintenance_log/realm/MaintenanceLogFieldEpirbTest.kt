/*
 * Property reference for the Boolean MaintenanceLog.epirbTest; the Z in the getter signature is
 * the JVM Boolean descriptor.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldEpirbTest : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "epirbTest",
    "getEpirbTest()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).epirbTest
    /**
     * Non-Boolean values throw.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).epirbTest = value as kotlin.Boolean }
}
