// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** The triggers a job can have. */
public final class Trigger {
    /** Run as soon as the job's constraints are met. */
    public static final JobTrigger NOW = new JobTrigger(0, 0);

    private Trigger() {
    }
}
