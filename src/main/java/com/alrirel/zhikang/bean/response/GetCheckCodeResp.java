package com.alrirel.zhikang.bean.response;

/**
 * 获取短信验证码应答，无内容
 */
public class GetCheckCodeResp extends CommonResp {
}
