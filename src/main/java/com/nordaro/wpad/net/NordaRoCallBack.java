/*
 * OkGo callback that converts responses with a fresh NordaRoConvert for the target class, passing
 * the optional filter through.
 */
package com.nordaro.wpad.net;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public abstract class NordaRoCallBack<T> extends AbsCallback<T> {
    private Class<T> clazz;
    private INordaRoFilter mFilter;

    protected NordaRoCallBack(Class<T> clazz, INordaRoFilter mFilter) {
        this.clazz = clazz;
        this.mFilter = mFilter;
    }

    /**
     * Without a filter, mFilter stays null and the body is parsed unfiltered.
     */
    protected NordaRoCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) {
        NordaRoConvert<T> convert = new NordaRoConvert<>(clazz);
        convert.setFilter(mFilter);
        return convert.convertResponse(response);
    }

}
