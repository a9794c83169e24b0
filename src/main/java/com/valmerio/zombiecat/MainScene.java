/*
 * Runs the main play scene: it builds the cat, the mouse manager, the setaria manager and the
 * golden setaria manager from saved UserData, then a repeating timer ticks every object, drives
 * the tutorial state and reports exp to an EventListener. Cat.Callback events steer music, the
 * shadow, mouse escapes, analytics and level milestones (game over at 10, golden setaria at 11,
 * ending at 14), and save() writes the shared state back. Touches aim the cat at a living mouse.
 * World switches and the second-stage restart sleep on background threads, then post their changes
 * to the engine update thread.
 */
package com.valmerio.zombiecat;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.Fade;
import com.valmerio.zombiecat.lib.game.BaseScene;
import com.valmerio.zombiecat.lib.game.MultiSceneActivity;
import com.valmerio.zombiecat.lib.game.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import roukiru.RLib.RAd.RGoogleAnalyticsV2;

public class MainScene extends BaseScene {
	/**
	 * Offset given to both the cat and the golden setaria, shifting each by 240 units on y.
	 */
	protected static final float OFFSET_Y = 240.f;

	/**
	 * Tutorial steps run in order from 0 to 9, and setTutorialComplete moves one step forward only
	 * from the step it is given. The cat callbacks below complete the WAIT steps 1, 3, 5 and 7
	 * after eating, playing, evolving and gaining exp.
	 */
	public static final int TUTORIAL_STEP_MESSAGE_1			= 0;
	public static final int TUTORIAL_STEP_WAIT_TOUCH_MOUSE	= 1;
	public static final int TUTORIAL_STEP_MESSAGE_2			= 2;
	public static final int TUTORIAL_STEP_WAIT_TOUCH_PLAY	= 3;
	public static final int TUTORIAL_STEP_MESSAGE_3			= 4;
	public static final int TUTORIAL_STEP_WAIT_EVOLVE		= 5;
	public static final int TUTORIAL_STEP_MESSAGE_4			= 6;
	public static final int TUTORIAL_STEP_WAIT_GET_EXP		= 7;
	public static final int TUTORIAL_STEP_MESSAGE_5			= 8;
	public static final int TUTORIAL_STEP_FINISH			= 9;

	private Music mBgm;
	private Music mPlaySound;
	private Music mEatSound;
	private Music mEvolutionSound;
	private EventListener mListener = null;
	private AppInformation mAppInformation = null;
	private UserData mUserData = null;
	/**
	 * Current tutorial step, loaded from UserData in init and copied back into it on each advance.
	 */
	private int mTutorialStep = TUTORIAL_STEP_MESSAGE_1;
	/**
	 * Step last reported to the listener; the update tick calls setTutorial whenever it differs
	 * from mTutorialStep.
	 */
	private int mLastTutorialStep = 0;
	private Sprite mBg = null;
	private Cat mCat = null;
	private MouseManager mMouseManager = null;
	private Shadow mShadow = null;
	private SetariaManager mSetariaManager = null;
	private GoldenSetaria mGoldenSetaria = null;
	/**
	 * Clear counts for the real and the spiritual world; while a world's count is 0, onEvolved
	 * sends level-up analytics for it.
	 */
	private int mGameClearCount = 0;
	private int mGameClearCountInSp = 0;
	/**
	 * Epoch milliseconds at which the golden setaria becomes available again; save() refreshes it
	 * from the golden setaria manager.
	 */
	private long mGoldenSetariaAvailableTime = 0;
	private GoldenSetariaManager mGoldenSetariaManager = null;
	/**
	 * Frame-driven action ticked by the update timer until it finishes; the Fade set in onTremble
	 * clears this field itself.
	 */
	private Action mAction = null;
	/**
	 * Records whether music was playing at pause(), so resume() restarts it only in that case.
	 */
	private boolean mBgmPlayedOnPause = false;
	private boolean mIsSpiritualWorld = false;
	private Sprites mSprites;

	/**
	 * Handles the cat's events: the evolution callbacks stop and restart the music and the shadow,
	 * and the small callbacks complete the matching WAIT tutorial steps.
	 */
	private Cat.Callback mCatCb = new Cat.Callback() {
		@Override
		public void onPreEvolve(Cat cat) {
			// Rewinding here makes the music start from the top when onEvolveFinished plays it
			// again.
			mBgm.pause();
			mBgm.seekTo(0);

			mShadow.fadeIn(0.f, 0.3f);

			// At level 14 the mice flee and are hidden; finishEnding makes them visible again.
			if (cat.getLevel() == 14) {
				mMouseManager.escapeAndInvisible();
			} else {
				mMouseManager.escape();
			}

			// The golden setaria is created only here, at level 11; onEvolved's level-11 branch
			// and goToSecondStage both use this instance.
			if (cat.getLevel() == 11) {
				mGoldenSetaria = new GoldenSetaria(MainScene.this, getBaseActivity().getResourceUtil());
				mGoldenSetaria.setOffset(0.f, OFFSET_Y);
			}

			if (cat.getLevel() == 14 && mListener != null) {
				mListener.handleEndingStep(EventListener.ED_PRE_WHITE_OUT);
			}
		}

		@Override
		public void onTremble(Cat cat) {
			mEvolutionSound.play();

			// At level 14 the background fades from opaque to transparent through mAction;
			// onEvolved at level 14 sets its alpha back to 1.
			if (cat.getLevel() == 14) {
				mAction = new Fade(1, 0, 30, new Fade.Callback() {
					@Override
					public void onInit(Action action) {}
					@Override
					public void onFade(float alpha) {
						mBg.setAlpha(alpha);
					}
					@Override
					public void onFinish(Action action) {
						mAction = null;
					}
				});
			}
		}

		// Labels: in the spiritual world level 14 gives "sp_end" and level 13 gives "sp_2" (level
		// minus 11); in the real world 10 gives "v1.0_end", 11 gives "season2" and 5 gives "5".
		@Override
		public void onEvolved(Cat cat) {
			if (mIsSpiritualWorld) {
				if (mGameClearCountInSp == 0) {
					if (cat.getLevel() == 14) {
						RGoogleAnalyticsV2.AddEvent("cat", "levelUp", "sp_end", 0);
					} else {
						RGoogleAnalyticsV2.AddEvent("cat", "levelUp", String.format("sp_%d", cat.getLevel()-11), 0);
					}
				}
			} else {
				if (mGameClearCount == 0) {
					if (cat.getLevel() == 11) {
						RGoogleAnalyticsV2.AddEvent("cat", "levelUp", "season2", 0);
					} else if (cat.getLevel() == 10) {
						RGoogleAnalyticsV2.AddEvent("cat", "levelUp", "v1.0_end", 0);
					} else {
						RGoogleAnalyticsV2.AddEvent("cat", "levelUp", String.valueOf(cat.getLevel()), 0);
					}
				}
			}

			// Levels are tested from 14 down, so each level triggers at most one milestone; above
			// 14 nothing is notified, but every level still drops the shadow and brings the mice
			// back below.
			if (cat.getLevel() == 14) {
				if (mListener != null) {
					mListener.handleEndingStep(EventListener.ED_WHITE_OUT);
				}
				mBg.setAlpha(1.f);

			} else if (cat.getLevel() == 11) {
				mCat.detachAll();
				mGoldenSetaria.setPosition(cat.getX(), cat.getY());
				mGoldenSetaria.scaleAndFadeIn(new GoldenSetaria.Callback() {
					@Override
					public void onFinish() {
						if (mListener != null) {
							mListener.onGotGoldenSetaria();
						}
					}
				});
				mShadow.fadeIn(0.3f, 0.6f);

			} else if (cat.getLevel() == 10) {
				if (mListener != null) {
					mListener.onGameOver();
				}

			} else if (cat.getLevel() < 14) {
				if (mListener != null) {
					mListener.onEvolved();
				}
			}

			mShadow.detach();
			mMouseManager.fieldIn();
		}
		// Restarts the music unless the cat is showing its game-over message, and saves after each
		// evolution so the new level persists.
		@Override
		public void onEvolveFinished(Cat cat) {
			if (mTutorialStep == TUTORIAL_STEP_WAIT_EVOLVE) {
				setTutorialComplete(TUTORIAL_STEP_WAIT_EVOLVE);
			}
			if (!mCat.isDisplayGameOverMessage()) {
				mBgm.play();
			}
			save();
		}
		@Override
		public void onEat(Cat cat) {
			mEatSound.play();
		}
		@Override
		public void onEatFinish(Cat cat) {
			// Each WAIT step is completed only while it is current; setTutorialComplete also
			// ignores a step that no longer matches.
			if (mTutorialStep == TUTORIAL_STEP_WAIT_TOUCH_MOUSE) {
				setTutorialComplete(mTutorialStep);
			}
		}
		@Override
		public void onChangeExp(Cat cat) {
			if (mTutorialStep == TUTORIAL_STEP_WAIT_GET_EXP) {
				setTutorialComplete(mTutorialStep);
			}
		}
		@Override
		public void onPlayFinished(Cat cat) {
			if (mTutorialStep == TUTORIAL_STEP_WAIT_TOUCH_PLAY) {
				setTutorialComplete(mTutorialStep);
			}
		}
	};

	/**
	 * Down and move events aim the cat at a living mouse under the finger and are consumed even
	 * when none is found; any other action, such as up, returns false and passes on.
	 */
	IOnSceneTouchListener mTouchListener = new IOnSceneTouchListener() {
		@Override
		public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				Mouse mouse = mMouseManager.findLivingMouse(event.getX(), event.getY());
				if (mouse != null) {
					mCat.aimAt(mouse);
				}
				return true;
			}

			return false;
		}
	};

	/**
	 * The game loop ticks at 30 frames per second, so the Fade of 30 frames in onTremble, which
	 * runs them as 15 ticks, lasts about half a second. The first tick starts the cat and the
	 * music, then asks the listener, on the UI thread, to set up its views.
	 */
	private IUpdateHandler mHandler = new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
		private boolean isFirst = true;

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// If the activity is finishing, the first tick returns right after starting the cat
			// and music, skipping the rest of that tick's updates.
			if (isFirst) {
				mCat.stand();
				mBgm.play();
				isFirst = false;

				MultiSceneActivity activity = getBaseActivity();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onInitScene();
						}
					}
				});
			}

			// Also fires on the first tick after init, because init leaves mLastTutorialStep one
			// behind for an unfinished tutorial.
			if (mTutorialStep != mLastTutorialStep) {
				setTutorial();
			}

			mCat.updateFrame();
			mMouseManager.updateFrame();
			mShadow.updateFrame();
			if (mGoldenSetaria != null) {
				mGoldenSetaria.updateFrame();
			}
			mSetariaManager.updateFrame();
			mGoldenSetariaManager.updateFrame();
			// Exp goes to the listener on every tick, not only when it changes.
			if (mListener != null) {
				mListener.onChangeExp(mCat.getExp(), mCat.getMaxExp());
			}
			if (mAction != null && !mAction.isFinished()) {
				mAction.updateFrame();
			}

			// Reorders children by z-index after this tick's updates.
			sortChildren();
		}
	});

	/**
	 * The sprites must be stored before init runs, since init passes them to the cat and the mouse
	 * manager.
	 */
	public MainScene(MultiSceneActivity baseActivity, Sprites sp) {
		super(baseActivity);
		mSprites = sp;
		init();
	}

	@Override
	public void init() {
		setBackgroundEnabled(true);
		// The white clear color shows wherever the background sprite is transparent, as during the
		// level-14 fade.
		setBackground(new Background(255, 255, 255));

		// The background is attached before the activity check, so a finishing activity keeps it
		// while every later field stays null.
		mBg = ResourceUtil.getInstance(getBaseActivity()).getSprite("bg.jpg");
		attachChild(mBg);
		MultiSceneActivity activity = getBaseActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		mShadow = new Shadow(mBg, mBg.getWidth(), mBg.getHeight(), getBaseActivity().getVertexBufferObjectManager());

		mUserData = new UserData();
		mUserData.load(getBaseActivity());

		// Example: saved step 3 sets mLastTutorialStep to 2, so the first tick runs setTutorial
		// and reports step 3; a finished tutorial (9) keeps both equal and reports nothing.
		mTutorialStep = mUserData.mTutorialStep;
		mLastTutorialStep = mTutorialStep;
		if (mTutorialStep != TUTORIAL_STEP_FINISH) {
			mLastTutorialStep--;
		}

		mGameClearCount = mUserData.mGameClearCount;
		mGameClearCountInSp = mUserData.mGameClearCountInSp;
		mGoldenSetariaAvailableTime = mUserData.mGoldenSetariaAvailableTime;

		Random rand = new Random();
		int catLv;
		// During the exp step the cat starts at level 2 with transformation locked; otherwise
		// nextInt picks 1 to mCatLv, e.g. 1 to 5 for a saved 5, and a saved level below 1 makes
		// nextInt throw.
		if (mTutorialStep == TUTORIAL_STEP_WAIT_GET_EXP) {
			catLv = 2;
		} else {
			catLv = rand.nextInt(mUserData.mCatLv) + 1;
		}
		mCat = new Cat(this, getBaseActivity(), mUserData, mSprites, catLv);
		mCat.setOffset(0.f, OFFSET_Y);
		mCat.setPosition(320.f, 320.f);
		mCat.lockTransformation(mTutorialStep == TUTORIAL_STEP_WAIT_GET_EXP);
		mCat.setCallback(mCatCb);

		mMouseManager = new MouseManager(this, getBaseActivity().getResourceUtil(), 480.f, 480.f, mSprites, getBaseActivity());
		mMouseManager.setRecoveryTimeList(mUserData.mMouseRecoveryTime);

		mSetariaManager = new SetariaManager();
		mSetariaManager.setRecoveryTimeList(mUserData.mSetariaRecoveryTime);
		// Forwards setaria count changes and countdown seconds to the listener.
		mSetariaManager.setCountDownListener(new CountManager.CountDownListener() {
			@Override
			public void onChangeCount(int before, int after) {
				if (mListener != null) {
					mListener.onRecoverySetaria(after);
				}
			}
			@Override
			public void onCountDown(int sec) {
				if (mListener != null) {
					mListener.onCountDown(sec);
				}
			}
		});

		setupGoldenSetariaManager();

		// A saved spiritual-world flag switches the background and entities during init.
		mIsSpiritualWorld = mUserData.mInSpiritualWorld;
		if (mIsSpiritualWorld) {
			goToSpiritualWorld();
		}

		setOnSceneTouchListener(mTouchListener);
		registerUpdateHandler(mHandler);
	}

	public void pause() {
		unregisterUpdateHandler(mHandler);
		mBgmPlayedOnPause = mBgm.isPlaying();
		if (mBgmPlayedOnPause) {
			mBgm.pause();
		}
	}
	public void resume() {
		registerUpdateHandler(mHandler);
		if (mBgmPlayedOnPause) {
			playBgm();
		}
	}

	/**
	 * Applies the current step's effects: mice hidden for steps 2 and 3, shown for 4 and 5, cat
	 * transformation locked for 6 and 7, unlocked for 8 and 9. mLastTutorialStep advances only
	 * when a listener exists, so without one this runs again on every tick.
	 */
	public void setTutorial() {
		switch (mTutorialStep) {
		case TUTORIAL_STEP_MESSAGE_1:
			break;
		case TUTORIAL_STEP_WAIT_TOUCH_MOUSE:
			break;
		case TUTORIAL_STEP_MESSAGE_2:
		case TUTORIAL_STEP_WAIT_TOUCH_PLAY:
			mMouseManager.setVisible(false);
			break;
		case TUTORIAL_STEP_MESSAGE_3:
		case TUTORIAL_STEP_WAIT_EVOLVE:
			mMouseManager.setVisible(true);
			break;
		case TUTORIAL_STEP_MESSAGE_4:
		case TUTORIAL_STEP_WAIT_GET_EXP:
			mCat.lockTransformation(true);
			break;
		case TUTORIAL_STEP_MESSAGE_5:
		case TUTORIAL_STEP_FINISH:
			mCat.lockTransformation(false);
			break;
		}

		if (mListener != null && mTutorialStep != mLastTutorialStep) {
			mListener.onSetTutorialMode(mTutorialStep);
			mLastTutorialStep = mTutorialStep;
		}
	}

	/**
	 * A repeated completion is ignored: two onEatFinish calls at step 1 move to step 2 once. The
	 * new step goes into mUserData and reaches storage on the next save().
	 */
	public void setTutorialComplete(int step) {
		if (step == mTutorialStep) {
			mTutorialStep++;
			mUserData.mTutorialStep = mTutorialStep;
		}
	}
	public int getTutorialStep() {
		return mTutorialStep;
	}

	/**
	 * The background music loops; the effects play once per call.
	 */
	@Override
	public void prepareSoundAndMusic() {
		mPlaySound = loadMusic("cat_play2.mp3");
		mEatSound = loadMusic("mouse_eat.mp3");
		mEvolutionSound = loadMusic("cat_evolution.mp3");
		mBgm = loadMusic("main_bgm.mp3");
		if (mBgm != null) {
			mBgm.setLooping(true);
		}
	}

	/**
	 * Returning false leaves every key event to other handlers.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public int getCatMaxLevel() {
		return mCat.getMaxLevelInReal();
	}
	public int getCatMaxLevelInSp() {
		return mCat.getMaxLevelInSp();
	}

	/**
	 * Does nothing while the cat is locked or no setaria is left; otherwise it uses one, plays,
	 * and schedules a notification for when the count is fully recovered.
	 */
	public void playWithCat() {
		if (!mCat.isLockedAction()) {
			if (mSetariaManager.consume()) {
				mPlaySound.play();
				mCat.play();

				RecoveryNotificationSender.setAlarm(getBaseActivity(), RecoveryNotificationSender.NotificationType.Setaria, mSetariaManager.getFullRecoveryTime());
			}
		}
	}

	/**
	 * Intervals arrive in seconds and are stored in milliseconds using long arithmetic, e.g. 300
	 * becomes 300000; a manager that is still null gets nothing.
	 */
	public void setAppInformation(AppInformation appInfo) {
		mAppInformation = appInfo;
		if (mCat != null) {
			mCat.setAppInfomation(appInfo);
		}
		if (mSetariaManager != null) {
			mSetariaManager.setRecoveryInterval(appInfo.mToyRecoveryInterval * 1000L);
		}
		if (mMouseManager != null) {
			mMouseManager.setRecoveryInterval(appInfo.mMouse.mInvalidInterval * 1000L);
		}
		if (mGoldenSetariaManager != null) {
			mGoldenSetariaManager.setRecoveryInterval(appInfo.mGoldJarashiInterval * 1000L);
		}
	}

	/**
	 * Keeps the earlier golden setaria time unless the manager's first recovery time is still in
	 * the future, then writes all counters and flags through UserData.
	 */
	public void save() {
		List<Long> goldenSetariaTimeList = mGoldenSetariaManager.getRecoveryTimeList();
		if (goldenSetariaTimeList.size() > 0 && goldenSetariaTimeList.get(0) > System.currentTimeMillis()) {
			mGoldenSetariaAvailableTime = goldenSetariaTimeList.get(0);
		}
		UserData.save(getBaseActivity(), mCat, mSetariaManager, mMouseManager, mTutorialStep, mGameClearCount, mGameClearCountInSp, mGoldenSetariaAvailableTime, mIsSpiritualWorld);
	}

	public void playBgm() {
		if (!mBgm.isPlaying()) {
			mBgm.play();
		}
	}
	public void setEventListener(EventListener listener) {
		mListener = listener;
	}
	public void setGameOverFlag() {
		mCat.setEvolvedFinalForm(true);
	}

	public int getSetariaCount() {
		return mSetariaManager.getCount();
	}
	public int getGameClearCount() {
		return mGameClearCount;
	}
	public int getGameClearCountInSp() {
		return mGameClearCountInSp;
	}
	public long getGoldenSetariaAvailableTime() {
		return mGoldenSetariaAvailableTime;
	}
	/**
	 * Restarts the real-world game: clear count up, cat back to level 1 with no exp, golden
	 * setaria used and its recovery notification scheduled, then a save. It needs mGoldenSetaria,
	 * which exists only after a level-11 evolution.
	 */
	public void goToSecondStage() {
		// 旧ゴールデンジャラシ削除
		mGoldenSetaria.detachAll();

		// ゼロスタートセットアップ
		mGameClearCount++;
		mCat.setEvolvedFinalForm(false);
		mCat.setLevel(1);
		mCat.setMaxLevel(1);
		mCat.setExp(0);
		mCat.stand();
		// 遅れて登場させる
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The wait runs on a new thread, and the visibility change is posted to the engine
				// update thread.
				sleep(1000);
				getBaseActivity().getEngine().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mCat.setVisible(true);
						mCat.stand();
					}
				});
			}
		}).start();
		// Actions unlock at once, before the cat reappears.
		mCat.unlockAction();

		// 影を消す
		mShadow.detach();

		// ゴールデンジャラシ状態更新
		mGoldenSetariaManager.consume();
		RecoveryNotificationSender.setAlarm(getBaseActivity(), RecoveryNotificationSender.NotificationType.GoldenSetaria, mGoldenSetariaManager.getFullRecoveryTime());

		// セーブ
		save();

		if (mListener != null) {
			mListener.onReadySecondStage();
		}
	}
	/**
	 * An interruption ends the wait early and is otherwise ignored.
	 */
	private void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}
	/**
	 * Only a saved time still in the future enters the list, so an expired one leaves it empty.
	 * The interval is set here only if app information is already present; setAppInformation sets
	 * it otherwise.
	 */
	private void setupGoldenSetariaManager() {
		mGoldenSetariaManager = new GoldenSetariaManager();
		if (mAppInformation != null) {
			mGoldenSetariaManager.setRecoveryInterval(mAppInformation.mGoldJarashiInterval * 1000L);
		}
		List<Long> timeList = new ArrayList<Long>();
		if (mUserData.mGoldenSetariaAvailableTime > System.currentTimeMillis()) {
			timeList.add(mUserData.mGoldenSetariaAvailableTime);
		}
		mGoldenSetariaManager.setRecoveryTimeList(timeList);
		mGoldenSetariaManager.setCountDownListener(new CountManager.CountDownListener() {
			@Override
			public void onCountDown(int sec) {
				if (mListener != null) {
					mListener.onCountDownForGoldenSetaria(sec);
				}
			}
			@Override
			public void onChangeCount(int before, int after) {
				// Announces availability only when the count reaches exactly 1.
				if (mListener != null && after == 1) {
					mListener.onAvailableGoldenSetaria();
				}
			}
		});
	}

	/**
	 * Worlds may switch only while the cat's actions are unlocked.
	 */
	public boolean isSwitchable() {
		return !mCat.isLockedAction();
	}
	/**
	 * A locked cat ignores the request; otherwise the music rewinds and the waiting thread starts.
	 */
	public void switchWorld() {
		if (!mCat.isLockedAction()) {
			mBgm.pause();
			mBgm.seekTo(0);
			mEvolutionSound.play();
			new Thread(mWorldSwitcher).start();
		}
	}

	/**
	 * The world switch waits about 2 seconds off the main thread, in 250 ms sleeps, while the
	 * evolution sound plays. It then swaps worlds, saves, and refreshes the listener's exp
	 * display on the update thread.
	 */
	private Runnable mWorldSwitcher = new Runnable() {
		@Override
		public void run() {
			long limit = System.currentTimeMillis() + 2000;
			while (limit > System.currentTimeMillis()) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
				}
			}

			getBaseActivity().getEngine().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// The current flag picks the direction, so each switch toggles between the two
					// worlds.
					if (mIsSpiritualWorld) {
						goToRealWorld();
					} else {
						goToSpiritualWorld();
					}

					save();

					if (mListener != null) {
						mListener.onChangeExp(mCat.getExp(), mCat.getMaxExp());
						mListener.onReadyToChangeWorld();
					}
				}
			});
		}
	};

	private void goToRealWorld() {
		changeBg("bg.jpg");
		mCat.setInSpiritualWorld(false);
		mMouseManager.setInSpiritualWorld(false);
		mIsSpiritualWorld = false;
	}
	private void goToSpiritualWorld() {
		changeBg("bg_03.jpg");
		mCat.setInSpiritualWorld(true);
		mMouseManager.setInSpiritualWorld(true);
		mIsSpiritualWorld = true;
	}
	/**
	 * The new sprite is attached before the old one is detached, so a background stays attached
	 * throughout.
	 */
	private void changeBg(String bgName) {
		Sprite tmp = mBg;
		mBg = ResourceUtil.getInstance(getBaseActivity()).getSprite(bgName);
		attachChild(mBg);
		if (tmp != null) {
			tmp.detachSelf();
		}
	}
	public boolean inSpiritualWorld() {
		return mIsSpiritualWorld;
	}

	/**
	 * Setting the spiritual clear count to 1 stops spiritual-world level-up analytics and enables
	 * replayEnding; the mice hidden at level 14 are shown again.
	 */
	public void finishEnding() {
		mMouseManager.setVisible(true);
		mGameClearCountInSp = 1;
		save();
	}
	/**
	 * Replays only after a spiritual-world clear and while in that world.
	 */
	public void replayEnding() {
		if (mGameClearCountInSp > 0 && mIsSpiritualWorld) {
			mCat.evolve();
		}
	}

	/**
	 * Receives scene events; onInitScene is called on the UI thread, the rest on the thread that
	 * raised them.
	 */
	public interface EventListener {
		/**
		 * Steps for handleEndingStep: PRE_WHITE_OUT is sent from onPreEvolve and WHITE_OUT from
		 * onEvolved, both at level 14.
		 */
		public static final int ED_PRE_WHITE_OUT = 0;
		public static final int ED_WHITE_OUT	 = 1;

		public void onEvolved();
		public void onInitScene();
		public void onGotGoldenSetaria();
		public void onCountDown(int sec);
		public void onCountDownForGoldenSetaria(int sec);
		public void onAvailableGoldenSetaria();
		public void onRecoverySetaria(int count);
		public void onChangeExp(int exp, int maxExp);
		public void onGameOver();
		public void onSetTutorialMode(int tutorialStep);
		public void onReadySecondStage();
		public void onReadyToChangeWorld();
		public void handleEndingStep(int step);
	}
}
