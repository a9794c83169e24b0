// Stand-in for the RLib utility library's HTTP client: a GET through HttpURLConnection.
package roukiru.RLib.RHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import roukiru.RLib.RHttp.Doc.DocRHttpRequest;
import roukiru.RLib.RHttp.Doc.DocRHttpResponse;

public class RHttpRequest {

	private static final int CONNECT_TIMEOUT_MS = 3000;
	private static final int READ_TIMEOUT_MS = 5000;
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Runs a GET (blocking; call it off the main thread). The JVM's proxy settings apply. A request
	 * that gets no response (I/O error, timeout) is tried again, up to tries attempts in all; an
	 * HTTP status is an answer and is not retried.
	 *
	 * @return the response; its status is -1 when no attempt got one
	 */
	public DocRHttpResponse RHttpRequestExecute(DocRHttpRequest request, int tries) {
		for (int i = 0; i < tries; ++i) {
			try {
				return get(request);
			} catch (IOException e) {
				// no response: try again while attempts are left
			}
		}
		return new DocRHttpResponse(-1, null);
	}

	/**
	 * @return the body of a successful (2xx) response decoded as UTF-8, or null
	 */
	public String GetStringFromResponseInfo(DocRHttpResponse response) {
		if (response == null || !response.isSuccessful()) {
			return null;
		}
		return new String(response.getBody(), UTF_8);
	}

	private DocRHttpResponse get(DocRHttpRequest request) throws IOException {
		URL url = new URL(request.getUrl());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);
			conn.setRequestMethod("GET");
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				return new DocRHttpResponse(status, null);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				return new DocRHttpResponse(status, out.toByteArray());
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
