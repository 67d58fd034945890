// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** How long a scheduled job is kept. */
public final class Lifetime {
    /** Dropped when the device restarts. */
    static final int UNTIL_NEXT_BOOT = 1;
    /** Kept across restarts (needs the RECEIVE_BOOT_COMPLETED permission). */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
