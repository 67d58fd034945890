// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** Schedules jobs through a {@link Driver}. */
public final class FirebaseJobDispatcher {
    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        // Builds without a validator, so build() checks only service and tag; the library's
        // builder validates the job against the driver's validator.
        return new Job.Builder();
    }

    /** Schedules the job, replacing a scheduled job of the same tag; throws when that fails. */
    public void mustSchedule(Job job) {
        int result = driver.schedule(job);
        if (result != Driver.SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException("Scheduling job " + job.getTag() + " failed (result " + result + ")");
        }
    }

    /** Thrown by {@link #mustSchedule(Job)} when the job could not be scheduled. */
    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(String message) {
            super(message);
        }
    }
}
