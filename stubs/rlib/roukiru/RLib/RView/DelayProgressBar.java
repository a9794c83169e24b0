// Stand-in for the RLib utility library's progress bar that moves to a new value over time.
package roukiru.RLib.RView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal (determinate) progress bar, also when a layout gives it no style.
 */
public class DelayProgressBar extends ProgressBar {

	private static final long STEP_MS = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mStep = null;

	public DelayProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	/**
	 * Moves the progress from its current value to value in steps on the main looper over ms
	 * milliseconds (looper time), ending exactly at value. A new call replaces a move in progress;
	 * ms &lt;= 0 sets the value at once. Call it on the UI thread.
	 */
	public void setProgress(final int value, final long ms) {
		if (mStep != null) {
			mHandler.removeCallbacks(mStep);
			mStep = null;
		}
		if (ms <= 0) {
			setProgress(value);
			return;
		}
		final int from = getProgress();
		final long start = SystemClock.uptimeMillis();
		mStep = new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				if (elapsed >= ms) {
					mStep = null;
					setProgress(value);
				} else {
					setProgress(from + (int) ((value - from) * elapsed / ms));
					mHandler.postDelayed(this, STEP_MS);
				}
			}
		};
		mHandler.post(mStep);
	}
}
