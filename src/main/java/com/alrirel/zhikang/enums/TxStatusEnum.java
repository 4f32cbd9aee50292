/*
 * Holds one status, SUCCESS with code "0000", for comparing against the code in a server answer.
 */
package com.alrirel.zhikang.enums;

/**
 * 服务器返回的状态码
 */
public enum TxStatusEnum {
    SUCCESS("0000");

    private final String code;

    TxStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
