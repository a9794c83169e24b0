// Stand-in for the RLib utility library's HTTP request description.
package roukiru.RLib.RHttp.Doc;

import android.content.Context;

import java.util.Map;

/**
 * What to fetch with a GET: the address. The game passes no query parameters or headers (null),
 * and this stand-in takes none; the context is accepted for the callers' sake.
 */
public class DocRHttpRequest {

	private final String mUrl;

	public DocRHttpRequest(Context context, String url, Map<String, String> params, Map<String, String> headers) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}
}
