/*
 * BaseBean with an Object type argument, so the payload has no typed fields.
 */
package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.base.BaseBean;

public class SetPraiseBean extends BaseBean<Object> {
}
