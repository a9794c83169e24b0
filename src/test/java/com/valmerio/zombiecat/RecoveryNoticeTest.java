/*
 * Checks that recovery alarms post notifications. The play button sets the setaria alarm, and the
 * test sets a golden-setaria one directly. Firing each alarm's PendingIntent must post that type's
 * notification under its own id, with the recovery title, the type's own text, and a content
 * intent that starts MainActivity with ACTION_MAIN.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valmerio.zombiecat.RecoveryNotificationSender.NotificationType;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

public class RecoveryNoticeTest extends GameTestBase {

	/** Goes off as the system would: the alarm's PendingIntent is sent. */
	private Notification fire(ScheduledAlarm alarm, int notificationId) throws Exception {
		// Sending the operation is what the system does when the alarm goes off, and 100 ms of
		// looper time lets the result be handled.
		alarm.operation.send();
		play(100);
		Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(notificationId);
		assertEquals(app().getString(R.string.recovery_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		ShadowPendingIntent content = shadowOf(notification.contentIntent);
		assertTrue(content.isActivityIntent());
		Intent open = content.getSavedIntent();
		assertEquals(Intent.ACTION_MAIN, open.getAction());
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		return notification;
	}

	private String text(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/**
	 * The golden-setaria alarm is set as the second stage sets it; each type has its own alarm and
	 * notification.
	 */
	@Test
	public void theRecoveryAlarmsPostNotificationsThatOpenTheGame() throws Exception {
		finishedTutorial().save(app());
		launch();
		click(R.id.play_button);
		// Set 30 s ahead, later than the setaria alarm that the click scheduled one interval out.
		RecoveryNotificationSender.setAlarm(app(), NotificationType.GoldenSetaria, System.currentTimeMillis() + 30000);

		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		// Two alarms show that each type keeps its own alarm and one does not replace the other.
		assertEquals(2, alarms.size());
		ScheduledAlarm setaria = alarms.get(0);
		ScheduledAlarm golden = alarms.get(1);
		// The scheduled order is not relied on: the earlier trigger is taken as the setaria alarm.
		if (setaria.getTriggerAtMs() > golden.getTriggerAtMs()) {
			setaria = alarms.get(1);
			golden = alarms.get(0);
		}

		assertEquals(app().getString(R.string.recovery_text), text(fire(setaria, NotificationType.Setaria.getNotificationId())));
		assertEquals(app().getString(R.string.recovery_text_golden), text(fire(golden, NotificationType.GoldenSetaria.getNotificationId())));
	}
}
