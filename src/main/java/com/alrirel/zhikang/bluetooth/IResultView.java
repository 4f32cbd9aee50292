/*
 * The callback contract for BluetoothService's connection steps. T is the type of device object
 * handed to successView, together with the signal strength in rssi.
 */
package com.alrirel.zhikang.bluetooth;

/**
 * 蓝牙连接过程的回调；除startView外都可能在非UI线程调用
 */
public interface IResultView<T> {

    void startView(String msg);

    /**
     * 扫描到要连接的设备
     */
    void successView(T bean, int rssi);

    void disconnectedView(String error);

    void connectedView();

    /**
     * 连接可用（服务已发现）
     */
    void completeView();

    /**
     * 收到设备发来的数据
     */
    void valueView(String message);
}
