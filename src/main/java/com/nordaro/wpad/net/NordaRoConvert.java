/*
 * Parses an OkGo response body with Gson into a bean given by class or by Type, optionally running
 * a filter on the raw text first. The filter can veto a body by returning null, which becomes an
 * IllegalStateException, while read failures are rethrown as IllegalStateException with the
 * original cause.
 */
package com.nordaro.wpad.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class NordaRoConvert<T> implements Converter<T> {

    private String TAG = "Okgo";
    private Class<T> clazz;
    private Type type;
    private INordaRoFilter mFilter;

    public NordaRoConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Used for generic targets that a Class cannot express.
     */
    public NordaRoConvert(Type type) {
        this.type = type;
    }

    /**
     * Replaces any earlier filter; a null filter turns filtering off.
     */
    public void setFilter(INordaRoFilter filter) {
        this.mFilter = filter;
    }

    @Override
    public T convertResponse(Response response) {
        // Stays null when the body is null, so callers may receive a null result without an error.
        T  t = null;
        ResponseBody body = response.body();
        if (body != null) {
            Gson gson = new Gson();
            try {
                String s = body.string();
                if (mFilter != null) {
                    s = mFilter.filter(s);
                    // A body the filter took (token404) has no bean: report an error, not a null success.
                    if (s == null) throw new IllegalStateException("token404");
                }
                // Each constructor sets only one of type and clazz; if both were set, the clazz
                // result would overwrite the type result.
                if (type != null) {
                   t = (T) gson.fromJson(s, type);
                }
                if (clazz != null) {
                    t =  gson.fromJson(s, clazz);
                }
            } catch (IOException e) {
                Log.e(TAG, "convertResponse:" + e.getMessage(), e.getCause());
                e.printStackTrace();
                throw new IllegalStateException("convertResponse", e);
            }
        }
        return t;
    }

    /**
     * Same effect as setFilter: the filter replaces the current one instead of being chained.
     */
    public void addFilter(INordaRoFilter filter) {
        this.mFilter = filter;
    }
}
