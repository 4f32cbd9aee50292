/*
 * Empty Serializable supertype that the response beans extend.
 */
package com.alrirel.zhikang.bean;

import java.io.Serializable;

public class BaseResp implements Serializable {
}
