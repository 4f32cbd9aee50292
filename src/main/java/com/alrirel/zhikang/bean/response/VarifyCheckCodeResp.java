package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

/**
 * 校验短信验证码应答，无内容
 */
public class VarifyCheckCodeResp extends BaseResp {
}
