/*
 * Keeps a fixed pool of mice and matches how many are alive to the count held by CountManager.
 * onChangeCount bears dead mice or kills living ones until the two agree, and each death is
 * reported back through consume(). escape, escapeAndInvisible and fieldIn move the whole group out
 * of the room or back in. While the group is out, new births are also placed outside the room.
 * update drives every mouse's frame, alive or not.
 */
package com.valmerio.zombiecat;

import com.valmerio.zombiecat.lib.game.ResourceUtil;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Keeps six mice pooled and matches the number alive to the managed count; each spent count
 * comes back one interval (75 s unless the information sets it) after it was spent.
 */
public class MouseManager extends CountManager {
	
	public static final long BORN_INTERVAL = 75000L;
	public static final int MAX_COUNT = 6;
	
	private static Random sRand = new Random();
	private Mouse[] mMice = new Mouse[MAX_COUNT]; 
	
	private boolean mVisible = true; 
	/**
	 * When true, a newly born mouse is placed just outside the left or right edge instead of
	 * inside the field.
	 */
	private boolean mIsOutOfField = false; 
	private boolean mHideOnEscaped = false;
	
	private float mWidth; 
	private float mHeight;
	
	private Mouse.DeadListener mDeadListener = new Mouse.DeadListener() {
		@Override
		public void onDead() {
			consume();
		}
	}; 
	
	private Mouse.EscapeListener mEscapeListener = new Mouse.EscapeListener() {
		@Override
		public void onEscaped(Mouse mouse) {
			mouse.setVisible(!mHideOnEscaped);
		}
	};
	
	public MouseManager(Entity parent, ResourceUtil resUtil, float width, float height, 
			Sprites sprites, BaseGameActivity activity) {
		super(ManageType.INDEPENDENCE);
		mWidth = width; 
		mHeight = height;
		
		setMax(MAX_COUNT);
		setRecoveryInterval(BORN_INTERVAL);
		
		// All mice are created up front and reused, so a birth or death only toggles the alive
		// flag and never allocates.
		for (int i = 0; i < MAX_COUNT; ++i) {
			mMice[i] = new Mouse(
					parent, 
					resUtil, 
					sprites.getMouseSprite(Sprites.ActionType.Normal, activity), 
					sprites.getMouseSprite(Sprites.ActionType.Walk, activity), 
					sprites.getMouseSprite(Sprites.ActionType.Escape, activity));
			mMice[i].setDeadListener(mDeadListener);
			// Moves every mouse down by the scene's offset, as the cat is.
			mMice[i].setOffset(0.0f, MainScene.OFFSET_Y);
			mMice[i].setDarkCatSprite(sprites.getDarkCatSprite(Sprites.ActionType.Normal, activity));
			mMice[i].setWalkDarkCatSprite(sprites.getDarkCatSprite(Sprites.ActionType.Walk, activity));
		}
	}
	
	@Override
	public void update() {
		for (Mouse m : mMice)
			m.updateFrame();
	}
	
	private void bearMouse() {
		Mouse mouse = findDeadMouse();
		if (mouse != null) {
			float px = sRand.nextFloat() * mWidth;
			float py = sRand.nextFloat() * mHeight;
			
			// 画面内に配置しない
			if (mIsOutOfField) {
				float ow = 78.0f;
				// Example with width 480: a random x of 300 becomes 558, and one of 100 becomes
				// minus 78.
				px = px < mWidth / 2.0f ? -ow : mWidth + ow; 
			}
			mouse.born(px, py);
		}
	}
	
	/**
	 * Returns the first match in array order, or null when none matches.
	 */
	private Mouse findMouse(boolean isAlive) {
		Mouse mouse = null;
		for (Mouse m : mMice) {
			if (m.isAlive() == isAlive) {
				mouse = m;
				break;
			}
		}
		return mouse;
	}
	
	private Mouse findLivingMouse() {
		return findMouse(true);	
	}
	
	private Mouse findDeadMouse() {
		return findMouse(false);
	}
	
	public Mouse findLivingMouse(float x, float y) {
		// While the group is hidden, a touch never hits a mouse.
		if (mVisible) {
			for (Mouse m : mMice) {
				// 生きている かつ クリック地点にいるマウスを探す
				if (m.isAlive() && m.collision(x, y))
					return m;
			}
			return null;
		}
		else {
			return null;
		}
	}
	
	@Override
	public void onChangeCount(int before, int after) {
		int living = getLivingMouseCount();
		// Compared against the mice actually alive, not before. Example: after 2 with 4 alive
		// gives minus 2, so two living mice die; after 5 with 3 alive bears two. Births stop short
		// when the pool has no dead mouse left.
		int nextGen = after - living;
		int i;
		for (i = 0; i < nextGen; i++)
			bearMouse();
		for (i = 0; i > nextGen; i--) {
			Mouse mouse = findLivingMouse();
			// もしいなかったらbear待ちだからチェックが必要
			if (mouse != null)
				mouse.die();
		}
	}
	
	public int getLivingMouseCount() {
		int living = 0;
		for (Mouse m : mMice) {
			if (m.isAlive())
				++living;
		}
		return living;
	}
	
	@Override
	public int getMax() {
		return MAX_COUNT;
	}
	
	/**
	 * 外に逃がす
	 * リスナーは無効
	 */
	public void escape() {
		mHideOnEscaped = false;
		mIsOutOfField = true;
		for (Mouse m : mMice) {
			// With no listener, escaped mice stay visible just outside the room.
			m.setEscapeListener(null);
			m.surprise();	
		}
	}
	
	/**
	 * 外に逃げて見えなくなる
	 * リスナーは有効
	 */
	public void escapeAndInvisible() {
		mHideOnEscaped = true;
		mIsOutOfField = true; 
		for (Mouse m : mMice) {
			m.setEscapeListener(mEscapeListener); 
			m.surprise();	
		}
	}
	
	/**
	 * 戻してくる
	 */
	public void fieldIn() {
		for (Mouse m : mMice)
			m.fieldIn();
		// Cleared after the loop, so births from now on land inside the field.
		mIsOutOfField = false;
	}
	
	/**
	 * 可視状態を設定する
	 */
	public void setVisible(boolean isVisible) {
		mVisible = isVisible;
		for (Mouse m : mMice)
			m.setVisible(isVisible);
	}
	
	public void setInSpiritualWorld(boolean isInHeaven) {
		for (int i = 0; i < MAX_COUNT; ++i) {
			Mouse mouse = mMice[i];
			mouse.setInSpiritualWorld(isInHeaven);
		}
	}
}
