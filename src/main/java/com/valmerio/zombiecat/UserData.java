/*
 * Saves and restores the player's progress in one private SharedPreferences file, copying the
 * public fields one key at a time. Each of the two recovery-time lists is stored as a count key
 * plus one key per element, named with the prefix plus the index. The static save builds a fresh
 * instance from Cat, SetariaManager, MouseManager and plain values, then calls the instance save.
 * load fills an instance from the file and substitutes defaults for missing keys, and toString
 * gives a debug dump.
 */
package com.valmerio.zombiecat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @brief ユーザーデータクラスです.
 */
public class UserData {
	
	/**
	 * Renaming the file or any key string below leaves earlier saved values unread, so load
	 * returns its defaults for them.
	 */
	private final static String NAME 							= "user_data.pref";
	private final static String KEY_CAT_LV 						= "cat_lv";
	private final static String KEY_CAT_EXP 					= "cat_exp";
	private final static String KEY_CAT_LV_IN_SP				= "cat_lv_in_sp";
	private final static String KEY_CAT_EXP_IN_SP				= "cat_exp_in_sp";
	private final static String KEY_CAT_EVOLVED_FINAL_FORM 		= "cat_evo_lv";
	private final static String KEY_SETARIA_RECOVERY_TIME 		= "setaria_recovery_time";
	/**
	 * This key holds the list length, which tells load how many indexed keys to read.
	 */
	private final static String KEY_SETARIA_RECOVERY_TIME_COUNT = "setaria_recovery_time_count";
	private final static String KEY_MOUSE_RECOVERY_TIME 		= "mouse_recovery_time";
	private final static String KEY_MOUSE_RECOVERY_TIME_COUNT 	= "mouse_recovery_time_count";
	private final static String KEY_TUTORIAL_STEP 				= "tutorial_step";
	private final static String KEY_GAME_CLEAR_COUNT 			= "game_clear_count";
	private final static String KEY_GAME_CLEAR_COUNT_IN_SP 		= "game_clear_count_in_sp";
	private final static String KEY_GOLDEN_SETARIA_AVAILABLE_TIME = "golden_setaria_available_time";
	private final static String KEY_IN_SPIRITUAL_WORLD 			= "in_spiritual_world";
	
	/** 猫のレベル */
	public int mCatLv;
	/** 猫の経験値 */
	public int mCatExp;
	/** 猫のレベル(精神世界) */
	public int mCatLvInSp;
	/** 猫の経験値(精神世界) */
	public int mCatExpInSp;
	/** 最終形態になったか */
	public boolean mEvolvedFinalForm;
	/** ねこじゃらし */
	public List<Long> mSetariaRecoveryTime = new ArrayList<Long>();
	/** ネズミ */
	public List<Long> mMouseRecoveryTime = new ArrayList<Long>();
	/** チュートリアル */
	public int mTutorialStep;
	/** ゲームクリア回数 */
	public int mGameClearCount = 0;
	/** ゲームクリア回数(精神世界) */
	public int mGameClearCountInSp = 0;
	/** 金のねこじゃらしの利用可能時間 */
	public long mGoldenSetariaAvailableTime = 0;
	/** 精神世界フラグ */
	public boolean mInSpiritualWorld = false;
	
	/**
	 * @brief ユーザーデータの保存
	 *
	 * @param context
	 */
	public void save( Context context )
	{
		SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putInt( KEY_CAT_LV, mCatLv );
		editor.putInt( KEY_CAT_EXP, mCatExp );
		editor.putBoolean( KEY_CAT_EVOLVED_FINAL_FORM, mEvolvedFinalForm );
		
		editor.putInt( KEY_SETARIA_RECOVERY_TIME_COUNT, mSetariaRecoveryTime.size() );
		for ( int i = 0; i < mSetariaRecoveryTime.size(); ++i )
		{
			// Element i is stored under the prefix with i appended, e.g. "setaria_recovery_time0"
			// and "setaria_recovery_time1". load reads only up to the stored count, so
			// higher-index keys left by a longer earlier list are ignored.
			editor.putLong( KEY_SETARIA_RECOVERY_TIME + i, mSetariaRecoveryTime.get( i ) );
		}
		
		editor.putInt( KEY_MOUSE_RECOVERY_TIME_COUNT, mMouseRecoveryTime.size() );
		for ( int i = 0; i < mMouseRecoveryTime.size(); ++i )
		{
			editor.putLong( KEY_MOUSE_RECOVERY_TIME + i, mMouseRecoveryTime.get( i ) );
		}
		
		editor.putInt( KEY_TUTORIAL_STEP, mTutorialStep );
		editor.putInt( KEY_GAME_CLEAR_COUNT, mGameClearCount );
		editor.putInt( KEY_GAME_CLEAR_COUNT_IN_SP, mGameClearCountInSp );
		editor.putLong( KEY_GOLDEN_SETARIA_AVAILABLE_TIME, mGoldenSetariaAvailableTime );
		editor.putInt( KEY_CAT_LV_IN_SP, mCatLvInSp );
		editor.putInt( KEY_CAT_EXP_IN_SP, mCatExpInSp );
		editor.putBoolean( KEY_IN_SPIRITUAL_WORLD, mInSpiritualWorld );
		
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}
	
	/**
	 * @brief ユーザーデータの読み出し
	 *
	 * @param context
	 */
	public void load( Context context )
	{
		SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
		
		// When the file or key is missing, the real-world cat starts at level 1 with 0 experience,
		// while the spiritual-world level further down defaults to 12.
		mCatLv = sp.getInt( KEY_CAT_LV, 1 );
		mCatExp = sp.getInt( KEY_CAT_EXP, 0 );
		mEvolvedFinalForm = sp.getBoolean( KEY_CAT_EVOLVED_FINAL_FORM, false );
		
		int count = sp.getInt( KEY_SETARIA_RECOVERY_TIME_COUNT, 0 );
		for ( int i = 0; i < count; ++i )
		{
			// Entries are appended without clearing the list first, so load must run on a fresh
			// instance or every stored time appears twice.
			mSetariaRecoveryTime.add( sp.getLong( KEY_SETARIA_RECOVERY_TIME + i, 0 ) );
		}
		
		count = sp.getInt( KEY_MOUSE_RECOVERY_TIME_COUNT, 0 );
		for ( int i = 0; i < count; ++i )
		{
			mMouseRecoveryTime.add( sp.getLong( KEY_MOUSE_RECOVERY_TIME + i, 0 ) );
		}
		
		mTutorialStep = sp.getInt( KEY_TUTORIAL_STEP, 0 );
		mGameClearCount = sp.getInt( KEY_GAME_CLEAR_COUNT, 0 );
		mGameClearCountInSp = sp.getInt( KEY_GAME_CLEAR_COUNT_IN_SP, 0 );
		mGoldenSetariaAvailableTime = sp.getLong( KEY_GOLDEN_SETARIA_AVAILABLE_TIME, 0 );
		mCatLvInSp = sp.getInt( KEY_CAT_LV_IN_SP, 12 );
		mCatExpInSp = sp.getInt( KEY_CAT_EXP_IN_SP, 0 );
		mInSpiritualWorld = sp.getBoolean( KEY_IN_SPIRITUAL_WORLD, false );
	}
	
	/**
	 * @brief 各種データーをユーザーデータに変換して保存
	 *
	 * @param context
	 * @param cat
	 * @param setaria
	 * @param mouse
	 * @param tutorial
	 * @param goldenSetariaAvailableTime
	 */
	public static void save( Context context, Cat cat, SetariaManager setaria, MouseManager mouse, int tutorial, int gameClearCount, int gameClearCountInSp, long goldenSetariaAvailableTime, boolean spiritualWorld )
	{
		// A new instance starts with empty lists, so they end up holding exactly the managers'
		// current times.
		UserData user = new UserData();
		
		// Real-world and spiritual-world levels and experience are both taken from the same Cat
		// object, the spiritual ones further down.
		user.mCatLv = cat.getMaxLevelInReal();
		user.mCatExp = cat.getExpInReal();
		user.mEvolvedFinalForm = cat.isEvolvedFinalForm();
		
		for ( Long time : setaria.getRecoveryTimeList() )
		{
			// Each element is copied into the instance's own list, so the saved list is not the
			// manager's list object.
			user.mSetariaRecoveryTime.add( time );
		}
		
		for ( Long time : mouse.getRecoveryTimeList() )
		{
			user.mMouseRecoveryTime.add( time );
		}
		
		user.mTutorialStep = tutorial;
		user.mGameClearCount = gameClearCount;
		user.mGameClearCountInSp = gameClearCountInSp;
		user.mGoldenSetariaAvailableTime = goldenSetariaAvailableTime;
		user.mCatLvInSp = cat.getMaxLevelInSp();
		user.mCatExpInSp = cat.getExpInSp();
		user.mInSpiritualWorld = spiritualWorld;

		// Delegates to the instance save, which writes every field, including the ones set from
		// the plain parameters.
		user.save( context );
	}
	
	/**
	 * @brief デバッグ用文字列
	 *
	 * @return
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append( "Cat lv:" ).append( mCatLv ).append( "\n" );
		builder.append( "Cat Exp:" ).append( mCatExp ).append( "\n" );
		builder.append( "Cat Evolved:" ).append( mEvolvedFinalForm ).append( "\n" );
		for ( Long time : mSetariaRecoveryTime )
		{
			// Each time is printed as a Date, so values are read as epoch milliseconds and shown
			// in the device's default time zone.
			builder.append( "  ねこじゃらし:" ).append( new Date( time ).toString() ).append( "\n" );
		}
		for ( Long time : mMouseRecoveryTime )
		{
			builder.append( "  ネズミ:" ).append( new Date( time ).toString() ).append( "\n" );
		}
		builder.append( "Tutorial:" ).append( mTutorialStep ).append( "\n" );
		builder.append( "クリア回数:" ).append( mGameClearCount ).append( "\n" );
		// The spiritual-world level, experience, clear count and flag are left out of the dump; a
		// golden time of 0 prints as the epoch start.
		builder.append( "金のネコじゃらし:" ).append( new Date( mGoldenSetariaAvailableTime ) ).append( "\n" );
		
		return builder.toString();
	}
}
