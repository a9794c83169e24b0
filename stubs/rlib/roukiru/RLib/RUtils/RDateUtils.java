// Stand-in for the RLib utility library's date helpers.
package roukiru.RLib.RUtils;

import java.util.Calendar;

public class RDateUtils {

	/**
	 * @param millis a time in milliseconds since the epoch
	 * @return true when the time falls on today's calendar date in the default time zone
	 */
	public static boolean isToady(long millis) {
		Calendar now = Calendar.getInstance();
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
	}
}
