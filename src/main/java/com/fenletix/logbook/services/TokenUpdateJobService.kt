/*
 * Queues a job that fetches an authentication token from the server when the account has none, and
 * saves it on the account. The companion schedule call asks for an immediate run on any network,
 * kept across reboots and retried linearly. onCreate injects the account and the network service,
 * which onStartJob then reads.
 */
package com.fenletix.logbook.services

import android.content.Context
import android.os.Build
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.net.DefaultCallback
import com.fenletix.logbook.support.ApplicationAccount
import javax.inject.Inject

/**
 * Job service che recupera il token di autenticazione dal server
 */
class TokenUpdateJobService : ComponentEnhancedJobService() {
    companion object {
        /**
         * Metodo statico che mette in schedule il job
         *
         * @param context [Context]
         */
        fun schedule(context: Context) {
            FirebaseJobDispatcher(GooglePlayDriver(context)).apply {
                mustSchedule(newJobBuilder()
                    .setService(TokenUpdateJobService::class.java)
                    .setTag(TokenUpdateJobService::class.java.simpleName)
                    .setTrigger(Trigger.NOW)
                    .setLifetime(Lifetime.FOREVER)
                    .addConstraint(Constraint.ON_ANY_NETWORK)
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .build())
            }
        }
    }

    @Inject
    protected lateinit var account: ApplicationAccount

    @set:Inject
    protected var authNetworkService: AuthNetworkService? = null

    override fun onCreate() {
        super.onCreate()
        component.inject(this)
    }

    /**
     * Azione quando inizia il job
     *
     * @param job [JobParameters]
     * @return [Boolean]
     */
    override fun onStartJob(job: JobParameters): Boolean {
        // True when the stored token is null or empty. The fetch is attempted only in that case,
        // and only on Lollipop or later.
        val token = account.token.isNullOrEmpty()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && token)
            // A response counts only if it is successful, and its body becomes the new token. A
            // missing body finishes the job with a reschedule request, so the linear retry
            // strategy tries again.
            authNetworkService?.getToken()?.enqueue(DefaultCallback(applicationContext, account, authNetworkService,
                onFinish = { result ->
                    val body = result?.takeIf { it.isSuccessful }?.body()
                    body?.also { account.token = it }
                    jobFinished(job, body == null)
                }))

        // Returning true keeps the job open for the pending callback. Returning false ends it at
        // once when a token already exists.
        return token
    }

    /**
     * Azione quando finisce il job
     *
     * @param job [JobParameters]
     * @return [Boolean]
     */
    override fun onStopJob(job: JobParameters?): Boolean = true
}
