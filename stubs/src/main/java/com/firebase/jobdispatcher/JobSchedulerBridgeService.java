// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The JobScheduler service that runs dispatched jobs: it binds the job's {@link JobService} and
 * passes the start, stop and finish of the job between the two. The manifest declares it with
 * android:permission="android.permission.BIND_JOB_SERVICE".
 */
public final class JobSchedulerBridgeService extends android.app.job.JobService {
    static final String EXTRA_SERVICE = "com.firebase.jobdispatcher.service";
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.tag";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Running jobs by JobScheduler id; used on the main thread only. */
    private final Map<Integer, Connection> running = new HashMap<>();

    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        PersistableBundle extras = params.getExtras();
        String service = extras.getString(EXTRA_SERVICE);
        String tag = extras.getString(EXTRA_TAG);
        if (service == null || tag == null) {
            return false;
        }
        Connection connection = new Connection(params, new Job(service, tag, Trigger.NOW,
                Lifetime.UNTIL_NEXT_BOOT, 0, RetryStrategy.DEFAULT_LINEAR));
        Intent intent = new Intent().setClassName(this, service);
        if (!bindService(intent, connection, BIND_AUTO_CREATE)) {
            unbindService(connection);
            return false;
        }
        running.put(params.getJobId(), connection);
        return true;
    }

    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        Connection connection = running.remove(params.getJobId());
        if (connection == null) {
            return false;
        }
        boolean retry = connection.target != null && connection.target.stop(connection.job);
        unbindService(connection);
        return retry;
    }

    private final class Connection implements ServiceConnection {
        final android.app.job.JobParameters params;
        final Job job;
        JobService target;

        Connection(android.app.job.JobParameters params, Job job) {
            this.params = params;
            this.job = job;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof JobService.LocalBinder) || running.get(params.getJobId()) != this) {
                finish(false);
                return;
            }
            target = ((JobService.LocalBinder) binder).getService();
            boolean goesOn = target.start(job, needsReschedule -> mainHandler.post(() -> finish(needsReschedule)));
            if (!goesOn) {
                finish(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The job's service died while the job ran: it is retried.
            finish(true);
        }

        private void finish(boolean needsReschedule) {
            if (running.remove(params.getJobId()) == this) {
                unbindService(this);
                jobFinished(params, needsReschedule);
            }
        }
    }
}
