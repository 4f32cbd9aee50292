/*
 * Connects to one BLE watch by MAC address. connectDevice starts an unfiltered scan. The scan
 * callback stops scanning and opens a GATT connection at the first result whose address matches
 * mMac. The GATT callback then discovers services, enables notifications on every notifying
 * characteristic, and forwards each notified value as UTF-8 text. mMac, mScanner and mGatt are
 * shared between these callbacks, each step is reported through IResultView, and disconnectDevice
 * stops the scan and closes the connection.
 */
package com.alrirel.zhikang.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 蓝牙(BLE)连接手表：按MAC扫描到设备后连接，发现服务后订阅其通知，经IResultView报告
 */
public class BluetoothService {

    /**
     * The standard Bluetooth client characteristic configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final IResultView<BluetoothDevice> mResultView;
    private BluetoothLeScanner mScanner;
    private BluetoothGatt mGatt;
    private String mMac;

    public BluetoothService(Context context, IResultView<BluetoothDevice> resultView) {
        mContext = context;
        mResultView = resultView;
    }

    public void connectDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or Bluetooth off, the failure is reported and nothing starts, so mMac
        // and mScanner keep their earlier values.
        if (adapter == null || !adapter.isEnabled()) {
            mResultView.disconnectedView("蓝牙未开启");
            return;
        }
        // mMac must be stored before startScan, because the scan callback compares every result
        // against it.
        mMac = mac;
        mResultView.startView("连接中...");
        mScanner = adapter.getBluetoothLeScanner();
        // No scan filter is given, so every nearby advertiser reaches onScanResult, and the
        // address check there picks the target.
        mScanner.startScan(mScanCallback);
    }

    public void disconnectDevice() {
        // mScanner is still null if connectDevice never reached the scan.
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
        }
        if (mGatt != null) {
            // After disconnect and close, mGatt is reset to null, because onScanResult only
            // connects while mGatt is null; a later connectDevice can therefore open a new
            // connection.
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // The address comparison ignores letter case. Checking that mGatt is null keeps
            // repeated results for the same device from opening a second connection.
            if (device.getAddress().equalsIgnoreCase(mMac) && mGatt == null) {
                mScanner.stopScan(this);
                mResultView.successView(device, result.getRssi());
                // autoConnect is false, so this is a direct connection attempt, and its events
                // arrive in mGattCallback.
                mGatt = device.connectGatt(mContext, false, mGattCallback);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            mResultView.disconnectedView("扫描失败：" + errorCode);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Services are discovered only once the link is up. completeView follows later, from
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mResultView.connectedView();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mResultView.disconnectedView("连接已断开");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A characteristic qualifies only if it supports notify and has the configuration
            // descriptor. Notifications are then enabled locally with
            // setCharacteristicNotification and on the device by writing the descriptor.
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && config != null) {
                        gatt.setCharacteristicNotification(characteristic, true);
                        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(config);
                    }
                }
            }
            // Reported once the loop has issued every descriptor write, without waiting for the
            // writes to be confirmed.
            mResultView.completeView();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The raw bytes are decoded as UTF-8, so bytes 0x4F 0x4B arrive as "OK".
            mResultView.valueView(new String(characteristic.getValue(), StandardCharsets.UTF_8));
        }
    };
}
