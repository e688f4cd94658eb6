package com.nordaro.wpad.main.console.securityreport;

import java.util.List;

/**
 * Reply of the file upload: {result: [url, ...]}.
 */
public class PicUploadRsp {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
