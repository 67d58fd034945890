// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** What schedules a {@link Job} on the device. */
public interface Driver {
    int SCHEDULE_RESULT_SUCCESS = 0;
    int SCHEDULE_RESULT_FAILURE = 1;

    int schedule(Job job);
}
