/*
 * Declares sending an SMS to a phone number, reporting only success or a failure message.
 */
package com.alrirel.zhikang.model.common;

public interface SendSmsModel {
    interface SendSmsListener {
        void success();

        void failed(String error);
    }

    void sendSms(String phone, SendSmsListener sendSmsListener);
}
