/*
 * Schedules two periodic JobScheduler jobs, one running PaymentTokenReplenishmentJobService and
 * one running TokenNotificationStatusJobService, and reports whether each is still pending. Each
 * job has a private builder that produces its JobInfo, or null on any exception. Each also has a
 * public schedule method that submits the JobInfo and logs an analytics event on success, plus a
 * wrapper that also stores the start time in RememberedData. The job ids are hash codes of fixed
 * strings, and the pending-job checks compare against the same hash codes, so builders and checks
 * must keep using identical strings.
 */
package com.pelvinex.android.vmcp.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ReplenishEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentJobService;
import com.pelvinex.android.vdca.cbp.services.TokenNotificationStatusJobService;

import java.util.List;

/**
 * Util Class to schedule and check started scheduled JobServices handling token replenishment and
 * Token Notification Status check
 */

public class PaymentTokenSchedulingUtil {

    //Initial backoff of the jobs, 30 minutes
    private static final long INITIAL_BACK_IF_MILLIS = 30 * 60 * 1000;

    //Flex interval of the periodic jobs, 10 minutes
    private static final long FLEXI_MILLLIS = 10 * 60 * 1000;

    // Period of the jobs
    public static final long TWENTY_FOUR_HOURS_IN_MILLISECONDS = 24 * 60 * 60 * 1000;

    private static final String TAG = PaymentTokenSchedulingUtil.class.getSimpleName();


    /**
     * Schedule the Api call for Token Replenishment
     */
    public static boolean scheduleJobServiceForTokenReplenishment(Context context) {

        Log.v(TAG, "scheduleJobServiceForTokenReplenishment ::");

        JobScheduler jobScheduler;
        JobInfo tokenReplenishJobInfo;

        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        tokenReplenishJobInfo = buildReplenishJobInfo(context);

        // A null JobInfo means the builder caught an exception; it is reported as a scheduling
        // failure without calling the scheduler.
        if (tokenReplenishJobInfo == null) {
            Log.e(TAG, "Failed to created Token Replenish JobInfo");
            return false;
        }

        // schedule() replaces any pending job with the same id, so calling this again restarts the
        // 24-hour period rather than adding a second job. Only RESULT_SUCCESS counts as success,
        // and the REPLENISH_SCHEDULED analytics event is logged only in that case.
        if (jobScheduler.schedule(tokenReplenishJobInfo) == JobScheduler.RESULT_SUCCESS) {
            Log.v(TAG, "scheduleJobServiceForTokenReplenishment :: JobScheduled Successfully");
            IntegrationEventParams.Builder replenishEvent = new IntegrationEventParams.Builder();
            replenishEvent.setFlowName(FlowName.REPLENISH);
            replenishEvent.setEventLabel(EventLabel.REPLENISH_SCHEDULED);
            Analytics.log(new ReplenishEvent(replenishEvent.build()));

            return true;
        } else {
            Log.v(TAG, "scheduleJobServiceForTokenReplenishment :: Failed to scheduled the Job");
            return false;
        }
    }

    /**
     * Schedule the Api call for Token Notification Status
     */
    public static boolean scheduleJobServiceForTokenNotificationStatus(Context context) {

        Log.v(TAG, "scheduleJobServiceForTokenNotificationStatus ::");

        JobScheduler jobScheduler;
        JobInfo tokenNotificationStatusJobInfo;

        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        tokenNotificationStatusJobInfo = buildNotificationJobInfo(context);

        if (tokenNotificationStatusJobInfo == null) {
            Log.e(TAG, "Failed to created Token Notification JobInfo");
            return false;
        }

        if (jobScheduler.schedule(tokenNotificationStatusJobInfo) == JobScheduler.RESULT_SUCCESS) {
            Log.v(TAG, "scheduleJobServiceForTokenNotificationStatus" +
                    " :: JobScheduled Successfully");

            // Uses the ReplenishEvent wrapper for the notification flow too;
            // FlowName.NOTIFICATIONS and GET_NOTIFICATION_SCHEDULED are what set this event apart.
            IntegrationEventParams.Builder replenishEvent = new IntegrationEventParams.Builder();
            replenishEvent.setFlowName(FlowName.NOTIFICATIONS);
            replenishEvent.setEventLabel(EventLabel.GET_NOTIFICATION_SCHEDULED);
            Analytics.log(new ReplenishEvent(replenishEvent.build()));

            return true;
        } else {
            Log.v(TAG, "scheduleJobServiceForTokenNotificationStatus" +
                    " :: Failed to scheduled the Job");
            return false;
        }
    }

    /**
     * Creates the JobInfo object for {@link PaymentTokenReplenishmentJobService} for dispatching
     * replenishment job
     */
    private static JobInfo buildReplenishJobInfo(Context context) {
        ComponentName componentName;
        JobInfo.Builder replenishJobInfoBuilder;
        JobInfo tokenReplenishJobInfo = null;

        // Any exception during building is caught and turns into a null return, which
        // scheduleJobServiceForTokenReplenishment treats as failure.
        try {
            componentName = new ComponentName(context, PaymentTokenReplenishmentJobService.class);

            // String.hashCode is defined by the language over the characters, so this id is the
            // same on every run and device and matches the lookup in isReplenishJobScheduled.
            replenishJobInfoBuilder =
                    new JobInfo.Builder("TOKEN_REPLENISH_JOB_ID".hashCode(), componentName);
            // NETWORK_TYPE_ANY holds the job until some network connection is available.
            replenishJobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // The period is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, so the
            // constant expression does not overflow. With a flex of 600,000 ms (10 minutes), each
            // run may happen anywhere in the last 10 minutes of its 24-hour period.
            replenishJobInfoBuilder.setPeriodic(TWENTY_FOUR_HOURS_IN_MILLISECONDS, FLEXI_MILLLIS);
            // Linear backoff from 1,800,000 ms means a job that asks for a retry waits 30 minutes,
            // then 60, then 90, and so on.
            replenishJobInfoBuilder.setBackoffCriteria(INITIAL_BACK_IF_MILLIS,
                    JobInfo.BACKOFF_POLICY_LINEAR);
            // Persisted so the job is kept across device reboots, which the platform allows only
            // for apps holding RECEIVE_BOOT_COMPLETED.
            replenishJobInfoBuilder.setPersisted(true);
            tokenReplenishJobInfo = replenishJobInfoBuilder.build();

        } catch (Exception ex) {
            Log.e(TAG, "Failed to start Token Replenishment Job Service");
        }

        return tokenReplenishJobInfo;
    }

    /**
     * Creates the JobInfo object for {@link TokenNotificationStatusJobService} for dispatching
     * Notification status service
     */
    private static JobInfo buildNotificationJobInfo(Context context) {
        ComponentName componentName;
        JobInfo.Builder notificationJobInfoBuilder;
        JobInfo notificationJobInfo = null;

        try {
            componentName = new ComponentName(context, TokenNotificationStatusJobService.class);

            // Uses the same settings as the replenish job; only the service class and the hashed
            // id string differ, which keeps the two jobs separate in the scheduler.
            notificationJobInfoBuilder =
                    new JobInfo.Builder("TOKEN_NOTIFICATION_JOB_ID".hashCode(), componentName);
            notificationJobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            notificationJobInfoBuilder.setPeriodic(TWENTY_FOUR_HOURS_IN_MILLISECONDS, FLEXI_MILLLIS);
            notificationJobInfoBuilder.setBackoffCriteria(INITIAL_BACK_IF_MILLIS,
                    JobInfo.BACKOFF_POLICY_LINEAR);
            notificationJobInfoBuilder.setPersisted(true);
            notificationJobInfo = notificationJobInfoBuilder.build();

        } catch (Exception ex) {
            Log.e(TAG, "Failed to start Token Notification Job Service");
        }

        return notificationJobInfo;
    }

    /**
     * Utility function to schedule the Job for replenishment after
     * initial setup
     */
    public static void scheduleTokenReplenishJob(Context context) {
        // The start time is stored only when scheduling succeeded, so a failed attempt leaves the
        // previous timestamp in RememberedData.
        if (scheduleJobServiceForTokenReplenishment(context)) {
            RememberedData.setPaymentTokenReplenishmentSchedulerStartedOn(System.currentTimeMillis());
        }
    }

    /**
     * Utility function to schedule the Job for Notification Status after
     * initial setup
     */
    public static void scheduleTokenNotificationJob(Context context) {
        // Same rule as scheduleTokenReplenishJob: the timestamp is written only on a successful
        // schedule.
        if (scheduleJobServiceForTokenNotificationStatus(context)) {
            RememberedData.setPaymentTokenNotificationStatusSchedulerStartedOn(System.currentTimeMillis());
        }
    }


    /**
     * Checks to see if replenish job service is on
     */
    public static boolean isTokenReplenishmentSchedulerOn(Context context) {

        // Reflects the scheduler's current pending jobs, not the timestamp stored when the job was
        // scheduled.
        return isReplenishJobScheduled(context);
    }

    /**
     * Checks to see if Notification status job service is on
     */
    public static boolean isTokenNotificationStatusSchedulerOn(Context context) {

        return isNotificationJobScheduled(context);
    }

    /**
     * Utility function to return whether replenish Job has been scheduled
     */
    private static boolean isReplenishJobScheduled(Context context) {
        JobScheduler jobScheduler;
        boolean isScheduled = false;

        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getAllPendingJobs lists only this app's jobs, and the first one whose id equals the
        // hashed replenish id ends the search. A periodic job stays pending between runs, so it is
        // found even while it is not executing.
        if (jobScheduler.getAllPendingJobs() != null) {
            List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();

            for (JobInfo jobInfo : jobInfoList) {
                Log.v(TAG, "isPaymentTokenReplenishmentJobServiceOn ::jobInfo.getId() "
                        + jobInfo.getId());
                if (jobInfo.getId() == "TOKEN_REPLENISH_JOB_ID".hashCode()) {
                    isScheduled = true;
                    break;
                }
            }
        }

        Log.v(TAG, "isPaymentTokenReplenishmentJobServiceOn ::" + isScheduled);

        return isScheduled;
    }

    /**
     * Utility function to return whether Notification status Job has been scheduled
     */
    private static boolean isNotificationJobScheduled(Context context) {
        JobScheduler jobScheduler;
        boolean isScheduled = false;

        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler.getAllPendingJobs() != null) {
            List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();

            for (JobInfo jobInfo : jobInfoList) {

                // Logs the id only when it matches, whereas the replenish check logs every job it
                // visits.
                if (jobInfo.getId() == "TOKEN_NOTIFICATION_JOB_ID".hashCode()) {
                    Log.v(TAG, "isPaymentTokenNotificationStatusJobServiceOn ::jobInfo.getId() "
                            + jobInfo.getId());
                    isScheduled = true;
                    break;
                }
            }
        }

        Log.v(TAG, "isPaymentTokenNotificationStatusJobServiceOn ::" + isScheduled);
        return isScheduled;
    }






}
