/*
 * Covers the play button. With setaria in stock, a click spends one, locks the cat into the play
 * action, adds the play value to exp and schedules a wall-clock alarm for the recovery. With none
 * left, it does nothing and sets no alarm. Each test starts from saved recovery times that are all
 * set to one moment, past or future.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class PlayTest extends GameTestBase {

	private int setariaCount() {
		// The setaria count is read as the level of the counter image's drawable.
		return ((ImageView) mActivity.findViewById(R.id.setaria_count)).getDrawable().getLevel();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	private void launchWithSetariaBackAt(long time) {
		UserData data = finishedTutorial();
		// Three equal times, one per setaria: all past means all three are back, and all future
		// means none are.
		data.mSetariaRecoveryTime = Arrays.asList(time, time, time);
		data.save(app());
		launch();
		play(200);
	}

	/** The saved times have passed, so all three setaria are back. */
	@Test
	public void playingSpendsASetariaGainsThePlayValueAndSetsTheRecoveryAlarm() {
		launchWithSetariaBackAt(System.currentTimeMillis() - 1000);
		assertEquals(3, setariaCount());
		assertFalse(isShown(R.id.timer));

		long before = System.currentTimeMillis();
		click(R.id.play_button);
		long after = System.currentTimeMillis();
		assertTrue(cat().isLockedAction());
		play(100);
		assertEquals(2, setariaCount());
		assertTrue(isShown(R.id.timer));
		// The timer shows 9 or 10 s left, depending on how much time has passed since the click.
		assertTrue(text(R.id.timer), text(R.id.timer).matches("0:00:(09|10)"));

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The alarm is one 10 s interval after the click, bracketed by clock readings taken around
		// it.
		assertTrue(alarm.getTriggerAtMs() >= before + 10000 && alarm.getTriggerAtMs() <= after + 10000);

		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				// The play value at level 1 is 10, so exp goes from 0 to "10 / 10".
				return "10 / 10".equals(text(R.id.exp_value));
			}
		}, 3000));
	}

	@Test
	public void withNoSetariaLeftThePlayButtonDoesNotPlay() {
		launchWithSetariaBackAt(System.currentTimeMillis() + 60000);
		assertEquals(0, setariaCount());

		click(R.id.play_button);
		assertFalse(cat().isLockedAction());
		play(2500);
		assertEquals("0 / 10", text(R.id.exp_value));
		// No alarm is scheduled, since nothing was spent.
		assertNull(alarms().getNextScheduledAlarm());
	}
}
