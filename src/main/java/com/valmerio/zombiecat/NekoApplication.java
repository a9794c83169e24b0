/*
 * Holds the app-wide AppInformation and loads it in the background. loadAppInformation clears the
 * current value and the loaded flag, then starts a task that reads the cached file, fetches a
 * fresh copy over the network, and rewrites the cache when the download carries a newer version.
 * When the task completes, it sets the flag and stores the result. Callers check
 * isLoadedInfomation before using getAppInfomation, and the stored result can still be null.
 */
package com.valmerio.zombiecat;

import android.app.Application;

import com.valmerio.zombiecat.util.FileUtil;

import java.io.File;
import java.io.IOException;

import roukiru.RLib.RBase.RBaseAsyncTask;
import roukiru.RLib.RDeviceManager;
import roukiru.RLib.RHttp.Doc.DocRHttpRequest;
import roukiru.RLib.RHttp.Doc.DocRHttpResponse;
import roukiru.RLib.RHttp.RHttpRequest;

public class NekoApplication extends Application {
	
	private boolean mIsLoadedInfomation = false; 
	private AppInformation mAppInfomation = null; 
	
	public boolean isLoadedInfomation() {
		return mIsLoadedInfomation; 
	}
	
	public void setAppInfomation(AppInformation app) {
		mAppInfomation = app; 
	}
	
	public AppInformation getAppInfomation() {
		return mAppInfomation; 
	}
	
	public void loadAppInformation() {
		// Reset first, so isLoadedInfomation reads false until this load completes.
		mIsLoadedInfomation = false; 
		mAppInfomation = null; 
		new InfomationLoader().execute(); 
	}
	
	private File getJsonFile() {
		return new File(getFilesDir(), "init.json"); 
	}
	
	/**
	 * With no network, returns null straight away.
	 */
	private String getJson() {
		if (!RDeviceManager.isNetWorkConnected(getApplicationContext())) {
			return null; 
		}
		else {
			RHttpRequest req = new RHttpRequest(); 
			DocRHttpRequest docreq = new DocRHttpRequest(
					this, 
					"http://app-info.example/game/init_v2.json", 
					null, null); 
			DocRHttpResponse resp = req.RHttpRequestExecute(docreq, 1); 
			return req.GetStringFromResponseInfo(resp); 
		}
	}
	
	private class InfomationLoader extends RBaseAsyncTask<Void, Void, AppInformation>{

		@Override
		protected AppInformation doInBackground(Void... params) {
			// まず ファイルを読み込む
			AppInformation oldinfo = null; 
			try {
				String oldcontents = FileUtil.loadString(getJsonFile()); 
				oldinfo = AppInformation.parse(oldcontents); 
			} catch (IOException e) {}
			
			// 次にwebから読み込んで
			String newcontents = getJson(); 
			AppInformation newinfo = AppInformation.parse(newcontents); 
			
			if (newinfo != null) {
				// A missing or unreadable cache counts as older; an equal version is not
				// rewritten.
				if (oldinfo == null || oldinfo.mVersion < newinfo.mVersion) { 
					// web読み込みに成功していて、バージョンが新しければ保存しなおす
					try {
						FileUtil.saveString(getJsonFile(), newcontents);
					} catch (IOException e) {}
				}
				// The download wins whenever it parsed, even when the cached version number is
				// higher.
				return newinfo; 
			}
			else {
				// webが読み込めないなら読み込めなくてもOK
				return oldinfo; 
			}
		}
		
		@Override
		protected void onPostExecute(AppInformation result) {
			super.onPostExecute(result);
			mIsLoadedInfomation = true; 
			mAppInfomation = result; 
		}
	}
}
