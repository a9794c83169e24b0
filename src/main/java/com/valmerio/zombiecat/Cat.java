/*
 * Runs one pet cat on a 480 by 480 room: an idle loop of standing, walking and random
 * transformation between levels, player-started play and mouse hunting that earn experience, and
 * the evolution cut-scenes that raise the highest level reached. Every behaviour is an action
 * handed to setAction, and each action's callback starts the next step, so most sequences end in
 * stand() and the idle loop resumes. Level, highest level and experience are kept separately for
 * the real and the spiritual world, and mInSpiritualWorld picks which pair the getters and setters
 * use. Sprite sheets live in mSpritesMap, keyed by level minus one, and updateSprites rebuilds
 * that map from the four keys mCurrent, mTransform, mNext and mMax. Experience gains and
 * thresholds come from AppInformation, so setAppInfomation must run before levelling applies the
 * table.
 */
package com.valmerio.zombiecat;

import android.util.SparseArray;

import com.valmerio.zombiecat.AppInformation.ExpInfo;
import com.valmerio.zombiecat.Sprites.CatSprites;
import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.ActionList;
import com.valmerio.zombiecat.action.ActionSet;
import com.valmerio.zombiecat.action.Blink;
import com.valmerio.zombiecat.action.Fade;
import com.valmerio.zombiecat.action.Move;
import com.valmerio.zombiecat.action.Scale;
import com.valmerio.zombiecat.action.ScaleAnimation;
import com.valmerio.zombiecat.action.Stand;
import com.valmerio.zombiecat.action.Tremble;
import com.valmerio.zombiecat.action.WaitAnimation;
import com.valmerio.zombiecat.lib.game.FlipAnimationSprite;
import com.valmerio.zombiecat.lib.game.MultiSceneActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Cat extends GameObject {

	/**
	 * Highest real-world level before the final form; onEvolved sets the game-over message at this
	 * level unless the final form has been reached.
	 */
	public static final int MAX_LEVEL_V1 = 10;
	/**
	 * Highest real-world level; levels above it are spiritual forms, whose ExpInfo is read from
	 * mSpiritualExp at level minus 12.
	 */
	public static final int MAX_LEVEL_ACTUAL = 11;
	/**
	 * Highest spiritual level, and also the bound on sprite keys, since updateSprites loads only
	 * keys 0 to 13.
	 */
	public static final int MAX_LEVEL_SPIRITUAL = 14;
	/**
	 * Milliseconds after a transformation, compared with System.currentTimeMillis, before
	 * isTransformable allows another one.
	 */
	public static final int TRANSFORM_LOCK_TIME = 8000;

	private static Random sRand = new Random();
	/**
	 * Chooses walk targets inside the room; setLevel passes it the current sprite size.
	 */
	private PointGenerator mPointGen = null;

	private Sprite mSprite = null;
	private AnimatedSprite mWalkSprite = null;
	private AnimatedSprite mEatSprite = null;
	private AnimatedSprite mPlaySprite = null;
	private AnimatedSprite mEvolveSprite = null;
	/**
	 * Normal sprite of the target level, attached and scaled while transform runs.
	 */
	private Sprite mNextLevelSprite = null;
	private int mLevel = 0;
	/**
	 * Level the next transformation goes to, chosen by getNextLevel; its sheet is kept loaded
	 * under key mTransform.
	 */
	private int mNextLevel = 0;
	private int mMaxLevel = 1;
	private int mMaxLevelInSp = 12;
	private int mExp = 0;
	private int mExpInSp = 0;
	/**
	 * Experience needed to evolve from the current highest level. updateFrame starts evolve when
	 * experience reaches it, and addExp caps experience at it. The defaults here stay in use until
	 * setAppInfomation loads the table.
	 */
	private int mMaxExp = 10;
	private int mExpIncreaseMouse = 3;
	private int mExpIncreasePlay = 10;
	/**
	 * Set while play, hunting, eating or evolving runs; play and aimAt return at once while it is
	 * set, and updateFrame will not start an evolution.
	 */
	private boolean mLockAction = false;
	private boolean mLockTransformation = false;
	/**
	 * Set by evolve and cleared when eating finishes, by wait6Cb and on a world change; while set,
	 * the idle loop only walks.
	 */
	private boolean mLockTransformationForEat = false;
	private long mLastTransformTime = 0;
	private boolean mIsEvolvedFinalForm = false;
	/**
	 * Set by onEvolved at highest level 10 before the final form; while set, no real-world
	 * evolution starts. setEvolvedFinalForm clears it.
	 */
	private boolean mIsDisplayGameOverMessage = false;
	/**
	 * True once the game has been cleared: real-world experience counts double, a level 1 cat may
	 * transform, and evolution stops at highest level 11.
	 */
	private boolean mInSecondStage = false;
	/**
	 * True once the spiritual world has been cleared: in that world it stops evolution and lets
	 * getNextLevel pick among levels 12 to 14.
	 */
	private boolean mIsTransformableInSp = false;
	private boolean mInSpiritualWorld = false;
	private Callback mCallback = null;
	private MultiSceneActivity mActivity = null;
	/**
	 * Exists only during the level 12 evolution; updateFrame advances it each frame and fadeCb
	 * detaches and drops it.
	 */
	private Cat11EvoAnimation mCat11Anim = null;
	private AppInformation mAppInformation;

	// リソース
	private Sprites mLoader = null;
	/**
	 * Read by setLevel, transform and scaleCb, which expect the sheet of the level they use to be
	 * present.
	 */
	private volatile SparseArray<CatSprites> mSpritesMap = new SparseArray<CatSprites>();

	/**
	 * Lets the owner react to points in the eat, play and evolution sequences.
	 */
	public interface Callback {
		public void onChangeExp(Cat c);

		public void onEat(Cat c);

		public void onEatFinish(Cat c);

		public void onEvolveFinished(Cat c);

		public void onEvolved(Cat c);

		public void onPlayFinished(Cat c);

		public void onPreEvolve(Cat c);

		public void onTremble(Cat c);
	}

	/**
	 * Because mAppInformation is still null here, setLevel only selects sprites; experience rates
	 * and the threshold keep their defaults until setAppInfomation.
	 */
	public Cat(Entity parentEntity, MultiSceneActivity activity,
			UserData userData, Sprites sprites, int level) {
		super(parentEntity, activity.getResourceUtil());

		// 乱数生成器
		mPointGen = new PointGenerator(10, 10, getRoomWidth(), getRoomHeight());

		mActivity = activity;

		// リソースの読み込み
		mLoader = sprites;

		// ユーザデータの展開
		mLevel = level;
		mMaxLevel = userData.mCatLv;
		mMaxLevelInSp = userData.mCatLvInSp;
		// Starting the clock now makes the first transformation wait TRANSFORM_LOCK_TIME.
		mLastTransformTime = System.currentTimeMillis();
		mIsEvolvedFinalForm = userData.mEvolvedFinalForm;
		mExp = userData.mCatExp;
		mExpInSp = userData.mCatExpInSp;
		mInSecondStage = (userData.mGameClearCount > 0) ? true : false;
		mIsTransformableInSp = (userData.mGameClearCountInSp > 0) ? true : false;
		mInSpiritualWorld = userData.mInSpiritualWorld;

		if (mInSpiritualWorld) {
			// In the spiritual world the shown level is chosen again from the saved one, so the
			// cat may start as a different spiritual form.
			mLevel = getNextLevel();
			setupSpritesOnLaunchSp();
		} else {
			setupSpritesOnLaunch();
		}

		// Works only because setup kept key level minus one, which is mCurrent.
		setLevel(mLevel);
	}

	private void setupSpritesOnLaunch() {
		// Keys are levels minus one; mNext of -1 means nothing extra is loaded, and updateSprites
		// drops that -1.
		mNextLevel = getNextLevel();
		mCurrent = getLevel() - 1;
		mTransform = mNextLevel - 1;
		mNext = -1;
		mMax = getMaxLevel() - 1;
		updateSprites();
	}

	private void setupSpritesOnLaunchSp() {
		mNextLevel = getNextLevel();
		mCurrent = getLevel() - 1;
		mTransform = mNextLevel - 1;
		mNext = -1;
		mMax = getMaxLevel() - 1;
		updateSprites();
	}

	private void setupSpriteOnPreEvolve() {
		// Loads the sheet of the level after the highest one (key equal to the highest level),
		// which fadeCb and wait7Cb switch to with setLevel(getLevel() + 1); the load runs on its
		// own thread while the cut-scene plays.
		mNext = getMaxLevel();
		mMax = getMaxLevel() - 1;
		updateSpritesOnOtherThread();
	}

	private void setupSpritesOnEvolved() {
		// The sheet loaded before evolving becomes the current one and a new transform target is
		// chosen.
		mNextLevel = getNextLevel();
		mCurrent = mNext;
		mTransform = mNextLevel - 1;
		mNext = -1;
		mMax = getMaxLevel() - 1;
		updateSpritesOnOtherThread();
	}

	private void setupSpritesOnTransformed() {
		mNextLevel = getNextLevel();
		// The level just transformed into becomes current, and a fresh target is drawn for the
		// next transformation.
		mCurrent = mTransform;
		mTransform = mNextLevel - 1;
		mNext = -1;
		mMax = getMaxLevel() - 1;
		updateSpritesOnOtherThread();
	}

	private void setupSpritesOnGotGoldenSetaria() {
		// Keeps only the sheets of levels 1 and 2 (keys 0 and 1).
		mCurrent = 0;
		mTransform = 0;
		mNext = 1;
		mMax = 0;
		updateSprites();
	}

	private void setupSpritesOnChangeSpiritualWorld() {
		// Reloads saved data and keys everything to the stored spiritual level; mCurrent stays, so
		// the shown sheet is kept until transform switches to mNextLevel.
		UserData data = new UserData();
		data.load(mActivity);
		mNextLevel = data.mCatLvInSp;
		mTransform = data.mCatLvInSp - 1;
		mNext = data.mCatLvInSp;
		mMax = data.mCatLvInSp - 1;
		updateSprites();
	}

	private void setupSpritesOnChangeRealWorld() {
		UserData data = new UserData();
		data.load(mActivity);
		mNextLevel = data.mCatLv;
		mTransform = data.mCatLv - 1;
		mNext = data.mCatLv;
		mMax = data.mCatLv - 1;
		updateSprites();
	}

	/**
	 * Sheet keys, as level minus one, that updateSprites keeps loaded; -1 means none.
	 */
	private int mCurrent;
	private int mTransform;
	private int mNext;
	private int mMax;

	/**
	 * Scratch sets reused by each updateSprites call; the method is synchronized, so calls from
	 * the loader thread and the game thread never share them at once.
	 */
	private Set<Integer> mOldSp = new HashSet<Integer>();
	private Set<Integer> mNewSp = new HashSet<Integer>();
	private Set<Integer> mRemoveSp = new HashSet<Integer>();
	private Set<Integer> mReuseSp = new HashSet<Integer>();
	private SparseArray<CatSprites> mTmp = new SparseArray<Sprites.CatSprites>();

	/**
	 * Loading sheets on a new thread keeps the action callbacks that call this from waiting on it.
	 */
	private void updateSpritesOnOtherThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				updateSprites();
			}
		}).start();
	}

	/**
	 * Works out which sheets to keep, load or unload. Example: loaded keys {2, 5} with current 5,
	 * transform 7, next -1 and max 9 give wanted {5, 7, 9}; 2 is unloaded, 5 is reused, and 7 and
	 * 9 are loaded.
	 */
	private synchronized void updateSprites() {

		mOldSp.clear();
		mNewSp.clear();
		mRemoveSp.clear();
		mReuseSp.clear();
		mTmp.clear();

		// いまのリソースのキー群
		for (int i = 0; i < mSpritesMap.size(); i++) {
			mOldSp.add(mSpritesMap.keyAt(i));
		}

		// 新しいリソースのキー群
		mNewSp.add(mCurrent);
		mNewSp.add(mTransform);
		mNewSp.add(mNext);
		mNewSp.add(mMax);
		mNewSp.remove(Integer.valueOf(-1));

		// 不要になったリソース
		mRemoveSp.addAll(mOldSp);
		mRemoveSp.removeAll(mNewSp);

		// 再利用できるリソース
		mReuseSp.addAll(mOldSp);
		mReuseSp.retainAll(mNewSp);

		// 新規で読み込むリソース
		mNewSp.removeAll(mReuseSp);

		// 新しいリソースに再利用できるリソースを追加
		for (int key : mReuseSp) {
			mTmp.append(key, mSpritesMap.get(key));
		}

		// 新しいリソースに新規で読み込むリソースを追加
		for (int key : mNewSp) {

			// Skips keys with no sheet, such as key 14 from mNext when the spiritual highest level
			// is 14.
			if (key < 0 || key >= MAX_LEVEL_SPIRITUAL) {
				continue;
			}

			mTmp.append(key, mLoader.getCatSprites(mActivity, key));
		}

		// リソースマップを上書き
		// A new map takes the old one's place whole, so the game thread never reads one half built.
		SparseArray<CatSprites> map = new SparseArray<CatSprites>();
		for (int i = 0; i < mTmp.size(); i++) {
			int key = mTmp.keyAt(i);
			CatSprites sp = mTmp.valueAt(i);
			map.append(key, sp);
		}
		mSpritesMap = map;

		// 不要なリソースを削除
		for (int key : mRemoveSp) {
			mLoader.unloadSpritesSheet(key);
		}
	}

	private float getRoomWidth() {
		return 480.0f;
	}

	private float getRoomHeight() {
		return 480.0f;
	}

	public boolean isLockedAction() {
		return mLockAction;
	}

	public void unlockAction() {
		mLockAction = false;
	}

	public boolean isDisplayGameOverMessage() {
		return mIsDisplayGameOverMessage;
	}

	public boolean isEvolvedFinalForm() {
		return mIsEvolvedFinalForm;
	}

	/**
	 * With false, the cat returns to the second stage with only the level 1 and 2 sheets. With
	 * true, it fades into the next level and advances through onEvolved, but only from highest
	 * level 10 or above; below that the call does nothing.
	 */
	public void setEvolvedFinalForm(boolean isSet) {
		if (!isSet || getMaxLevel() >= MAX_LEVEL_V1) {
			mIsDisplayGameOverMessage = false;
			mIsEvolvedFinalForm = isSet;
			if (!isSet) {
				mInSecondStage = true;
				setupSpritesOnGotGoldenSetaria();
			} else {
				Fade.Callback cb = new Fade.Callback() {

					@Override
					public void onInit(Action action) {
						detachAll();
						setLevel(getLevel() + 1);
						attach(mSprite);
						setVisible(true);
					}

					@Override
					public void onFade(float alpha) {
						setAlpha(alpha);
					}

					@Override
					public void onFinish(Action action) {
						onEvolved();
						mLockAction = false;
						stand();
					}
				};
				Fade fade = new Fade(0.0f, 1.0f, 120, cb);
				this.setAction(fade);
			}
		}
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public void setLevel(int level) {
		// Levels outside 1 to 14 and levels whose sheet is not loaded leave every field unchanged.
		if (level <= 0 || level > MAX_LEVEL_SPIRITUAL) {
			return;
		}

		CatSprites sp = mSpritesMap.get(level - 1);

		if (sp == null) {
			return;
		}

		mSprite = sp.mNormal;
		mWalkSprite = sp.mWalk;
		mPlaySprite = sp.mPlay;
		mEatSprite = sp.mEat;
		mEvolveSprite = sp.mEvolve;
		mLevel = level;

		if (mAppInformation != null) {
			ExpInfo exp = null;
			// Level 12 reads mSpiritualExp index 0; level 11 reads mExp index 10.
			if (level > MAX_LEVEL_ACTUAL) {
				exp = mAppInformation.mSpiritualExp.get(level
						- MAX_LEVEL_ACTUAL - 1);
			} else {
				exp = mAppInformation.mExp.get(level - 1);
			}
			mExpIncreaseMouse = exp.mEat;
			mExpIncreasePlay = exp.mPlay;
			mPointGen.setObjectSize(mSprite.getWidth(), mSprite.getHeight());
		}
	}

	public int getLevel() {
		return mLevel;
	}

	/**
	 * Until setAppInfomation has run, the call stores nothing, so the highest level and the
	 * threshold stay as they were.
	 */
	public void setMaxLevel(int level) {

		if (mAppInformation != null) {
			if (mInSpiritualWorld) {
				mMaxLevelInSp = level;
			} else {
				mMaxLevel = level;
			}

			ExpInfo exp = null;
			if (level > MAX_LEVEL_ACTUAL) {
				exp = mAppInformation.mSpiritualExp.get(level
						- MAX_LEVEL_ACTUAL - 1);
			} else {
				exp = mAppInformation.mExp.get(level - 1);
			}
			mMaxExp = exp.mNext;
		}
	}

	public int getMaxLevel() {
		return mInSpiritualWorld ? mMaxLevelInSp : mMaxLevel;
	}

	@Override
	public void updateFrame() {

		if (mInSpiritualWorld) {
			if (!mLockAction && getExp() >= getMaxExp()
					&& getMaxLevel() <= MAX_LEVEL_SPIRITUAL) {
				if (!mIsTransformableInSp) {
					evolve();
				}
			}
		} else {
			if (!mLockAction && getExp() >= getMaxExp()
					&& getMaxLevel() <= MAX_LEVEL_ACTUAL
					&& !mIsDisplayGameOverMessage) {
				if (getMaxLevel() != MAX_LEVEL_ACTUAL || !mInSecondStage) {
					evolve();
				}
			}
		}

		if (mCat11Anim != null) {
			mCat11Anim.updateFrame();
		}

		super.updateFrame();
	}

	/**
	 * First step of every evolution: notifies the owner and starts loading the next level's sheet.
	 */
	private Action.Callback wait1Cb = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			if (mCallback != null) {
				mCallback.onPreEvolve(Cat.this);
			}
			setupSpriteOnPreEvolve();
		}

		@Override
		public void onFinish(Action action) {

		}
	};

	private Move.Callback moveCb = new Move.Callback() {

		@Override
		public void onInit(Action action) {

		}

		@Override
		public void onMove(float progX, float progY) {
			setPosition(progX, progY);
		}

		@Override
		public void onFinish(Action action) {

		}
	};

	private Tremble.Callback trembleCb = new Tremble.Callback() {

		@Override
		public void onInit(Action action) {
			if (mCallback != null) {
				mCallback.onTremble(Cat.this);
			}
		}

		@Override
		public void onMove(float progX, float progY) {
			setPosition(progX, progY);
		}

		@Override
		public void onFinish(Action action) {

		}
	};

	/**
	 * Plays the evolve sheet with each frame lasting 700 or 300 ms divided by its tile count. The
	 * owner hears onEvolved here, except at levels 13 and 14, where blinkCb and fade2Cb send it
	 * instead.
	 */
	private Action.Callback bleedCb = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mEvolveSprite);
			if (mInSpiritualWorld) {
				mEvolveSprite.animate(700 / mEvolveSprite.getTileCount(), 0,
						((WaitAnimation) action).getAnimationListener());
			} else {
				mEvolveSprite.animate(300 / mEvolveSprite.getTileCount(), 7,
						((WaitAnimation) action).getAnimationListener());
			}
		}

		@Override
		public void onFinish(Action action) {
			if (mCallback != null && getLevel() != MAX_LEVEL_SPIRITUAL
					&& getLevel() != MAX_LEVEL_SPIRITUAL - 1) {
				mCallback.onEvolved(Cat.this);
			}
		}
	};

	private Blink.Callback blinkCb = new Blink.Callback() {

		@Override
		public void onInit(Action action) {

		}

		@Override
		public void onBlink(float alpha) {
			setAlpha(alpha);
		}

		@Override
		public void onFinish(Action action) {
			if (mCallback != null && getLevel() == MAX_LEVEL_SPIRITUAL - 1) {
				mCallback.onEvolved(Cat.this);
			}
		}
	};

	/**
	 * Hides the cat after the paired bleed and blink, so the following fade brings in the new
	 * level from nothing.
	 */
	private Action.Callback bleedAndBlinkCb = new Action.Callback() {

		@Override
		public void onInit(Action action) {

		}

		@Override
		public void onFinish(Action action) {
			setVisible(false);
		}
	};

	/**
	 * Switches to the next level, whose sheet wait1Cb began loading, fades it in, then raises the
	 * highest level through onEvolved and resumes the idle loop.
	 */
	private Fade.Callback fadeCb = new Fade.Callback() {

		@Override
		public void onInit(Action action) {
			if (mCat11Anim != null) {
				mCat11Anim.detach();
				mCat11Anim = null;
			}
			detachAll();
			setLevel(getLevel() + 1);
			attach(mSprite);
			setVisible(true);
		}

		@Override
		public void onFade(float alpha) {
			setAlpha(alpha);
		}

		@Override
		public void onFinish(Action action) {
			mLockAction = false;
			onEvolved();
			stand();
		}
	};

	/**
	 * Pulses the evolve sprite during the level 10 cut-scene and resets it to scale 1 at the end.
	 */
	private ScaleAnimation.Callback scaleCb = new ScaleAnimation.Callback() {

		@Override
		public void onInit(Action action) {

		}

		@Override
		public void onScale(float scaleX, float scaleY) {
			mSpritesMap.get(getLevel() - 1).mEvolve
					.setScale(scaleX, scaleY);
		}

		@Override
		public void onFinish(Action action) {
			mSpritesMap.get(getLevel() - 1).mEvolve.setScale(1.0f);
		}
	};

	/**
	 * Ends the level 10 cut-scene: onEvolved sets the game-over message unless the final form is
	 * reached, then the evolve sprite keeps animating at 150 ms per frame.
	 */
	private Action.Callback wait4Cb = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			onEvolved();
		}

		@Override
		public void onFinish(Action action) {
			mEvolveSprite.animate(150);
		}
	};

	/**
	 * Ends the level 14 cut-scene: shows the normal sprite again, enables spiritual
	 * transformations and frees actions.
	 */
	private Action.Callback wait6Cb = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mSprite);
			setAlpha(1.0f);
			setVisible(true);
			mIsTransformableInSp = true;
			mLockTransformationForEat = false;
		}

		@Override
		public void onFinish(Action action) {
			mLockAction = false;
			stand();
		}
	};

	private Fade.Callback fade2Cb = new Fade.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mEvolveSprite);
		}

		@Override
		public void onFade(float alpha) {
			setAlpha(alpha);
		}

		@Override
		public void onFinish(Action action) {
			mEvolveSprite.detachSelf();
			if (mCallback != null) {
				mCallback.onEvolved(Cat.this);
			}
		}
	};

	/**
	 * Level 12 path: places the special animation centred on the cat's x, with its bottom at the
	 * cat's y plus offsets, then plays it at 33 ms per frame. onTremble fires once, a third of the
	 * way through. The animation then blinks, waits and fades into the next level through fadeCb.
	 */
	private Action.Callback wait7Cb = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			mCat11Anim.setPosition(
					getX() - mCat11Anim.getWidth() / 2 + getOffsetX(), getY()
							- mCat11Anim.getHeight() + getOffsetY());
		}

		@Override
		public void onFinish(Action action) {
			detachAll();
			if (mCat11Anim != null) {
				mCat11Anim.attach(getParent());
				mCat11Anim.animate(33, false, new FlipAnimationSprite.AnimationListener() {

					boolean mIsPlayed = false;

					@Override
					public void onLoopFinished() {

					}

					@Override
					public void onFrameChanged(int frameNumber) {
						if (!mIsPlayed && mCallback != null
								&& frameNumber >= mCat11Anim.getCount() / 3) {
							mIsPlayed = true;
							mCallback.onTremble(Cat.this);
						}
					}

					@Override
					public void onFinished() {
						Blink b = new Blink(130, 30, 5, blink2Cb);
						Stand wait3 = new Stand(20, null);
						Fade f = new Fade(0.0f, 1.0f, 120, fadeCb);
						setAction(new ActionList(null, b, wait3, f));
					}
				});
			}
		}
	};

	private Blink.Callback blink2Cb = new Blink.Callback() {

		@Override
		public void onInit(Action action) {

		}

		@Override
		public void onBlink(float alpha) {
			if (mCat11Anim != null) {
				mCat11Anim.setAlpha(alpha);
			}
		}

		@Override
		public void onFinish(Action action) {
			if (mCallback != null) {
				mCallback.onEvolved(Cat.this);
			}
		}
	};

	/**
	 * Heart of the idle loop: after standing, the cat either transforms or walks, and walking ends
	 * in stand() again.
	 */
	private Action.Callback mStandCallback = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mSprite);
		}

		@Override
		public void onFinish(Action action) {
			if (isTransformable()) {
				transform();
			} else {
				walk();
			}
		}
	};

	private Move.Callback mMoveCallback = new Move.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mWalkSprite);
			// Frame time is 400 ms over the tile count, at least 100: 8 tiles give 50, raised to
			// 100; 2 tiles give 200. Level 14 always uses 200.
			long d = (400 / mWalkSprite.getTileCount());
			if (d < 100) {
				d = 100;
			}
			if (getLevel() == MAX_LEVEL_SPIRITUAL) {
				d = 200;
			}
			mWalkSprite.animate(d);
		}

		@Override
		public void onMove(float progX, float progY) {
			// Flipped while moving toward larger x.
			setFlippedHorizontal(progX > getX());
			setPosition(progX, progY);
		}

		@Override
		public void onFinish(Action action) {
			mWalkSprite.stopAnimation();
			stand();
		}
	};

	private Action.Callback mPlayCallback = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mPlaySprite);
			mPlaySprite.animate(400 / mPlaySprite.getTileCount(), 3,
					((WaitAnimation) action).getAnimationListener());
		}

		// Play earns mExpIncreasePlay, and addExp restarts standing.
		@Override
		public void onFinish(Action action) {
			mLockAction = false;
			addExp(mExpIncreasePlay);
			if (mCallback != null) {
				mCallback.onPlayFinished(Cat.this);
				mCallback.onChangeExp(Cat.this);
			}
		}
	};

	/**
	 * Runs to the mouse, 20 times the walk's speed argument, then starts eating it.
	 */
	private Move.Callback mAimCallback = new Move.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mWalkSprite);
			mWalkSprite.animate(400 / mWalkSprite.getTileCount());
		}

		@Override
		public void onMove(float progX, float progY) {
			setFlippedHorizontal(progX > getX());
			setPosition(progX, progY);
		}

		@Override
		public void onFinish(Action action) {
			mWalkSprite.stopAnimation();
			eat((Mouse) action.getObject());
		}
	};

	/**
	 * The mouse dies as soon as eating starts; the finish frees both locks and adds
	 * mExpIncreaseMouse.
	 */
	private Action.Callback mEatCallback = new Action.Callback() {

		@Override
		public void onInit(Action action) {
			detachAll();
			attach(mEatSprite);
			mEatSprite.animate(400 / mEatSprite.getTileCount(), false,
					((WaitAnimation) action).getAnimationListener());
			if (mCallback != null) {
				mCallback.onEat(Cat.this);
			}

			((Mouse) action.getObject()).die();
		}

		@Override
		public void onFinish(Action action) {
			mLockAction = false;
			mLockTransformationForEat = false;
			addExp(mExpIncreaseMouse);
			if (mCallback != null) {
				mCallback.onEatFinish(Cat.this);
				mCallback.onChangeExp(Cat.this);
			}
		}
	};

	/**
	 * Scales from the bottom centre, so the new form grows from the feet. setLevel at start points
	 * mSprite and the others at the target level.
	 */
	private Scale.Callback mTransformCallback = new Scale.Callback() {

		@Override
		public void onInit(Action action) {
			mNextLevelSprite.setScaleCenterX(mNextLevelSprite.getWidth() / 2.0f);
			mNextLevelSprite.setScaleCenterY(mNextLevelSprite.getHeight());
			setLevel(mNextLevel);
		}

		@Override
		public void onScale(float scaleX, float scaleY) {
			mNextLevelSprite.setScale(scaleX, scaleY);
		}

		@Override
		public void onFinish(Action action) {
			setupSpritesOnTransformed();
			mLastTransformTime = System.currentTimeMillis();
			stand();
		}
	};

	public void stand() {
		// Random stand length from 120 to 179.
		int d = sRand.nextInt(60) + 120;
		setAction(new Stand(d, mStandCallback));
	}

	public void walk() {

		mPointGen.next(getX(), getY());

		setAction(new Move(getX(), getY(), mPointGen.getX(), mPointGen.getY(),
				1.0f, mMoveCallback));
	}

	public void play() {
		if (mLockAction) {
			return;
		}

		mLockAction = true;

		float width = getRoomWidth();

		// 自然に見えるように方向を変える
		if (getX() < (mSprite.getWidth() / 2.0f) && !isFlippedHorizontal()
				|| getX() > (width - mSprite.getWidth() / 2.0f)
				&& isFlippedHorizontal()) {
			setFlippedHorizontal(isFlippedHorizontal() ? false : true);
		}

		setAction(new WaitAnimation(mPlayCallback));
	}

	public void aimAt(Mouse m) {
		if (mLockAction) {
			return;
		}

		// Locked until mEatCallback finishes, so further aims are ignored.
		mLockAction = true;

		Move move = new Move(getX(), getY(), m.getX(), m.getY(), 20.0f,
				mAimCallback);
		move.setObject(m);
		setAction(move);

		m.stand();
	}

	private void eat(Mouse m) {
		WaitAnimation wait = new WaitAnimation(30, mEatCallback);
		wait.setObject(m);
		setAction(wait);
	}

	public void lockTransformation(boolean lock) {
		mLockTransformation = lock;
	}

	/**
	 * Picks the level the cat will turn into next. In the real world it is a random level in
	 * 1..max other than the current one; with max 5 and level 3, nextInt(5)+1 gives 1..5, values
	 * >= 3 shift up to 4..6, and the result is capped at 5, so 5 comes twice as often. Max 1
	 * always gives 1.
	 */
	private int getNextLevel() {
		int nextLevel = 0;
		if (mInSpiritualWorld) {
			// After the spiritual world is cleared, the level changes to another of 12, 13 and 14
			// with equal chance; from any other level it picks one of 12 to 14.
			if (mIsTransformableInSp) {
				switch (getLevel()) {
					case MAX_LEVEL_SPIRITUAL - 2 :
						nextLevel = sRand.nextBoolean()
								? MAX_LEVEL_SPIRITUAL - 1
								: MAX_LEVEL_SPIRITUAL;
						break;
					case MAX_LEVEL_SPIRITUAL - 1 :
						nextLevel = sRand.nextBoolean()
								? MAX_LEVEL_SPIRITUAL - 2
								: MAX_LEVEL_SPIRITUAL;
						break;
					case MAX_LEVEL_SPIRITUAL :
						nextLevel = sRand.nextBoolean()
								? MAX_LEVEL_SPIRITUAL - 2
								: MAX_LEVEL_SPIRITUAL - 1;
						break;
					default :
						nextLevel = sRand.nextInt(3)
								+ MAX_LEVEL_ACTUAL + 1;
				}
			} else {
				// Before that, the cat stays in its highest spiritual form.
				nextLevel = getMaxLevel();
			}
		} else {
			if (getMaxLevel() == 1) {
				nextLevel = 1;
			} else {
				// When the current level is not max, there is one more slot: a level above max (a
				// spiritual form) leaves all of 1..max to draw, a level below it makes max twice
				// as likely.
				int max = getMaxLevel() - 1
						+ (getLevel() != getMaxLevel() ? 1 : 0);
				// Example with a level above max: max 5 and level 12 give nextInt(5) + 1 = 1..5;
				// none shift, so each of 1..5 is equally likely.
				nextLevel = sRand.nextInt(max) + 1;
				if (nextLevel >= getLevel()) nextLevel++;
				if (nextLevel >= getMaxLevel()) nextLevel = getMaxLevel();
			}
		}

		return nextLevel;
	}

	public boolean transform() {

		// 変身  バージョン1 同じ世界のみで見るときはレベル1のときは変身しない
		if (getMaxLevel() <= 1 && !mInSpiritualWorld && !mInSecondStage) {
			return false;
		}	
		
		// 次のレベルに表示されているスプライトへ切り替える
		mNextLevelSprite = mSpritesMap.get(mNextLevel - 1).mNormal;
		
		// スケールを求める
		float sx = mSprite.getWidth() / mNextLevelSprite.getWidth();
		float sy = mSprite.getHeight() / mNextLevelSprite.getHeight();
		detachAll();
		attach(mNextLevelSprite);

		// 前の動画のレベルからアクションをスケールアニメに変更する
		Scale scale = new Scale(sx, sy, 1f, 1f, 12, mTransformCallback);
		setAction(scale);
		return true;
	}

	/**
	 * Runs the evolution cut-scene for the current max level. Both locks are set first so no eat,
	 * play or transformation starts in the middle; the chosen sequence, or what it leads to,
	 * clears mLockAction at its end.
	 */
	public void evolve() {
		mLockAction = true;
		mLockTransformationForEat = true;

		// The cut-scene starts from the highest form, whose sheet is kept loaded as mMax.
		setLevel(getMaxLevel());

		float centerX = getRoomWidth() / 2.0f;
		float centerY = getRoomHeight() / 2.0f;
		setFlippedHorizontal(false);
		detachAll();
		attach(mSprite);

		Stand wait1 = new Stand(65, wait1Cb);
		Move move = new Move(getX(), getY(), centerX, centerY, 2.66f, moveCb);
		Stand wait2 = new Stand(40, null);
		Tremble tremble = new Tremble(centerX, centerY, 8.0f, 0.2f, 130,
				trembleCb);
		WaitAnimation bleed = new WaitAnimation(bleedCb);
		Blink blink = new Blink(130, 30, 5, blinkCb);
		Stand wait3 = new Stand(20, null);
		Fade fade = new Fade(0.0f, 1.0f, 120, fadeCb);
		ScaleAnimation scale = new ScaleAnimation(scaleCb, 1.2f, 1.0f, 250,
				5.0f);
		Stand wait4 = new Stand(10, wait4Cb);
		Stand wait5 = new Stand(200, null);
		Stand wait6 = new Stand(200, wait6Cb);
		Fade fade2 = new Fade(1.0f, 0.0f, 200, fade2Cb);
		Stand wait7 = new Stand(60, wait7Cb);
		// Levels 10, 11, 12 and 14 each end differently (final form, golden setaria, special
		// animation, spiritual final); other levels blink and fade into the next level.
		switch (getLevel()) {
			case 10 :
				setAction(new ActionList(null, wait1, move, wait2, tremble,
						new ActionSet(null, bleed, scale), wait4));
				break;
			case 11 :
				setAction(new ActionList(null, wait1, move, wait2, tremble,
						new ActionSet(bleedAndBlinkCb, bleed, blink), wait5));
				break;
			case 12 :
				// Level 12 skips the tremble and bleed; wait7Cb plays the special animation.
				mCat11Anim = new Cat11EvoAnimation(mActivity);
				setAction(new ActionList(null, wait1, move, wait7));
				break;
			case 13 :
				setAction(new ActionList(null, wait1, move, wait2, tremble,
						bleed, blink, wait3, fade));
				break;
			case 14 :
				setAction(new ActionList(null, wait1, move, wait2, tremble,
						bleed, fade2, wait6));
				break;
			default :
				setAction(new ActionList(null, wait1, move, wait2, tremble,
						new ActionSet(bleedAndBlinkCb, bleed, blink), wait3,
						fade));
				break;
		}
	}

	/**
	 * Advances max level and resets experience after an evolution. At max level 10, before the
	 * final form, the game-over message flag is set instead of advancing; in the spiritual world it advances only up to
	 * MAX_LEVEL_SPIRITUAL.
	 */
	private void onEvolved() {

		// 次のレベルを設定
		if (getMaxLevel() >= MAX_LEVEL_V1
				&& (getMaxLevel() >= MAX_LEVEL_ACTUAL || !isEvolvedFinalForm())) {
			if (getMaxLevel() == MAX_LEVEL_V1) {
				mIsDisplayGameOverMessage = true;
			} else if (mInSpiritualWorld
					&& getMaxLevel() < MAX_LEVEL_SPIRITUAL) {
				setExp(0);
				setMaxLevel(getMaxLevel() + 1);
			}
		} else {
			setExp(0);
			setMaxLevel(getMaxLevel() + 1);
		}

		// コールバック
		if (mCallback != null) {
			mCallback.onEvolveFinished(this);
		}

		// スプライトを更新する
		if (getMaxLevel() == MAX_LEVEL_V1) {
			setupSpritesOnEvolved();
		}
	}

	private boolean isTransformable() {
		boolean doTransform = false;

		// Needs both locks clear, a highest level other than 1 and TRANSFORM_LOCK_TIME passed,
		// then a 2-in-3 chance; in the spiritual world only after it is cleared.
		if (!mLockTransformation
				&& !mLockTransformationForEat
				&& getMaxLevel() != 1
				&& (mLastTransformTime + TRANSFORM_LOCK_TIME) <= System
						.currentTimeMillis()) {
			if (sRand.nextInt(3) != 0) {
				doTransform = true;
				if (mInSpiritualWorld && !mIsTransformableInSp) {
					doTransform = false;
				}
			}
		}

		return doTransform;
	}

	private void addExp(int exp) {
		// Example: threshold 30, experience 25, a mouse worth 3 in the second stage adds 6, giving
		// 31, capped at 30. At or over the threshold, experience is unchanged.
		int mp = mInSecondStage && !mInSpiritualWorld ? 2 : 1;
		int e = getExp();
		if (e < mMaxExp) {
			e += exp * mp;
			if (e >= mMaxExp) {
				e = mMaxExp;
			}
		}

		setExp(e);

		// Every gain sends the cat back to the idle loop.
		stand();
	}

	public void setExp(int exp) {
		if (mInSpiritualWorld) {
			mExpInSp = exp;
		} else {
			mExp = exp;
		}
	}

	public int getExp() {
		return mInSpiritualWorld ? mExpInSp : mExp;
	}

	public int getMaxExp() {
		return mMaxExp;
	}

	public void setAppInfomation(AppInformation appInfo) {
		// Reapplying both setters loads the experience rates and threshold now that the table
		// exists.
		mAppInformation = appInfo;
		setLevel(getLevel());
		setMaxLevel(getMaxLevel());
	}

	public void setInSpiritualWorld(boolean inSp) {

		if (mInSpiritualWorld == inSp) {
			return;
		}

		// Actions stay locked during the swap, and the earlier lock state is restored afterward.
		boolean lock = mLockAction;

		mLockAction = true;
		mInSpiritualWorld = inSp;
		mLockTransformationForEat = false;

		if (inSp) {
			setupSpritesOnChangeSpiritualWorld();
			setMaxLevel(mMaxLevelInSp);
		} else {
			setupSpritesOnChangeRealWorld();
			setMaxLevel(mMaxLevel);
		}

		mLockAction = lock;

		// Switches straight to the level stored for the new world, set as mNextLevel above.
		transform();
	}

	public int getMaxLevelInReal() {
		return mMaxLevel;
	}

	public int getMaxLevelInSp() {
		return mMaxLevelInSp;
	}

	public int getExpInSp() {
		return mExpInSp;
	}

	public int getExpInReal() {
		return mExp;
	}
}
