package com.nordaro.wpad.base;

/**
 * Base bean holding a response code of unspecified type.
 */
public class STPBaseBean {
    protected Object code;

    public Object getCode() {
        return code;
    }
}
