/*
 * Status panel of the play screen. It inflates its child layout into itself, shows experience, the
 * setaria count and recovery timers, and relays button taps. Every tap goes through one internal
 * listener, which filters by view id and then forwards to the single OnButtonClickListener set
 * from outside. mCount and mPlayButtonEnabled are shared state: setSetariaCount and
 * setSetariaButtonEnabled each store one of them and recompute the recovery timer visibility and
 * the count image level from both, so either may be called first.
 */
package com.valmerio.zombiecat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import roukiru.RLib.RView.DelayProgressBar;

/**
 * @brief プレイ画面のステータスビューです.
 */
public class StatusView
	extends RelativeLayout
{
	/**
	 * These ids are case labels in mClickListener's switch, so they must remain compile-time
	 * constants.
	 */
	public static final int ID_DIARY_BUTTON = R.id.diary_button;
	
	public static final int ID_GOLDEN_SETARIA_BUTTON = R.id.golden_setaria_button;
	
	public static final int ID_PLAY_BUTTON = R.id.play_button;
	
	public static final int ID_WALL_AD = R.id.wall_ad_btn;
	
	private TextView mExpTxt = null;
	
	private DelayProgressBar mExpBar = null;
	
	/**
	 * Receives the taps that pass the filter; while it is null, every tap is dropped after
	 * filtering.
	 */
	private OnButtonClickListener mButtonClickListener = null;
	
	/** 回復までか、回復か */
	private View mToRecoverTxt = null;
	
	/** ねこじゃらし回復タイマー */
	private TextView mTimeTxt = null;
	
	/** 金のねこじゃらし回復タイマー */
	private TextView mGoldenSetariaTimeTxt = null;
	
	/**
	 * Its drawable's level shows the setaria count, or 0 while the play button is disabled.
	 */
	private ImageView mCountView = null;
	
	private ImageButton mWallAdButton = null;
	
	/** カウント */
	private int mCount = 0;
	
	/** ねこじゃらし使用可能か */
	private boolean mPlayButtonEnabled = true;
	
	/**
	 * @brief コンストラクタです.
	 * 
	 * @param context
	 * @param attrs
	 */
	public StatusView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		
		setClickable( false );
		
		// The children must be inflated here before any findViewById below, or those lookups
		// return null.
		inflate( context, R.layout.status_layer, this );
		
		mExpTxt = (TextView)findViewById( R.id.exp_value );
		mExpBar = (DelayProgressBar)findViewById( R.id.exp_bar );

		// ボタン共通イベント取得
		this.findViewById( ID_DIARY_BUTTON ).setOnClickListener( mClickListener );
		// The play button is wired even when disabled, because the listener itself checks
		// mPlayButtonEnabled before forwarding.
		this.findViewById( ID_PLAY_BUTTON ).setOnClickListener( mClickListener );
		this.findViewById( ID_GOLDEN_SETARIA_BUTTON ).setOnClickListener( mClickListener );
		
		mToRecoverTxt = this.findViewById( R.id.to_recover );
		mTimeTxt = (TextView)this.findViewById( R.id.timer );
		mGoldenSetariaTimeTxt = (TextView)this.findViewById( R.id.golden_setaria_timer );
		mCountView = (ImageView)this.findViewById( R.id.setaria_count );
		mWallAdButton = (ImageButton)this.findViewById( R.id.wall_ad_btn );
		mWallAdButton.setOnClickListener( mClickListener );
		
		// This runs after every view is looked up, since it touches the timer and count views;
		// starting at MAX_COUNT hides the recovery timer.
		setSetariaCount( SetariaManager.MAX_COUNT );
	}
	
	/**
	 * @brief 押下イベントのリスナーをセットする
	 *
	 * @param listener
	 */
	public void setOnButtonClickListener( OnButtonClickListener listener )
	{
		mButtonClickListener = listener;
	}

	/**
	 * @brief 経験値の設定
	 * 
	 * @param maxValue
	 * @param value
	 */
	public void setExperience( int maxValue, int value )
	{
		mExpTxt.setText( value + " / " + maxValue );
		// The max is set before the progress so the new value is measured against the new maximum;
		// for max 120 and value 30 the label reads "30 / 120".
		mExpBar.setMax( maxValue );
		mExpBar.setProgress( value, 100L );
	}
	
	/**
	 * @brief ねこじゃらしのカウント設定をします.
	 * 
	 * @param count
	 */
	public void setSetariaCount( int count )
	{
		mCount = count;
		// The timer shows only while the count differs from MAX_COUNT and the play button is
		// enabled; a disabled button hides it at any count.
		int visible = ( count != SetariaManager.MAX_COUNT && mPlayButtonEnabled ) ? View.VISIBLE : View.GONE;
		mToRecoverTxt.setVisibility( visible );
		mTimeTxt.setVisibility( visible );
		mCountView.getDrawable().setLevel( mPlayButtonEnabled ? count : 0 );
	}
	
	/**
	 * @brief ねこじゃらしの時間設定をします.
	 * 
	 * @param sec
	 */
	public void setSetariaRecoveryTime( int sec )
	{
		// Hours are not wrapped at 24. For 3725 this gives 1 hour, (3725 - 3600) / 60 = 2 minutes
		// and 3725 % 60 = 5 seconds, shown as "1:02:05"; 90000 shows "25:00:00".
		int hour = sec / 60 / 60;
		int min = ( sec - ( hour * 60 * 60 ) ) / 60;
		int second = sec % 60;
		
		mTimeTxt.setText( String.format( "%d:%02d:%02d", hour, min, second ) );
	}
	
	/**
	 * @brief ねこじゃらしボタンの使用可能状態を設定します.
	 * 
	 * @param enabled
	 */
	public void setSetariaButtonEnabled( boolean enabled )
	{
		mPlayButtonEnabled = enabled;
		// Disabling the play button also sets mCountView's level to 0 below, while mCount keeps
		// the real count for when the button is re-enabled.
		this.findViewById( R.id.play_button ).setEnabled( enabled );
		int visible = ( mCount != SetariaManager.MAX_COUNT && mPlayButtonEnabled ) ? View.VISIBLE : View.GONE;
		mToRecoverTxt.setVisibility( visible );
		mTimeTxt.setVisibility( visible );
		
		mCountView.getDrawable().setLevel( enabled ? mCount : 0 );
	}
	
	/**
	 * @brief 広告を見るボタンの可視状態を設定します.
	 * 
	 * @param isVisible
	 */
	public void setVisibleWallAdButton( boolean isVisible )
	{
		mWallAdButton.setVisibility( ( isVisible ) ? View.VISIBLE : View.GONE );
	}
	
	/**
	 * @brief 本日最初のアドバタイズかどうか.
	 * 
	 * @param isFirst
	 */
	public void setWallAdFirstOnToday( boolean isFirst )
	{
		mWallAdButton.setImageResource( isFirst ? R.drawable.ad_new : R.drawable.ad );
	}
	
	/**
	 * @brief 金のねこじゃらしを可視状態にします.
	 * 
	 * @param visible
	 */
	public void setVisibleGoldenSetariaButton( boolean visible )
	{
		this.findViewById( R.id.golden_setaria_area ).setVisibility( visible ? View.VISIBLE : View.GONE );
	}
	
	/**
	 * @brief 金のねこじゃらしを使用可能状態にします.
	 * 
	 * @param enable
	 */
	public void setEnableGoldenSetariaButton( boolean enable )
	{
		// The flag is inverted for the labels: a usable golden setaria hides its wait timer and
		// the to_available label, and an unusable one shows them.
		int visible = enable ? View.GONE : View.VISIBLE;
		mGoldenSetariaTimeTxt.setVisibility( visible );
		this.findViewById( R.id.to_available ).setVisibility( visible );
		
		this.findViewById( R.id.golden_setaria_button ).setEnabled( enable );
	}
	
	/**
	 * @brief 金のねこじゃらしの再度の使用可能時間を設定します.
	 * 
	 * @param sec
	 */
	public void setGoldenSetariaAvailableTime( int sec )
	{
		// A zero or negative time hides only the timer text; the to_available label keeps whatever
		// setEnableGoldenSetariaButton set.
		if ( sec <= 0 )
		{
			mGoldenSetariaTimeTxt.setVisibility( View.GONE );
		}
		else
		{			
			int hour = sec / 60 / 60;
			int min = ( sec - ( hour * 60 * 60 ) ) / 60;
			int second = sec % 60;
			
			mGoldenSetariaTimeTxt.setText( String.format( "%d:%02d:%02d", hour, min, second ) );
			mGoldenSetariaTimeTxt.setVisibility( View.VISIBLE );
		}
	}
	
	//-------------------------------------------------------------------------
	// イベント
	//-------------------------------------------------------------------------
	
	/** クリック押下リスナー */
	private View.OnClickListener mClickListener = new OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			// A play tap falls through to the shared break only while mPlayButtonEnabled is true.
			// The diary, golden setaria and wall ad ids forward unconditionally, and any other id
			// is dropped.
			switch( v.getId() )
			{
			case ID_PLAY_BUTTON:
				if ( !mPlayButtonEnabled )
				{
					return;
				}
			case ID_DIARY_BUTTON:
			case ID_GOLDEN_SETARIA_BUTTON:
			case ID_WALL_AD:
				break;
			default:
				return;
			}
			
			if ( mButtonClickListener != null )
			{
				mButtonClickListener.onClick( v );
			}
		}
	};
	
	/**
	 * @brief ボタンが押下されたイベントを通知します.
	 */
	public interface OnButtonClickListener
	{
		/**
		 * @brief ボタンクリックを通知します.
		 * 
		 * @param v
		 */
		void onClick( View v );
	}
}
