// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/** A {@link Driver} that hands jobs to Android's {@link JobScheduler}. */
public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int schedule(Job job) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(JobSchedulerBridgeService.EXTRA_SERVICE, job.getService());
        extras.putString(JobSchedulerBridgeService.EXTRA_TAG, job.getTag());

        JobInfo.Builder info = new JobInfo.Builder(jobId(job.getTag()),
                new ComponentName(context, JobSchedulerBridgeService.class))
                .setExtras(extras)
                .setPersisted(job.getLifetime() == Lifetime.FOREVER);

        if ((job.getConstraints() & Constraint.ON_ANY_NETWORK) != 0) {
            info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        JobTrigger trigger = job.getTrigger();
        if (trigger.getWindowStart() > 0) {
            info.setMinimumLatency(trigger.getWindowStart() * 1000L);
        }
        // A job with no constraint needs a deadline: it runs at the end of its window.
        if (trigger.getWindowEnd() > 0 || job.getConstraints() == 0) {
            info.setOverrideDeadline(trigger.getWindowEnd() * 1000L);
        }
        RetryStrategy retry = job.getRetryStrategy();
        info.setBackoffCriteria(retry.getInitialBackoff() * 1000L,
                retry.getPolicy() == RetryStrategy.RETRY_POLICY_LINEAR
                        ? JobInfo.BACKOFF_POLICY_LINEAR
                        : JobInfo.BACKOFF_POLICY_EXPONENTIAL);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return SCHEDULE_RESULT_FAILURE;
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS
                ? SCHEDULE_RESULT_SUCCESS
                : SCHEDULE_RESULT_FAILURE;
    }

    /** One JobScheduler id per tag, so scheduling a tag again replaces its job. */
    static int jobId(String tag) {
        return tag.hashCode();
    }
}
