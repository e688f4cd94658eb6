/*
 * BaseBean with an Object type argument, so the payload has no typed fields.
 */
package com.nordaro.wpad.main.user.feedback;

import com.nordaro.wpad.base.BaseBean;

public class AddFeedBean extends BaseBean<Object> {
}
