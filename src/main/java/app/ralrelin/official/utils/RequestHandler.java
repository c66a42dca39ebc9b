/*
 * Keeps one RequestQueue per process, created lazily from the application context so that the
 * queue holds no activity. The queue's HTTP stack passes every URL through a rewriter before
 * connecting. That rewriter is how AppTest points the app's fixed URLs at a local server.
 */
package app.ralrelin.official.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.regex.Matcher;

/**
 * The app's one Volley queue. When the system property "api.base" is set (e.g.
 * "http://127.0.0.1:8080"), every request goes to that scheme and host instead, with its path and
 * query kept; the property is read per request.
 */
public class RequestHandler {

    private static RequestHandler mInstance;
    private final RequestQueue mRequestQueue;

    private RequestHandler(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // The property is read on each call, so setting or clearing it affects the next
                // request without rebuilding the queue.
                String base = System.getProperty("api.base");
                if (base == null || base.isEmpty()) {
                    return originalUrl;
                }
                // Replaces "scheme://host[:port]" and keeps the rest as written.
                return originalUrl.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*",
                        Matcher.quoteReplacement(base.replaceAll("/+$", "")));
            }
        }));
    }

    /**
     * synchronized so that two threads cannot both build a queue; the first caller's context is
     * the only one ever used.
     */
    public static synchronized RequestHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestHandler(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
