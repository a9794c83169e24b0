package com.valmerio.zombiecat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valmerio.zombiecat.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appinfo.AppInfoServer;

/**
 * Runs the game as a player would: MainActivity under Robolectric, the app-information server
 * stand-in behind the proxy setting, the main looper idled for frames, touches on the render view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	/** A folder for the server to serve where a test needs other information than the sample. */
	@Rule
	public TemporaryFolder mServed = new TemporaryFolder();

	protected AppInfoServer mServer;
	protected ActivityController<MainActivity> mController;
	protected MainActivity mActivity;

	@Before
	public void startServer() throws Exception {
		// Started before each test so the app's information requests reach this server through the
		// proxy setting.
		mServer = AppInfoServer.startAsProxy(serverRoot());
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	/** The folder the app-information server serves. */
	protected File serverRoot() {
		// Subclasses override this to serve other information.
		return AppInfoServer.DEFAULT_ROOT;
	}

	/** The sample information that stubs/app-info serves. */
	protected static String sampleJson() {
		try {
			return FileUtil.loadString(new File(AppInfoServer.DEFAULT_ROOT, "game/init_v2.json"));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Puts json in the temporary folder as the information; returns the folder to serve. */
	protected File serve(String json) {
		// The same relative path as in the default folder, so the app finds the information at the
		// same place.
		File file = new File(mServed.getRoot(), "game/init_v2.json");
		file.getParentFile().mkdirs();
		try {
			FileUtil.saveString(file, json);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return mServed.getRoot();
	}

	protected NekoApplication app() {
		return (NekoApplication) RuntimeEnvironment.getApplication();
	}

	/** The saved progress, as the game would load it. */
	protected UserData savedData() {
		UserData data = new UserData();
		data.load(app());
		return data;
	}

	/** Saved progress with the tutorial finished, for tests that start past it. */
	protected UserData finishedTutorial() {
		// Starts from what is already saved, so only the tutorial step changes.
		UserData data = savedData();
		data.mTutorialStep = MainScene.TUTORIAL_STEP_FINISH;
		return data;
	}

	/** Starts the launcher activity and waits until the app information is loaded. */
	protected MainActivity launch() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		waitForInformation();
		return mActivity;
	}

	/** Plays until the app information has been loaded (or found missing), then a little more. */
	protected void waitForInformation() {
		// At most 20 s of real time. After that the test goes on even if nothing has loaded.
		long deadline = System.currentTimeMillis() + 20000;
		while (!app().isLoadedInfomation() && System.currentTimeMillis() < deadline) {
			play(20);
			sleep(10);
		}
		// Extra play lets the scene react to the loaded information.
		play(300);
	}

	/**
	 * Lets the game run for ms of looper time, in small steps with a little real time between
	 * them for the game's own threads (sprite loading, the world switch).
	 */
	protected void play(long ms) {
		// Steps of 20 ms, so a length that is not a multiple of 20 rounds up: play(30) idles 40
		// ms.
		for (long t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// 1 ms of real time per step gives the game's threads a turn, so play(1000) also takes
			// at least 50 ms of wall time.
			sleep(1);
		}
	}

	/** Lets real time pass, for the game's own threads and its wall-clock timers. */
	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set instead of losing it.
			Thread.currentThread().interrupt();
		}
	}

	/** Plays until the condition holds, at most maxMs of looper time; returns whether it held. */
	protected boolean playUntil(Condition condition, long maxMs) {
		// Checks every 100 ms of play. The check after the loop covers the last step.
		for (long t = 0; t < maxMs; t += 100) {
			if (condition.holds()) {
				return true;
			}
			play(100);
		}
		return condition.holds();
	}

	protected interface Condition {
		boolean holds();
	}

	protected MainScene scene() {
		return field(mActivity, "mMainScene");
	}

	protected Cat cat() {
		return field(scene(), "mCat");
	}

	protected Mouse[] mice() {
		return field(field(scene(), "mMouseManager"), "mMice");
	}

	protected Mouse livingMouse() {
		for (Mouse m : mice()) {
			// Only mice away from the edges of the 480-wide camera, so a tap lands on them.
			if (m.isAlive() && m.isVisible() && m.getX() > 20 && m.getX() < 460) {
				return m;
			}
		}
		return null;
	}

	/** A tap at a point of the camera, through the render view. */
	protected void tap(float cameraX, float cameraY) {
		View view = mActivity.findViewById(R.id.renderView);
		float x = cameraX;
		float y = cameraY;
		// Before layout the view has no size and the camera point is used as it is. After layout
		// the point is scaled: the camera is 480 wide and OFFSET_Y + 480 high, so on a 960-wide
		// view x 240 becomes 480.
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			x = cameraX * view.getWidth() / 480f;
			y = cameraY * view.getHeight() / (MainScene.OFFSET_Y + 480f);
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		// The up follows the down after 50 ms, a plain tap.
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** Waits for a living mouse and taps it, as a player feeds the cat; returns that mouse. */
	protected Mouse feed() {
		if (!playUntil(() -> livingMouse() != null, 10000)) {
			throw new AssertionError("no living mouse");
		}
		Mouse mouse = livingMouse();
		tapMouse(mouse);
		return mouse;
	}

	/** Taps a mouse where it stands (its feet are at the bottom centre of its picture). */
	protected void tapMouse(Mouse mouse) {
		// 2 points above the feet, so the tap falls inside the picture.
		tap(mouse.getX() + mouse.getOffsetX(), mouse.getY() + mouse.getOffsetY() - 2);
	}

	protected void click(int id) {
		mActivity.findViewById(id).performClick();
	}

	protected String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString();
	}

	protected boolean isShown(int id) {
		return mActivity.findViewById(id).isShown();
	}

	protected MessageView messageView() {
		return (MessageView) mActivity.findViewById(R.id.message_layer);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object target, String name) {
		// Walks up the class chain, since getDeclaredField sees only a class's own fields.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
