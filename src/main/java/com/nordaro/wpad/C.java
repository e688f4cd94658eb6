/*
 * Holds shared string constants, here the parameter names used for paging requests.
 */
package com.nordaro.wpad;

public class C {

    public static class others {

        public static final String param_page_size = "pageSize";
        public static final String param_page_count = "pageCount";
    }
}
