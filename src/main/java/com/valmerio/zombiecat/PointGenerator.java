/*
 * Picks the next wander target at a random distance, base plus up to rand, in a random
 * whole-degree direction from the given point. On each axis the step is reversed when the point
 * lies within half the object's size of an edge and the step would head further out. The result is
 * then clamped to the field. Callers call next() and then read getX and getY.
 */
package com.valmerio.zombiecat;

import java.util.Random;

public class PointGenerator {

	private float mX; 
	private float mY;
	
	private float mObjectWidth;
	private float mObjectHeight;
	
	private float mFieldWidth;
	private float mFieldHeight;
	
	/**
	 * Defaults used until setDistanceSeed: 86.66 plus up to 26.66.
	 */
	private float mRandDist = 26.66f;
	private float mBaseDist = 86.66f;

	private static Random sRand = new Random();
	
	/**
	 * コンストラクタ
	 * @param objW 移動物体の幅 
	 * @param objH 移動物体の高さ
	 * @param fieldW フィールドの幅 
	 * @param fieldH フィールドの高さ
	 */
	public PointGenerator(float objW, float objH, float fieldW, float fieldH) {
		setObjectSize(objW, objH);
		setFieldSize(fieldW, fieldH);
	}
	
	public float getX() {
		return mX;
	}
	
	public float getY() {
		return mY;
	}
	
	/**
	 * 乱数に使用する種をセット
	 * @param base 基本値 
	 * @param rand 乱数値
	 */
	public void setDistanceSeed(float base, float rand) {
		mBaseDist = base;
		mRandDist = rand;
	}
	
	public void setObjectSize(float set_w, float set_h) {
		mObjectWidth = set_w;
		mObjectHeight = set_h;
	}

	public void setFieldSize(float set_w, float set_h) {
		mFieldWidth = set_w;
		mFieldHeight = set_h;
	}
	
	public void next(float x, float y) {
		mX = x;
		mY = y;
		float dist = sRand.nextFloat() * mRandDist + mBaseDist;
		// Whole degrees, 0 to 359.
		float angle = sRand.nextInt(360);
		float ox = (float)(Math.cos(angle * Math.PI / 180) * dist);
		float oy = (float)(Math.sin(angle * Math.PI / 180) * dist);
		
		// 画面外に出る場合は逆の向きに行く
		if (
				(mX < mObjectWidth/2 && ox < 0) ||
				(mX > mFieldWidth - mObjectWidth/2 && ox > 0))
			ox *= -1;

		if (
				(mY < mObjectHeight/2 && oy < 0) ||
				(mY > mFieldHeight - mObjectHeight/2 && oy > 0))
			oy *= -1;
		
		mX += ox;
		mY += oy;
		
		// 補正
		if (mX < 0)
			mX = 0;
		if (mX > mFieldWidth)
			mX = mFieldWidth;
		
		if (mY < 0)
			mY = 0;
		if (mY > mFieldHeight)
			mY = mFieldHeight;
	}
}
