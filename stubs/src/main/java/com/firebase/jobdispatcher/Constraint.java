// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** Conditions a job waits for, combined as bit flags. */
public final class Constraint {
    /** Run only while some network is connected. */
    public static final int ON_ANY_NETWORK = 1 << 1;

    private Constraint() {
    }
}
