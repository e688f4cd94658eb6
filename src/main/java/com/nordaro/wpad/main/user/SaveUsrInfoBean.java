/*
 * BaseBean with an Object type argument, so the payload has no typed fields.
 */
package com.nordaro.wpad.main.user;

import com.nordaro.wpad.base.BaseBean;

public class SaveUsrInfoBean extends BaseBean<Object> {
}
