package com.valmerio.zombiecat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief アプリ情報 (the game tables and texts from the app-information JSON).
 *
 * Intervals are in seconds. mExp holds levels 1 to 11 from index 0; mSpiritualExp holds the
 * spiritual levels 12 to 14 from index 0. mTutorialText holds the texts of tutorial steps 0, 2, 4,
 * 6 and 8 in that order.
 */
public class AppInformation {

	/** @brief 経験値テーブルの1レベル分 */
	public static class ExpInfo {
		/** ネズミを食べたときの経験値 */
		public int mEat;
		/** 遊んだときの経験値 */
		public int mPlay;
		/** 次のレベルまでの経験値 */
		public int mNext;
	}

	/** @brief ネズミの設定 */
	public static class Mouse {
		/** ネズミが復活するまでの秒数 */
		public int mInvalidInterval;
	}

	public int mVersion;
	public int mToyRecoveryInterval;
	public int mGoldJarashiInterval;
	public Mouse mMouse;
	public List<ExpInfo> mExp;
	public List<ExpInfo> mSpiritualExp;
	public List<String> mCatText;
	public List<String> mCatResearch;
	public List<String> mSpiritualCatText;
	public List<String> mShareText;
	public List<String> mSpiritualShareText;
	public String mAppUrl;
	public List<String> mTutorialText;

	/**
	 * @brief JSONを解析します.
	 *
	 * @param json the app-information JSON text
	 * @return the information, or null for null, malformed text or a missing or mistyped field
	 */
	public static AppInformation parse( String json )
	{
		// Null gives null, the same result as unparsable text, so callers have a single failure
		// case to check.
		if ( json == null )
		{
			return null;
		}
		// Every field is required. Any missing or mistyped field throws JSONException, and the
		// whole parse yields null, never a partly filled object.
		try
		{
			JSONObject root = new JSONObject( json );
			AppInformation info = new AppInformation();
			info.mVersion = root.getInt( "version" );
			info.mToyRecoveryInterval = root.getInt( "toy_recovery_interval" );
			info.mGoldJarashiInterval = root.getInt( "gold_jarashi_interval" );
			info.mMouse = new Mouse();
			// This interval sits in a nested "mouse" object, not at the top level.
			info.mMouse.mInvalidInterval = root.getJSONObject( "mouse" ).getInt( "invalid_interval" );
			// Both tables use the same per-level keys: eat, play and next. List order is level
			// order.
			info.mExp = parseExp( root.getJSONArray( "exp" ) );
			info.mSpiritualExp = parseExp( root.getJSONArray( "spiritual_exp" ) );
			info.mCatText = parseStrings( root.getJSONArray( "cat_text" ) );
			info.mCatResearch = parseStrings( root.getJSONArray( "cat_research" ) );
			info.mSpiritualCatText = parseStrings( root.getJSONArray( "spiritual_cat_text" ) );
			info.mShareText = parseStrings( root.getJSONArray( "share_text" ) );
			info.mSpiritualShareText = parseStrings( root.getJSONArray( "spiritual_share_text" ) );
			info.mAppUrl = root.getString( "app_url" );
			info.mTutorialText = parseStrings( root.getJSONArray( "tutorial_text" ) );
			return info;
		}
		catch ( JSONException e )
		{
			return null;
		}
	}

	private static List<ExpInfo> parseExp( JSONArray array ) throws JSONException
	{
		List<ExpInfo> list = new ArrayList<ExpInfo>();
		// An empty array gives an empty list, not an error.
		for ( int i = 0; i < array.length(); ++i )
		{
			JSONObject obj = array.getJSONObject( i );
			ExpInfo exp = new ExpInfo();
			exp.mEat = obj.getInt( "eat" );
			exp.mPlay = obj.getInt( "play" );
			exp.mNext = obj.getInt( "next" );
			list.add( exp );
		}
		return list;
	}

	private static List<String> parseStrings( JSONArray array ) throws JSONException
	{
		List<String> list = new ArrayList<String>();
		for ( int i = 0; i < array.length(); ++i )
		{
			list.add( array.getString( i ) );
		}
		return list;
	}
}
