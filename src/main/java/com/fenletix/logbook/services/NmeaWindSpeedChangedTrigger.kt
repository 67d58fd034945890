/*
 * Executing this Runnable calls the stored action once with the stored listener it was built with.
 */
package com.fenletix.logbook.services

class NmeaWindSpeedChangedTrigger(private val listener: Any,
                                  private val service: NmeaService,
                                  private val action: (Any) -> Unit): Runnable {
    override fun run() = action.invoke(listener)
}
