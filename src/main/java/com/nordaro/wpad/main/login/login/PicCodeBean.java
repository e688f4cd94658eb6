package com.nordaro.wpad.main.login.login;

import com.nordaro.wpad.base.BaseBean;

/**
 * data: the picture captcha as Base64 PNG.
 */
public class PicCodeBean extends BaseBean<String> {
}
