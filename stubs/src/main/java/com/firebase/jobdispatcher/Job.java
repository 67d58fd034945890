// A small replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the
// registries here do not serve. Members called by com/fenletix/logbook/services/TokenUpdateJobService.kt
// and ComponentEnhancedJobService.kt. Jobs are scheduled with Android's JobScheduler and run by
// JobSchedulerBridgeService, which binds the job's JobService and calls onStartJob/onStopJob.
package com.firebase.jobdispatcher;

/** A job to run: its service, tag, trigger, lifetime, constraints and retry strategy. */
public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final JobTrigger trigger;
    private final int lifetime;
    private final int constraints;
    private final RetryStrategy retryStrategy;

    Job(String service, String tag, JobTrigger trigger, int lifetime, int constraints, RetryStrategy retryStrategy) {
        this.service = service;
        this.tag = tag;
        this.trigger = trigger;
        this.lifetime = lifetime;
        this.constraints = constraints;
        this.retryStrategy = retryStrategy;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    JobTrigger getTrigger() {
        return trigger;
    }

    int getLifetime() {
        return lifetime;
    }

    int getConstraints() {
        return constraints;
    }

    RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public static final class Builder {
        private String service;
        private String tag;
        private JobTrigger trigger = Trigger.NOW;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private int constraints;
        /**
         * The default retry here is DEFAULT_LINEAR; the library's builder defaults to
         * DEFAULT_EXPONENTIAL.
         */
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_LINEAR;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder addConstraint(int constraint) {
            this.constraints |= constraint;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            // A missing service or tag throws IllegalStateException here; the library's validator
            // throws ValidationException instead.
            if (service == null) {
                throw new IllegalStateException("A job needs a service");
            }
            if (tag == null) {
                throw new IllegalStateException("A job needs a tag");
            }
            return new Job(service, tag, trigger, lifetime, constraints, retryStrategy);
        }
    }
}
