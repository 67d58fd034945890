package com.fenletix.logbook.services

/**
 * Runs a trigger action for a single listener
 */
class NmeaServiceTriggerRunnable2(private val listener: Any?,
                                  private val service: NmeaService,
                                  private val action: (Any?) -> Unit) : Runnable {

    /**
     * Passes the stored listener, possibly null, unchanged to the action on the executing thread.
     */
    override fun run() {
        action(listener)
    }
}
