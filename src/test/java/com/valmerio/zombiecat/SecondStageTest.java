/*
 * Covers the end of the first stage. At level 10 a feed brings the ending message, and after OK
 * the cat becomes the level-11 final form with the flag saved. Feeding that form brings the
 * golden-setaria message. After OK, the cat restarts at level 1 with one game clear, the
 * golden-setaria button is shown disabled with a countdown, and a golden-setaria notification
 * alarm is scheduled.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class SecondStageTest extends GameTestBase {

	@Test
	public void levelTenEndsTheGameThenTheFinalFormComes() {
		UserData data = finishedTutorial();
		data.mCatLv = 10;
		// From 87 experience, one feed must bring up the ending message within 30 s of play.
		data.mCatExp = 87;
		data.save(app());
		launch();

		feed();
		assertTrue(playUntil(() -> messageView().isVisible(), 30000));
		assertEquals(mActivity.getString(R.string.ending_message), text(R.id.message));

		click(R.id.btn_ok);
		// Evolution locks the cat's actions, so the wait also requires the lock to be released
		// before the status bar is read.
		assertTrue(playUntil(() -> cat().getLevel() == 11 && !cat().isLockedAction(), 10000));
		assertFalse(messageView().isVisible());
		assertEquals("0 / 100", text(R.id.exp_value));
		assertEquals(11, savedData().mCatLv);
		assertTrue(savedData().mEvolvedFinalForm);
	}

	@Test
	public void finalFormYieldsTheGoldenSetariaAndTheSecondStage() {
		UserData data = finishedTutorial();
		data.mCatLv = 11;
		data.mEvolvedFinalForm = true;
		data.mCatExp = 97;
		data.save(app());
		launch();

		feed();
		assertTrue(playUntil(() -> messageView().isVisible(), 30000));
		assertEquals(mActivity.getString(R.string.got_golden_setaria), text(R.id.message));

		// Taken before OK, this is the lower bound for the alarm's trigger time.
		long okTime = System.currentTimeMillis();
		click(R.id.btn_ok);
		// The cat comes back about 1 s later, on the update thread.
		sleep(1500);
		// Real time alone does not bring the cat back; it appears only once play runs frames.
		assertFalse(cat().isVisible());
		play(500);
		assertTrue(cat().isVisible());

		assertEquals(1, cat().getLevel());
		assertEquals("0 / 10", text(R.id.exp_value));
		UserData saved = savedData();
		assertEquals(1, saved.mGameClearCount);
		assertEquals(1, saved.mCatLv);
		assertFalse(saved.mEvolvedFinalForm);

		assertTrue(isShown(R.id.golden_setaria_button));
		assertFalse(mActivity.findViewById(R.id.golden_setaria_button).isEnabled());
		assertTrue(isShown(R.id.golden_setaria_timer));
		// A 30 s countdown read shortly after OK shows 20 to 39 seconds, as 0:00:2x or 0:00:3x.
		assertTrue(text(R.id.golden_setaria_timer), text(R.id.golden_setaria_timer).matches("0:00:[23]\\d"));

		// The golden-setaria interval of the sample information is 30 s.
		ScheduledAlarm alarm = alarm(RecoveryNotificationSender.NotificationType.GoldenSetaria);
		assertNotNull(alarm);
		assertTrue(alarm.triggerAtTime >= okTime + 30000 && alarm.triggerAtTime <= System.currentTimeMillis() + 30000);
	}

	/** The scheduled alarm whose intent asks for a notification of that type, or null. */
	private ScheduledAlarm alarm(RecoveryNotificationSender.NotificationType type) {
		// Walks the alarms Robolectric recorded and compares each saved intent's type extra by
		// identity, which holds for enum constants.
		AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
			if (type == shadowOf(alarm.operation).getSavedIntent().getSerializableExtra("notification_type")) {
				return alarm;
			}
		}
		return null;
	}
}
