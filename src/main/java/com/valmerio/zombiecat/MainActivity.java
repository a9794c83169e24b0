/*
 * Polls the application every LOAD_CHECK_INTERVAL ms until its app information has loaded, then
 * puts MainScene on the engine in place of the empty scene and starts the tutorial messages. If
 * loading ends with no information, the no-data message's button starts the load again. Pause and
 * resume go to the ending scene while one exists and otherwise to MainScene, and MainScene is
 * saved on every pause. Status-bar clicks become scene calls, and handleEndingStep hands the
 * engine to an EndingScene and back.
 */
package com.valmerio.zombiecat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valmerio.zombiecat.ad.GameFeat;
import com.valmerio.zombiecat.ad.WallAd;
import com.valmerio.zombiecat.lib.game.AndEngineUtils;
import com.valmerio.zombiecat.lib.game.MultiSceneActivity;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;

import apps.ignisamerica.ignisamerica_review_dialog.controller.dialog.ReviewDialog;

/**
 * The game's start: builds the engine and MainScene, and joins the scene to the status bar, the
 * diary and the message views. Scene events may come from other threads, so UI work goes through
 * runOnUiThread.
 */
public class MainActivity extends MultiSceneActivity implements MainScene.EventListener {

	private static final float CAMERA_WIDTH = 480.f;
	/**
	 * The camera is 480 wide and 480 plus MainScene.OFFSET_Y high, and the RATIO policy keeps that
	 * aspect on any screen.
	 */
	private static final float CAMERA_HEIGHT = MainScene.OFFSET_Y + 480.f;
	/**
	 * Milliseconds between two runs of mLoadChecker, which posts itself again at this interval
	 * until NekoApplication reports the information loaded.
	 */
	private static final long LOAD_CHECK_INTERVAL = 100L;

	private Sprites mSprites;
	private MainScene mMainScene;
	/**
	 * Set only from ED_PRE_WHITE_OUT until the ending's onFinish. While it is set, onPause and
	 * onResume drive the ending scene instead of MainScene.
	 */
	private EndingScene mEndingScene = null;
	private StatusView mStatusView;
	private DiaryView mDiaryView;
	private MessageView mMessageView;
	private WallAd mWallAd;
	private AppInformation mAppInformation = null;
	private Handler mHandler = new Handler();
	/**
	 * Stays -1 until the scene calls onSetTutorialMode. Both that callback and mLoadChecker call
	 * showTutorialMessage, which shows nothing until the step is known and the information has
	 * loaded, so whichever comes second shows the message.
	 */
	private int mTutorialStep = -1;
	/**
	 * The last exp and target shown. Starting at -1 means the first onChangeExp always reaches the
	 * status bar.
	 */
	private int mExp = -1;
	private int mMaxExp = -1;
	/**
	 * onResume also runs on the first start. This flag lets it resume a scene only after a real
	 * onPause.
	 */
	private boolean mIsPaused = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		return AndEngineUtils.createEngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				CAMERA_WIDTH, CAMERA_HEIGHT, AndEngineUtils.ResolutionPolicyType.RATIO);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderView;
	}

	@Override
	protected void onCreateResources() {
		mSprites = new Sprites();
	}

	@Override
	protected Scene onCreateScene() {
		mMainScene = new MainScene(this, mSprites);
		mMainScene.setEventListener(this);
		// MainScene runs once the app information (its exp tables) is there; until then, an empty scene.
		return new Scene();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mStatusView = (StatusView) findViewById(R.id.status_layer);
		mDiaryView = (DiaryView) findViewById(R.id.diary_layer);
		mMessageView = (MessageView) findViewById(R.id.message_layer);

		mStatusView.setOnButtonClickListener(mStatusButtonListener);
		mDiaryView.setOnClickEndingButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMainScene.replayEnding();
			}
		});

		mWallAd = new GameFeat(this);
		mWallAd.sendUUID();

		ReviewDialog.newInstance(getString(R.string.app_name)).showFrequency(this, getFragmentManager(), "review");

		// The load starts after the views are looked up, because mLoadChecker may show
		// mMessageView.
		loadAppInformation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mEndingScene != null) {
			mEndingScene.pause();
		} else {
			mMainScene.pause();
		}
		// MainScene is saved even while the ending scene is the one paused.
		mMainScene.save();
		mIsPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mIsPaused) {
			mIsPaused = false;
			if (mEndingScene != null) {
				mEndingScene.resume();
			} else {
				mMainScene.resume();
			}
		}
	}

	/**
	 * Starts loading the app information and waits for it; with none at all, the no-data message
	 * offers a retry.
	 */
	private void loadAppInformation() {
		((NekoApplication) getApplication()).loadAppInformation();
		// Each retry from the no-data message calls this again and starts a new polling chain.
		mHandler.postDelayed(mLoadChecker, LOAD_CHECK_INTERVAL);
	}

	private Runnable mLoadChecker = new Runnable() {
		@Override
		public void run() {
			NekoApplication app = (NekoApplication) getApplication();
			// There is no limit on the checks: the loop keeps polling for as long as the
			// application reports nothing loaded.
			if (!app.isLoadedInfomation()) {
				mHandler.postDelayed(this, LOAD_CHECK_INTERVAL);
				return;
			}

			mAppInformation = app.getAppInfomation();
			// Loading has finished but produced no information. The message's YES button hides it
			// and loads again.
			if (mAppInformation == null) {
				mMessageView.show(getString(R.string.no_data_message), MessageView.ButtonType.YES,
						new MessageView.OnButtonClickListener() {
					@Override
					public void onClick(View view) {
						mMessageView.hide();
						loadAppInformation();
					}
				});
				return;
			}

			// The scene gets its information before it becomes the engine's scene, because it uses
			// the exp tables from the information.
			mMainScene.setAppInformation(mAppInformation);
			getEngine().setScene(mMainScene);
			mDiaryView.updateCatInfo(mAppInformation);
			showTutorialMessage();
		}
	};

	/**
	 * The even steps before TUTORIAL_STEP_FINISH are messages; their texts come in step order from
	 * the app information. OK completes the step.
	 */
	private void showTutorialMessage() {
		// The step is captured so that OK completes the step that was shown, even if mTutorialStep
		// changes before the click.
		final int step = mTutorialStep;
		// Only even steps below TUTORIAL_STEP_FINISH show a text. For example, step 4 shows
		// mTutorialText.get(2), and step 3 shows nothing here.
		if (mAppInformation == null || step < 0 || step >= MainScene.TUTORIAL_STEP_FINISH || step % 2 != 0) {
			return;
		}
		mMessageView.show(mAppInformation.mTutorialText.get(step / 2), new MessageView.OnButtonClickListener() {
			@Override
			public void onClick(View view) {
				mMessageView.hide();
				mMainScene.setTutorialComplete(step);
			}
		});
	}

	private StatusView.OnButtonClickListener mStatusButtonListener = new StatusView.OnButtonClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case StatusView.ID_PLAY_BUTTON:
				mMainScene.playWithCat();
				break;
			case StatusView.ID_DIARY_BUTTON:
				// The diary gets the maximum levels and clear counts of both worlds before it
				// opens. inSpiritualWorld tells it which world the scene is in.
				mDiaryView.setMaxLevel(mMainScene.getCatMaxLevel(), mMainScene.getCatMaxLevelInSp(),
						mMainScene.getGameClearCount(), mMainScene.getGameClearCountInSp());
				mDiaryView.show(mMainScene.inSpiritualWorld());
				break;
			case StatusView.ID_GOLDEN_SETARIA_BUTTON:
				// Clicks are ignored while the scene cannot switch.
				if (mMainScene.isSwitchable()) {
					mMainScene.switchWorld();
				}
				break;
			case StatusView.ID_WALL_AD:
				mWallAd.showAd();
				// Showing the ad can change the first-today state, so the indicator is read again.
				mStatusView.setWallAdFirstOnToday(mWallAd.isFirstOnToday());
				break;
			}
		}
	};

	//-------------------------------------------------------------------------
	// MainScene.EventListener
	//-------------------------------------------------------------------------

	@Override
	public void onInitScene() {
		mStatusView.setSetariaCount(mMainScene.getSetariaCount());
		// The golden setaria button shows only after at least one game clear.
		mStatusView.setVisibleGoldenSetariaButton(mMainScene.getGameClearCount() > 0);
		mStatusView.setWallAdFirstOnToday(mWallAd.isFirstOnToday());
	}

	@Override
	public void onEvolved() {
		// The new exp and its target reach the status bar through onChangeExp.
	}

	@Override
	public void onGotGoldenSetaria() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMessageView.show(getString(R.string.got_golden_setaria), new MessageView.OnButtonClickListener() {
					@Override
					public void onClick(View view) {
						mMessageView.hide();
						mMainScene.goToSecondStage();
					}
				});
			}
		});
	}

	@Override
	public void onCountDown(final int sec) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStatusView.setSetariaRecoveryTime(sec);
			}
		});
	}

	@Override
	public void onCountDownForGoldenSetaria(final int sec) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The button stays disabled during the countdown; onAvailableGoldenSetaria enables
				// it again.
				mStatusView.setEnableGoldenSetariaButton(false);
				mStatusView.setGoldenSetariaAvailableTime(sec);
			}
		});
	}

	@Override
	public void onAvailableGoldenSetaria() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStatusView.setEnableGoldenSetariaButton(true);
			}
		});
	}

	@Override
	public void onRecoverySetaria(final int count) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStatusView.setSetariaCount(count);
			}
		});
	}

	@Override
	public void onChangeExp(final int exp, final int maxExp) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Repeated values cause no redraw. setExperience takes the target first and then
				// the exp.
				if (exp != mExp || maxExp != mMaxExp) {
					mExp = exp;
					mMaxExp = maxExp;
					mStatusView.setExperience(maxExp, exp);
				}
			}
		});
	}

	@Override
	public void onGameOver() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMessageView.show(getString(R.string.ending_message), new MessageView.OnButtonClickListener() {
					@Override
					public void onClick(View view) {
						mMessageView.hide();
						// The game-over flag is set only once the player has confirmed the ending
						// message.
						mMainScene.setGameOverFlag();
					}
				});
			}
		});
	}

	@Override
	public void onSetTutorialMode(final int tutorialStep) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTutorialStep = tutorialStep;
				// The setaria button is enabled only from TUTORIAL_STEP_WAIT_TOUCH_PLAY onward.
				mStatusView.setSetariaButtonEnabled(tutorialStep >= MainScene.TUTORIAL_STEP_WAIT_TOUCH_PLAY);
				showTutorialMessage();
			}
		});
	}

	@Override
	public void onReadySecondStage() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStatusView.setVisibleGoldenSetariaButton(true);
				// Shown but disabled until onAvailableGoldenSetaria.
				mStatusView.setEnableGoldenSetariaButton(false);
			}
		});
	}

	@Override
	public void onReadyToChangeWorld() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStatusView.setSetariaCount(mMainScene.getSetariaCount());
			}
		});
	}

	/**
	 * The ending scene is made before the white-out and takes over the engine at the white-out;
	 * its finish hands the engine back to MainScene.
	 */
	@Override
	public void handleEndingStep(final int step) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (step == ED_PRE_WHITE_OUT) {
					// The ending scene is built one step early so it is ready at the white-out.
					// Steps other than these two are ignored.
					mEndingScene = new EndingScene(MainActivity.this, (int) CAMERA_WIDTH, (int) CAMERA_HEIGHT);
				} else if (step == ED_WHITE_OUT) {
					// MainScene is paused before the engine switches. onFinish does the reverse:
					// it clears mEndingScene so the lifecycle calls go to MainScene again, then
					// restores and resumes MainScene, ends the ending and restarts the music.
					mMainScene.pause();
					getEngine().setScene(mEndingScene);
					mEndingScene.start(new EndingScene.Listener() {
						@Override
						public void onFinish() {
							mEndingScene = null;
							getEngine().setScene(mMainScene);
							mMainScene.resume();
							mMainScene.finishEnding();
							mMainScene.playBgm();
						}
					});
				}
			}
		});
	}
}
