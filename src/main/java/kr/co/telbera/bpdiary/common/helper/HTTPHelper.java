/*
 * Builds every request from getBaseUrl plus the path, so setting the system property redirects all
 * calls at once. doPost and doGet only assemble headers and body and hand over to request. request
 * opens the connection, writes any body, reads the whole reply and parses it as a JSONObject. Each
 * call blocks on network I/O, so on Android it must run off the main thread.
 */
package kr.co.telbera.bpdiary.common.helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls the backend for the services: a path relative to the base address, a JSON object as the
 * request body, and the server's JSON object as the result. The base address is the system
 * property bpdiary.api.url, shared with RetrofitClient and the web pages; it defaults to
 * https://api.bpdiary.net.
 */
public class HTTPHelper {
    public static final String API_URL_PROPERTY = "bpdiary.api.url";
    /**
     * This applies to the connect and to every read separately, so one call can wait more than 60
     * seconds in total.
     */
    private static final int TIMEOUT_MS = 60000;

    public static String getBaseUrl() {
        return System.getProperty(API_URL_PROPERTY, "https://api.bpdiary.net");
    }

    /**
     * The phone identity check's host: NICE CheckPlus, unless the setting points the app at another
     * backend, which then serves the identity page as well.
     */
    public static String getCheckPlusUrl() {
        // Only an explicitly set property switches the host; when the property is unset, the
        // default base address is not used for the check.
        return System.getProperty(API_URL_PROPERTY) == null ? "https://nice.checkplus.co.kr" : getBaseUrl();
    }

    /** Posts params as a JSON object; the session token, when there is one, goes in a header. */
    public static JSONObject doPost(String path, Map<?, ?> params, String sessionToken) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        if (sessionToken != null && !sessionToken.isEmpty()) {
            headers.put("sessionToken", sessionToken);
        }
        // The map becomes a JSON object body that is always sent, even as "{}" for an empty map.
        return request("POST", path, headers, new JSONObject(params).toString());
    }

    public static JSONObject doGet(String path, HashMap<String, String> headers, String language) throws Exception {
        // The caller's map is copied so it is left unchanged; a null headers map throws here.
        HashMap<String, String> allHeaders = new HashMap<>(headers);
        if (language != null && !language.isEmpty()) {
            allHeaders.put("accept-language", language);
        }
        return request("GET", path, allHeaders, null);
    }

    /** An error status still returns the server's JSON answer; a body that is not JSON throws. */
    private static JSONObject request(String method, String path, Map<String, String> headers, String body) throws Exception {
        // path is appended unchanged, so it must bring its own leading slash and any query string.
        HttpURLConnection conn = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // setDoOutput must precede getOutputStream; a GET passes a null body and sends
                // nothing.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if it has not gone yet. From status 400 up, the
            // error stream is read, and it can be null, hence the null check in the loop.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops at -1 at the end of the stream. A null stream leaves the text empty,
            // so the parse below throws JSONException.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte UTF-8 character from
            // being split across buffer reads.
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // This runs on success and on every exception, including a failed JSON parse.
            conn.disconnect();
        }
    }
}
