/*
 * BaseBean with an Integer payload; unboxing a null payload to int throws NullPointerException.
 */
package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.base.BaseBean;

public class GetPraiseBean extends BaseBean<Integer> {
}
