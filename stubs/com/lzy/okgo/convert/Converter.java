// Stands in for OkGo 3.x's Converter (com.lzy.okgo.convert): turns the raw OkHttp response into the body type.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
