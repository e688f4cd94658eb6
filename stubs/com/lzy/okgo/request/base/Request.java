// Stands in for OkGo 3.x's Request (com.lzy.okgo.request.base): url, tag, headers and params of one call, run through OkHttp.
// With the system property wpad.server set (e.g. http://127.0.0.1:8080), its scheme, host and port replace the request's.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    public static final String SERVER_PROPERTY = "wpad.server";
    private static final int RETRY_COUNT = 3;

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    /**
     * The library's constructor also copies OkGo's common headers and params and its cache
     * settings into each new request; this stub starts with none of them, so only what is set on
     * this request is sent.
     */
    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.putAll(headers.headersMap);
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        if (key != null && file != null) {
            params.put(key, file);
        }
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder newRequestBuilder(HttpUrl url);

    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = newRequestBuilder(targetUrl(url)).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(delivery, callback, e, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (e instanceof SocketTimeoutException && retries < RETRY_COUNT) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(delivery, callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliverError(delivery, callback, new IOException("HTTP " + code + " " + raw.message()), raw);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    if (!call.isCanceled()) {
                        deliverSuccess(delivery, callback, body, raw);
                    }
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliverError(delivery, callback, t, raw);
                    }
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliverSuccess(Handler delivery, final Callback<T> callback, T body, okhttp3.Response raw) {
        final Response<T> response = Response.success(body, raw);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    private void deliverError(Handler delivery, final Callback<T> callback, Throwable t, okhttp3.Response raw) {
        final Response<T> response = Response.error(t, raw);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    private static HttpUrl targetUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return parsed;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            throw new IllegalArgumentException("unexpected " + SERVER_PROPERTY + ": " + server);
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
