// Stand-in for the RLib utility library's Google Analytics v2 wrapper. No analytics service is
// reached: events are logged and kept in memory so tests can read them.
package roukiru.RLib.RAd;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RGoogleAnalyticsV2 {

	private static final String TAG = "RGoogleAnalyticsV2";

	private static final List<Event> sEvents = new ArrayList<Event>();

	/** One recorded event. */
	public static class Event {
		public final String category;
		public final String action;
		public final String label;
		public final long value;

		Event(String category, String action, String label, long value) {
			this.category = category;
			this.action = action;
			this.label = label;
			this.value = value;
		}

		@Override
		public String toString() {
			return category + "/" + action + "/" + label + "/" + value;
		}
	}

	public static void AddEvent(String category, String action, String label, long value) {
		Event event = new Event(category, action, label, value);
		Log.i(TAG, "event " + event);
		synchronized (sEvents) {
			sEvents.add(event);
		}
	}

	/**
	 * @return the events recorded so far in this process, oldest first (an unmodifiable copy)
	 */
	public static List<Event> getEvents() {
		synchronized (sEvents) {
			return Collections.unmodifiableList(new ArrayList<Event>(sEvents));
		}
	}
}
