// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** What a {@link JobService} is told about the job it runs. */
public interface JobParameters {
    /** The class name of the job's {@link JobService}. */
    String getService();

    String getTag();
}
