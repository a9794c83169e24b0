// Stand-in for the RLib utility library's device manager (network check only).
package roukiru.RLib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RDeviceManager {

	/**
	 * @return true when the active network exists and is connected
	 */
	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
