// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * A service that runs jobs. {@link JobSchedulerBridgeService} binds it when a job of its class is due
 * and calls {@link #onStartJob}; a job that goes on after onStartJob returned true ends with
 * {@link #jobFinished}.
 */
public abstract class JobService extends Service {
    private final Map<String, FinishCallback> running = new HashMap<>();

    /** Starts the job; returns true when work goes on until {@link #jobFinished} is called. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job must stop; returns true when it should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    /** Tells that the job is done; needsReschedule asks for a retry by the job's retry strategy. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        FinishCallback callback;
        synchronized (running) {
            callback = running.remove(job.getTag());
        }
        if (callback != null) {
            callback.jobFinished(needsReschedule);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    boolean start(JobParameters job, FinishCallback callback) {
        synchronized (running) {
            running.put(job.getTag(), callback);
        }
        boolean goesOn = onStartJob(job);
        if (!goesOn) {
            synchronized (running) {
                running.remove(job.getTag());
            }
        }
        return goesOn;
    }

    boolean stop(JobParameters job) {
        synchronized (running) {
            running.remove(job.getTag());
        }
        return onStopJob(job);
    }

    interface FinishCallback {
        void jobFinished(boolean needsReschedule);
    }

    final class LocalBinder extends Binder {
        JobService getService() {
            return JobService.this;
        }
    }
}
