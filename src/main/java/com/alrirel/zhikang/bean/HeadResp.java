package com.alrirel.zhikang.bean;

/**
 * Reply envelope: {code, message, content}; the content is read into the class the request names.
 */
public class HeadResp {
    private String code;
    private String message;
    /**
     * Typed as Object; readers cast it to the class the request named.
     */
    private Object content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
