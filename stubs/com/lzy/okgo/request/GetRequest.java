// Stands in for OkGo 3.x's GetRequest (com.lzy.okgo.request): params go to the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder(HttpUrl url) {
        HttpUrl.Builder withQuery = url.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                withQuery.addQueryParameter(param.getKey(), (String) param.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(withQuery.build()).get();
    }
}
