// Stand-in for the RLib utility library's HTTP response description.
package roukiru.RLib.RHttp.Doc;

/**
 * The outcome of a request: the HTTP status code (-1 when no response was received) and the body
 * of a successful (2xx) response.
 */
public class DocRHttpResponse {

	private final int mStatusCode;
	private final byte[] mBody;

	public DocRHttpResponse(int statusCode, byte[] body) {
		mStatusCode = statusCode;
		mBody = body;
	}

	/** @return true for a 2xx response with a body */
	public boolean isSuccessful() {
		return mStatusCode >= 200 && mStatusCode < 300 && mBody != null;
	}

	/** @return the body of a successful response, otherwise null */
	public byte[] getBody() {
		return mBody;
	}
}
