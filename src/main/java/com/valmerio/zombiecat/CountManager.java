package com.valmerio.zombiecat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts something that is spent and comes back with time (setaria, golden setaria, mice). Each
 * spent count is kept as the absolute time, in ms, at which it is back; the count is the max less
 * the times still pending.
 *
 * ALL: the counts come back one after another, one every interval, so a count spent while
 * others are pending is back one interval after the last of them; the last time is when all
 * are back. INDEPENDENCE: every spent count is back one interval after it was spent, whatever
 * the others do.
 */
public class CountManager {

	public enum ManageType {
		ALL,
		INDEPENDENCE
	}

	public interface CountDownListener {
		public void onChangeCount(int before, int after);

		public void onCountDown(int sec);
	}

	private ManageType mType;
	private int mMax = 0;
	private long mRecoveryInterval = 0;
	private List<Long> mRecoveryTimeList = new ArrayList<Long>();
	private CountDownListener mListener = null;
	/** The count last reported; -1 until the first frame. */
	private int mReportedCount = -1;
	private int mReportedSec = -1;

	public CountManager(ManageType type) {
		mType = type;
	}

	public void setMax(int max) {
		mMax = max;
	}

	public int getMax() {
		return mMax;
	}

	public void setRecoveryInterval(long interval) {
		mRecoveryInterval = interval;
	}

	public void setCountDownListener(CountDownListener listener) {
		mListener = listener;
	}

	public synchronized void setRecoveryTimeList(List<Long> timeList) {
		mRecoveryTimeList = new ArrayList<Long>(timeList);
		// Sorted so the earliest recovery is always at index 0. updateFrame relies on this when it
		// removes due entries and computes the countdown.
		Collections.sort(mRecoveryTimeList);
	}

	public synchronized List<Long> getRecoveryTimeList() {
		return new ArrayList<Long>(mRecoveryTimeList);
	}

	public synchronized int getCount() {
		// Clamped at 0 so that a max lowered below the number of pending entries cannot give a
		// negative count.
		return Math.max(getMax() - mRecoveryTimeList.size(), 0);
	}

	/**
	 * Spends one count.
	 * @return false when none is left
	 */
	public synchronized boolean consume() {
		if (getCount() <= 0) {
			return false;
		}
		long now = System.currentTimeMillis();
		long from = now;
		// Example with a 60 s interval and one count due back at now+20 s: ALL queues the next at
		// now+80 s, INDEPENDENCE at now+60 s.
		if (mType == ManageType.ALL && !mRecoveryTimeList.isEmpty()) {
			// The max with now keeps a last time that has already passed from queuing a recovery
			// in the past.
			from = Math.max(now, mRecoveryTimeList.get(mRecoveryTimeList.size() - 1));
		}
		mRecoveryTimeList.add(from + mRecoveryInterval);
		return true;
	}

	/**
	 * @return the time at which every spent count is back; now when none is spent
	 */
	public synchronized long getFullRecoveryTime() {
		if (mRecoveryTimeList.isEmpty()) {
			return System.currentTimeMillis();
		}
		return mRecoveryTimeList.get(mRecoveryTimeList.size() - 1);
	}

	/**
	 * Called once a frame: updates what is managed, takes back the counts whose time has come,
	 * then reports a changed count (the first frame reports the starting count, from 0) and, while
	 * a count is pending, the seconds to the next recovery when they change.
	 */
	public void updateFrame() {
		update();

		int before;
		int after;
		int sec = -1;
		// The list is read and changed under the same lock as the synchronized methods. The
		// listener calls run after the lock is released.
		synchronized (this) {
			long now = System.currentTimeMillis();
			while (!mRecoveryTimeList.isEmpty() && mRecoveryTimeList.get(0) <= now) {
				mRecoveryTimeList.remove(0);
			}
			before = mReportedCount < 0 ? 0 : mReportedCount;
			after = getCount();
			if (!mRecoveryTimeList.isEmpty()) {
				// Rounds up: 1,001 ms left shows 2 s and 1,000 ms shows 1 s. Due entries were just
				// removed, so a pending count never shows 0.
				sec = (int) ((mRecoveryTimeList.get(0) - now + 999) / 1000);
			}
		}

		if (mReportedCount != after) {
			mReportedCount = after;
			onChangeCount(before, after);
		}
		if (sec >= 0 && sec != mReportedSec && mListener != null) {
			mListener.onCountDown(sec);
		}
		// Reset to -1 when nothing is pending, so the next countdown is reported even if it starts
		// at the same second.
		mReportedSec = sec;
	}

	/**
	 * Called at the start of each frame; subclasses update what they manage here.
	 */
	public void update() {
	}

	public void onChangeCount(int before, int after) {
		if (mListener != null) {
			mListener.onChangeCount(before, after);
		}
	}
}
