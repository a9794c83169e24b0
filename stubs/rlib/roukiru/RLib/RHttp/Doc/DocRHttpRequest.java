// Stand-in for the RLib utility library's HTTP request description.
package roukiru.RLib.RHttp.Doc;

import android.content.Context;

import java.util.Map;

/**
 * What to fetch with a GET: the address, optional query parameters and optional request headers
 * (either may be null). The context is accepted for the callers' sake; the request needs none.
 */
public class DocRHttpRequest {

	private final String mUrl;
	private final Map<String, String> mParams;
	private final Map<String, String> mHeaders;

	public DocRHttpRequest(Context context, String url, Map<String, String> params, Map<String, String> headers) {
		mUrl = url;
		mParams = params;
		mHeaders = headers;
	}

	public String getUrl() {
		return mUrl;
	}

	/** @return the query parameters, or null */
	public Map<String, String> getParams() {
		return mParams;
	}

	/** @return the request headers, or null */
	public Map<String, String> getHeaders() {
		return mHeaders;
	}
}
