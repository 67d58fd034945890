// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** How a job that asks to be rescheduled is retried: the back-off policy and its first delay in seconds. */
public final class RetryStrategy {
    static final int RETRY_POLICY_EXPONENTIAL = 1;
    static final int RETRY_POLICY_LINEAR = 2;

    /** Linear back-off starting at 30 seconds. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(RETRY_POLICY_LINEAR, 30);

    private final int policy;
    /**
     * The library's strategies also carry a maximum back-off, an hour for DEFAULT_LINEAR; this
     * stub keeps none.
     */
    private final int initialBackoff;

    RetryStrategy(int policy, int initialBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
    }

    int getPolicy() {
        return policy;
    }

    int getInitialBackoff() {
        return initialBackoff;
    }
}
