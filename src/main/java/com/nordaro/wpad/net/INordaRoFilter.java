/*
 * Rewrites a raw response body before it is parsed into a bean.
 */
package com.nordaro.wpad.net;

public interface INordaRoFilter {
    public String filter(String input);
}
