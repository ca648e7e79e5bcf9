/*
 * Keeps one repeating alarm for the check service. Both overloads end in the boolean one, which
 * either cancels the alarm or sets it again. The PendingIntent is built the same way each time, so
 * a cancel and a later set address the same alarm, and each new set replaces the old schedule.
 */
package com.pelvinex.cbp.sdk.facade.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelvinex.cbp.sdk.db.dao.SettingsDaoImpl;
import com.pelvinex.cbp.sdk.db.dao.model.TokenData2;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishmentCheckService;

import java.util.List;

/**
 * Schedules the periodic replenishment check (ReplenishmentCheckService) while the SDK holds
 * tokens, every check-status period set through the SDK (one day until one is set), and cancels
 * it when there are none.
 */
public final class SchedulerUtil {
    private static final long DEFAULT_PERIOD_SECONDS = 24L * 60L * 60L;

    private SchedulerUtil() {
    }

    public static void setupReplenishmentScheduler(Context context, List<TokenData2> tokens) {
        setupReplenishmentScheduler(context, tokens != null && !tokens.isEmpty());
    }

    public static void setupReplenishmentScheduler(Context context, boolean tokensExist) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent check = PendingIntent.getService(context, 0,
                new Intent(context, ReplenishmentCheckService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (!tokensExist) {
            alarmManager.cancel(check);
            return;
        }
        long period = new SettingsDaoImpl(context, null).getCheckStatusPeriod();
        // The stored period is in seconds. Zero or less falls back to 86,400 s, so the alarm
        // repeats every 86,400,000 ms.
        long periodMillis = (period > 0 ? period : DEFAULT_PERIOD_SECONDS) * 1000L;
        // Inexact RTC alarms may be batched and do not wake the device. The first run comes one
        // full period from now.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + periodMillis,
                periodMillis, check);
    }
}
