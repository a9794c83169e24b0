/*
 * Schedules and shows recovery notifications of two kinds. setAlarm clears that kind's
 * notification and alarm, then sets a one-shot RTC alarm whose PendingIntent broadcasts back to
 * this receiver with the kind as a serializable extra. onReceive reads the kind, falling back to
 * the plain one, and posts a notification that reopens the app's launch activity. Each kind has
 * its own notification id and alarm request code, so the two kinds never replace or cancel each
 * other.
 */
package com.valmerio.zombiecat;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class RecoveryNotificationSender extends BroadcastReceiver {
	
	private static final String PARAM_NOTIFICATION_TYPE = "notification_type";
	private static int NOTIFICATION_ID = 222; 
	private static int NOTIFICATION_ID_GOLDEN = 223; 
	private static int ALARM_ID = 2222; 
	private static int ALARM_ID_GOLDEN = 2223;
	
	public static enum NotificationType {
		Setaria {

			@Override
			public int getNotificationId() {
				return NOTIFICATION_ID;
			}

			@Override
			public int getAlarmId() {
				return ALARM_ID;
			}

			@Override
			public int getTitle() {
				return R.string.recovery_title;
			}

			@Override
			public int getText() {
				return R.string.recovery_text;
			}
		}
		, GoldenSetaria {

			@Override
			public int getNotificationId() {
				return NOTIFICATION_ID_GOLDEN;
			}

			@Override
			public int getAlarmId() {
				return ALARM_ID_GOLDEN;
			}

			@Override
			public int getTitle() {
				return R.string.recovery_title; 
			}

			@Override
			public int getText() {
				return R.string.recovery_text_golden; 
			}
			
		}; 
		
		public abstract int getNotificationId(); 
		public abstract int getAlarmId(); 
		public abstract int getTitle();
		public abstract int getText(); 
	};
	
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationType type = (NotificationType)intent.getSerializableExtra(PARAM_NOTIFICATION_TYPE);
		// A broadcast without the extra is treated as the plain kind.
		if (type == null)
			type = NotificationType.Setaria; 
		send(context, type); 
	}
	
	private void send(Context context, NotificationType type) {
		// ゲームに移動するIntent
		Intent changeIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Brings an existing instance of the activity to the front instead of starting a new one.
		changeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// A request code per kind keeps the two content intents from being treated as the same
		// PendingIntent.
		PendingIntent changeActivity = PendingIntent.getActivity(context, type.getNotificationId(), changeIntent, 0); 
		
		// 通知設定
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context); 
		builder.setContentTitle(context.getString(type.getTitle()));
		builder.setContentText(context.getString(type.getText()));
		builder.setContentIntent(changeActivity);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker(context.getString(type.getText()));
		// Tapping the notification removes it.
		builder.setAutoCancel(true);
		
		// 通知送信
		NotificationManager mgr = 
			  (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.notify(type.getNotificationId(), builder.getNotification());
	}
	
	/**
	 * アラームの設定
	 * @param context
	 * @param type 通知の種類
	 * @param time アラームの時刻
	 */
	public static void setAlarm(Context context, NotificationType type, long time) {
		// Cancelling first leaves at most one pending alarm per kind and no stale notification.
		clearNotificationAndAlarm(context, type); 
		
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
		// RTC takes wall-clock milliseconds and does not wake a sleeping device, so the alarm
		// fires at the next wake after the given time.
		mgr.set(AlarmManager.RTC, time, getAlarmIntent(context, type));
	}
	
	/**
	 * キャンセル
	 * @param context
	 */
	public static void clearNotification(Context context, NotificationType type) {
		NotificationManager mgr = 
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.cancel(type.getNotificationId());
	}
	public static void clearNotificationAndAlarm(Context context, NotificationType type) {
		NotificationManager nmgr = 
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nmgr.cancel(type.getNotificationId());
		
		AlarmManager amgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
		
		amgr.cancel(getAlarmIntent(context, type));
	}
	
	private static PendingIntent getAlarmIntent(Context context, NotificationType type) {
		Intent intent = new Intent(context, RecoveryNotificationSender.class);
		intent.putExtra(PARAM_NOTIFICATION_TYPE, type); 
		
		// Android ignores intent extras when it matches PendingIntents, so the per-kind request
		// code is what lets cancel find the right alarm.
		return PendingIntent.getBroadcast(context, type.getAlarmId(), intent, 0);
	}
}
