/*
 * Response subclass that adds nothing to BaseResp, so it carries no data.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class CommonResp extends BaseResp {
}
