package com.nordaro.wpad.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NordaRoNet {

    /**
     * Appends key=value (value URL-encoded) at the very end of url, after "?" when the url has no
     * query yet and "&" otherwise. Hash-routed H5 urls thus get the query after the fragment,
     * where their router reads it. A null value leaves the url unchanged.
     */
    public static String checkUrlKeyValue(String url, String key, String value) {
        if (value == null) {
            return url;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }
}
