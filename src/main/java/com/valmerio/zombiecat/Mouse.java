/*
 * Runs one mouse as a chain of actions handed to setAction. born() makes it alive and starts
 * stand; stand ends in walk, and walk ends in stand again, so the mouse wanders until something
 * interrupts it. surprise() shows a brief pause and then escape(), which runs the mouse off the
 * nearer side of the room at speed 8 and tells the escape listener when it gets there. die()
 * clears the action and the sprites and then notifies the dead listener. The spiritual-world flag
 * makes every callback pick the dark-cat sprites, and changing it plays a scale transition before
 * the interrupted action resumes.
 */
package com.valmerio.zombiecat;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.Move;
import com.valmerio.zombiecat.action.Scale;
import com.valmerio.zombiecat.action.Stand;
import com.valmerio.zombiecat.lib.game.ResourceUtil;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Mouse extends GameObject {
	
	/**
	 * Shared by every mouse; it picks stand durations and field-in targets.
	 */
	private static Random sRand = new Random(); 
	private Sprite mSprite = null; 
	private AnimatedSprite mWalkSprite = null;
	private Sprite mSurpriseSprite = null; 
	private Sprite mDarkCat = null;
	private AnimatedSprite mWalkDarkCatSprite = null;
	private Sprite mTransformSprite = null;
	/**
	 * False until born(); stand, walk, surprise, escape and fieldIn all check it, so a dead mouse
	 * ignores them.
	 */
	private boolean mIsAlive = false; 
	/**
	 * Read in each callback's onInit to pick the dark-cat or normal sprite; setting it does not by
	 * itself swap a sprite that is already attached.
	 */
	private boolean mInSpiritualWorld = false;
	private PointGenerator mPointGen = null; 
	private DeadListener mDeadListener = null; 
	private EscapeListener mEscapeListener = null; 
	
	/**
	 * The action that was running when a world switch began; it is restored once the scale
	 * transition finishes.
	 */
	private Action mSuspendAction = null;
	
	/**
	 * Walk callback: it attaches the walking sprite for the current world and animates it at 100
	 * ms per frame; finishing returns to stand, which closes the stand and walk loop.
	 */
	private Move.Callback mMoveCallback = new Move.Callback() {
		@Override
		public void onInit(Action act) {
			AnimatedSprite sp = mInSpiritualWorld ? mWalkDarkCatSprite : mWalkSprite;
			detachAll();
			attach(sp);
			sp.animate(100); 
		}
		@Override
		public void onMove(float x, float y) {
			// Flipped while heading right (the new x is greater than the current x) and unflipped
			// otherwise, including on purely vertical steps.
			setFlippedHorizontal(x > getX());
			setPosition(x, y);
		}
		@Override
		public void onFinish(Action act) {
			mWalkSprite.stopAnimation();
			stand(); 	
		}
	};
	
	private Action.Callback mStandCallback = new Action.Callback() {
		@Override
		public void onInit(Action act) {
			Sprite sp = mInSpiritualWorld ? mDarkCat : mSprite;
			detachAll();
			attach(sp);
		}
		@Override
		public void onFinish(Action act) {
			walk();
		}
	};
	
	private Action.Callback mSurpriseCallback = new Action.Callback() {
		@Override
		public void onInit(Action act) {
			Sprite sp = mInSpiritualWorld ? mDarkCat : mSurpriseSprite;
			detachAll();
			attach(sp);
			if (!mInSpiritualWorld) {
				// A mouse in the right half, or exactly on the midline, is flipped; the dark cat
				// keeps its current orientation.
				setFlippedHorizontal(getX() >= getRoomWidth() / 2.0f); 
			}
		}
		@Override
		public void onFinish(Action act) {
			escape(); 
		}
	};
	
	/**
	 * Used only by escape(). Its finish reports to the escape listener but starts no further
	 * action, so the mouse stays where the move ended.
	 */
	private Move.Callback mEscapeCallback = new Move.Callback() {
		@Override
		public void onInit(Action act) {
			Sprite sp = mInSpiritualWorld ? mDarkCat : mSprite;
			detachAll();
			attach(sp);
		}
		@Override
		public void onMove(float x, float y) {
			setFlippedHorizontal(x > getX());
			setPosition(x, y);
		}
		@Override
		public void onFinish(Action act) {
			if (mEscapeListener != null)
				mEscapeListener.onEscaped(Mouse.this); 
		}
	};
	
	public Mouse(Entity parent, ResourceUtil resUtil, Sprite normal, Sprite walk, Sprite escape) {
		super(parent, resUtil);
		setNormalSprite(normal);
		setWalkSprite(walk);
		setEscapeSprite(escape);
		
		// Built from the normal sprite's size, so setNormalSprite must run before this line; walk
		// targets then land 66 plus up to 33 away.
		mPointGen = new PointGenerator(mSprite.getWidth(), mSprite.getHeight(), getRoomWidth(), getRoomHeight());
		mPointGen.setDistanceSeed(66.0f, 33.0f);
	}
	
	/**
	 * The fixed 480 by 480 room used by the point generator, the surprise facing, escape and
	 * fieldIn.
	 */
	private float getRoomWidth() {
		return 480.0f;
	}
	
	private float getRoomHeight() {
		return 480.0f;
	}
	
	public void setDeadListener(DeadListener dl) {
		mDeadListener = dl;
	}

	public boolean isAlive() {
		return mIsAlive;
	}
	
	public void stand() {
		if (isAlive()) {
			// Stand length is from 120 to 179 inclusive.
			int duration = sRand.nextInt(60) + 120; 
			setAction(new Stand(duration, mStandCallback));
		}
	}
	
	public void walk() {
		if (isAlive()) {
			// Picks a target relative to the current position; the generator clamps it inside the
			// room.
			mPointGen.next(getX(), getY());
			setAction(new Move(getX(), getY(), mPointGen.getX(), mPointGen.getY(), 1.0f, mMoveCallback));
		}
	}
	
	public void surprise() {
		if (isAlive())
			setAction(new Stand(60, mSurpriseCallback));
	}
	
	private void escape() {
		if (isAlive()) {
			final Sprite sprite = mInSpiritualWorld ? mDarkCat : mSprite;
			float w = getRoomWidth();
			// Example: at x 100 in the 480-wide room the target is minus the sprite width, fully
			// past the left edge; at x 300 it is 480 plus the width.
			float outerX = getX() < w / 2.0f ? -sprite.getWidth() : w + sprite.getWidth();
			setAction(new Move(getX(), getY(), outerX, getY(), 8.0f, mEscapeCallback));
		}
	}
	
	public void fieldIn() {
		if (isAlive()) {
			// Only a mouse left of 0 comes back into the left quarter, x from 0 up to 120. Every
			// other mouse, including one past the right edge, goes to the right quarter, 360 up to
			// 480, at a random height.
			float x = getX() < 0 ? 0 : getRoomWidth() / 4.0f * 3.0f;
			setAction(new Move(getX(), getY(), 
					x + (sRand.nextFloat() * (getRoomWidth() / 4.0f)), 
					(sRand.nextFloat() * getRoomHeight()), 
					1.0f, mMoveCallback));
		}
	}
	
	public void die() {
		mIsAlive = false;
		setAction(null);
		detachAll();
		
		if (mDeadListener != null)
			mDeadListener.onDead();
	}
	
	public void born(float x, float y) {
		// Set before stand(), which would otherwise do nothing.
		mIsAlive = true;
		setPosition(x, y);
		stand();
	}
	
	public void setNormalSprite(Sprite s) {
		mSprite = s;
	}
	
	public void setWalkSprite(Sprite s) {
		// The cast means a sprite that is not an AnimatedSprite throws ClassCastException here.
		mWalkSprite = (AnimatedSprite)s;
	}
	
	public void setEscapeSprite(Sprite s) {
		mSurpriseSprite = s;
	}
	
	public void setDarkCatSprite(Sprite s) {
		mDarkCat = s;
	}
	
	public void setWalkDarkCatSprite(Sprite s) {
		mWalkDarkCatSprite = (AnimatedSprite)s;
	}
	
	public void setInSpiritualWorld(boolean isIn) {
		mInSpiritualWorld = isIn;
		
		// Only a living, visible mouse gets the transition; otherwise just the flag changes, and
		// the next action's onInit picks the sprite.
		if (isAlive() && isVisible()) {
			mSuspendAction = getAction();
			Sprite origin;
			Sprite dist; 
			if (mInSpiritualWorld) {
				origin = mSprite;
				dist = mDarkCat;
			}
			else {
				origin = mDarkCat;
				dist = mSprite;
			}
			mTransformSprite = dist;
			// The new sprite starts at the old sprite's size. For example, an old width of 40 and
			// a new width of 80 start the scale at 0.5, which grows to 1 over 12 steps.
			float scaleX = origin.getWidth() / dist.getWidth();
			float scaleY = origin.getHeight() / dist.getHeight();
			setAction(new Scale(scaleX, scaleY, 1.0f, 1.0f, 12, new Scale.Callback() {
				@Override
				public void onInit(Action act) {
					mTransformSprite.setScaleCenterX(mTransformSprite.getWidth() / 2.0f);
					// Scaling about the bottom middle keeps the feet in place while the size
					// changes.
					mTransformSprite.setScaleCenterY(mTransformSprite.getHeight()); 	
					detachAll();
					attach(mTransformSprite);
				}
				@Override
				public void onScale(float x, float y) {
					mTransformSprite.setScale(x, y);
				}
				@Override
				public void onFinish(Action act) {
					// Resumes the action that was running when the switch began.
					setAction(mSuspendAction);
				}
			}));
		}
	}
	
	public void setEscapeListener(EscapeListener l) {
		mEscapeListener = l;
	}
	
	
	public static interface DeadListener {
		void onDead();
	}
	
	public static interface EscapeListener {
		void onEscaped(Mouse mouse);
	}
}
