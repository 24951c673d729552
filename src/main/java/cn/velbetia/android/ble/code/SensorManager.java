/*
 * Manages one BLE peripheral through Android's GATT API. connect() resolves the device on a
 * background thread and calls connectGatt with the gattCallback held here; that callback's
 * state-change handler records the link, reports an early success and starts service discovery.
 * Discovery then drives a one-at-a-time chain that enables every notifying or indicating
 * characteristic by writing its client configuration descriptor, with each onDescriptorWrite
 * starting the next step. The end of the chain reports a second success or a failure. Outgoing
 * data goes to a write characteristic found on first use, and payloads longer than
 * packageMaxLength are split and sent one chunk per write callback.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener;
import cn.velbetia.android.util.JGLog;

import com.solnonia.ble.scanrecord.library.Brand;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.ble.scanrecord.library.SensorBrandInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A Sensor whose connection, notification setup and writes all advance through GATT callbacks.
 * Most state here belongs to one device, but statusCallback is static, so the last listener set
 * receives data and disconnect events for every instance.
 */
public class SensorManager extends Sensor {
    private static final String TAG = "SensorManager";
    /**
     * Standard UUID of the client characteristic configuration descriptor; only descriptors with
     * this UUID are written when enabling notifications or indications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Receives start, both kinds of success and the failures of this instance's connection
     * attempts; it may be null, and every call site checks for that.
     */
    private BluetoothLeCallbackListener.ConnectCallback connectCallback;
    //搜索结束时间
    //默认20秒
    private long connectTimeout = 20 * 1000;
    /**
     * Static, so one listener is shared by every SensorManager and setting it again replaces it
     * for all of them.
     */
    private static BluetoothLeCallbackListener.StatusCallback statusCallback;
    //是否正在连接设备
    private boolean connecting = false;
    //需要开启通知的列表
    private List<BLEUUID> notifyList = new ArrayList<>();
    //当前开启的通知序号
    private int notifyIndex = 0;
    //需要开启的通知个数
    private int notifyCount = 0;
    //通知失败码
    private final static Integer notifyFailCode = -3;
    //通知状态
    private int notifyStatus = -1;
    //用于写入数据的特征
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * 已经处理的指令包的序号
     */
    private int sentPackageIndex = 0;
    /**
     * 分包的总数
     */
    private int packageCount = 0;
    /**
     * 分包发送的数据List
     */
    private List<byte[]> packageList;
    /**
     * 是否处于分包发送中，1为分包发送
     */
    private int splitting = 0;

    /**
     * 只是简单的连接，未开启通知
     */
    public static final int CONNENT_NORMAL = 0;
    /**
     * 会执行通知的连接
     */
    public static final int CONNENT_NOTIFICATION = 1;

    /**
     * Replaces the single listener used by all instances; passing null silences data and
     * disconnect reports everywhere.
     */
    public static void setStatusCallback(BluetoothLeCallbackListener.StatusCallback callback) {
        statusCallback = callback;
    }


    protected SensorManager() {
        super();
    }

    public SensorManager(String address) {
        super(address);
    }

    /**
     * The product code packs two bytes: the high byte selects the product type and the low byte
     * the brand, so 0x0102 gives ProductType.valueOf(1) and Brand.valueOf(2).
     */
    public SensorManager(String address, int product) {
        super(address);
        SensorBrandInfo info = new SensorBrandInfo();
        info.setProductType(ProductType.valueOf(product >> 8));
        info.setBrand(Brand.valueOf(product & 0x00ff));
        setSensorBrandInfo(info);
    }

    public void setConnectCallback(BluetoothLeCallbackListener.ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /**
     * Reuses the auto-connect flag already stored on the sensor.
     */
    public void connect() {
        connect(isAutoConnect());
    }

    //GATT事件回调
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        //蓝牙连接状态发生变化时回调
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (isDebug) {
                JGLog.d(TAG, "连接状态发生改变  status=" + status + "  newState=" + newState + " name=[" + getGatt().getDevice().getName() + "] address=[" + getGatt().getDevice().getAddress() + "]");
            }
            // On connection the attempt is over, so connecting is cleared first; the name and
            // device are then refreshed from the GATT link and the sensor is registered with
            // SensorFactory.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connecting = false;
                self.setName(gatt.getDevice().getName());
                self.setDevice(gatt.getDevice());
                //将其添加到已链接列表中
                SensorFactory.connected(self);
                if (isDebug) {
                    JGLog.d(TAG, "连接成功 name=[" + getGatt().getDevice().getName() + "] address=[" + getGatt().getDevice().getAddress() + "]");
                }
                if (connectCallback != null) {
                    // This first success only means the link is up: notifications are not enabled
                    // yet, and setConnect(true) is called later, only when the notification chain
                    // succeeds.
                    connectCallback.success(CONNENT_NORMAL, self);
                }
                if (isDebug) {
                    JGLog.d(TAG, "开始发现服务");
                }
                // The result of discovery arrives in onServicesDiscovered, which starts the
                // notification chain.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开连接
                SensorFactory.disconnected(self);
                setConnect(false);
                if (isDebug) {
                    JGLog.d(TAG, "连接断开  name=[" + getGatt().getDevice().getName() + "] address=[" + getGatt().getDevice().getAddress() + "]");
                }
                // The connecting flag separates a failed attempt from the loss of an established
                // link: the first goes to connectCallback.fail with the GATT status, the second to
                // the shared statusCallback.
                if (connecting) {
                    //如果是尝试连接失败
                    connecting = false;
                    if (connectCallback != null) {
                        connectCallback.fail(status, self);
                    }
                } else {
                    //如果已经处于连接状态，则是断开了已连接的蓝牙
                    if (statusCallback != null) {
                        statusCallback.disconnect(newState, self);
                    }
                }
            } else {
                // Intermediate states such as connecting or disconnecting end a pending attempt as
                // a failure, with the new state value as the code; outside an attempt they are
                // ignored.
                if (connecting) {
                    connecting = false;
                    if (connectCallback != null) {
                        connectCallback.fail(newState, self);
                    }
                }
            }
        }

        //发现新服务的回调
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (isDebug) {
                JGLog.d(TAG, "服务已被发现");
            }
            // The discovery status is not checked, so the chain runs on whatever getServices
            // returns, and a round with nothing to enable ends as a failure.
            enableAllNotifications();
        }

        //读取设备数据的回调
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        //向设备写入数据的回调
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (isDebug) {
                Log.d(TAG, "onCharacteristicWrite status=" + status);
            }
            // Only split sends continue from here; a single-packet write leaves splitting at 0 and
            // gets no follow-up.
            if (splitting == 1) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    JGLog.d(TAG, "第[" + (sentPackageIndex + 1) + "]分发成功");
                    // The index advances only on success, so after a failed write sendNextPackage
                    // writes the same chunk again, with no limit on repeats.
                    sentPackageIndex++;
                } else {
                    JGLog.d(TAG, "第[" + (sentPackageIndex + 1) + "]分发失败");
                }
                // Once sentPackageIndex reaches packageCount, sendNextPackage writes nothing and
                // the split send is finished.
                sendNextPackage(gatt, characteristic);
            }
        }

        //当设备上发生数据更新的后的通知
        //只有发送了通知才有效
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (isDebug) {
                Log.d(TAG, "接收到数据 name=[" + getDevice().getName() + "] 数据长度=[" + characteristic.getValue().length + "] 数据内容=[" + Arrays.toString(characteristic.getValue()) + "]");
            }
            if (statusCallback != null) {
                // The raw value of any notifying or indicating characteristic is passed on
                // unparsed, without saying which characteristic sent it.
                statusCallback.data(self, characteristic.getValue());
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        //描述符写入完成时被调用
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (isDebug) {
                JGLog.d(TAG, "开启通知回调 onDescriptorWrite");
            }
            // notifyStatus sticks once it reaches GATT_SUCCESS, so one successful descriptor write
            // makes the whole round succeed; a failed write, then a successful one, then another
            // failure leaves it at GATT_SUCCESS.
            if (notifyStatus != BluetoothGatt.GATT_SUCCESS) {
                notifyStatus = status;
            }
            // The index moves on whatever the status, so one failed descriptor write never stalls
            // the chain.
            notifyIndex++;
            enableNextNotification();
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }
    };
    /**
     * Field initializers run in order, but the anonymous callback reads self only when the stack
     * invokes it, by which time it has been assigned.
     */
    private SensorManager self = this;


    /**
     * Tears down the link and ignores any exception; the disconnect event goes to statusCallback
     * only when isNotify is true, and it is sent even when no GATT object existed.
     */
    public void disconnect(boolean isNotify) {
        try {
            if (getGatt() != null) {
                SensorFactory.disconnected(self);
                if (isDebug) {
                    JGLog.d(TAG, "主动断开 name=[" + getName() + "] address=[" + getAddress() + "]的设备");
                }
                // disconnect followed by close releases the GATT client, but the stored object is
                // kept; connectDevice closes any stored object again before opening a new one.
                getGatt().disconnect();
                getGatt().close();
                setConnect(false);
            }
        } catch (Exception e) {

        }
        if (isNotify && statusCallback != null) {
            // Both disconnect overloads pass the same fixed code, while a link loss seen in
            // onConnectionStateChange passes newState instead.
            statusCallback.disconnect(2, self);
        }
    }

    /**
     * Same teardown as disconnect(true), except that an exception is logged in debug mode.
     */
    public void disconnect() {
        try {
            if (getGatt() != null) {
                SensorFactory.disconnected(self);
                if (isDebug) {
                    JGLog.d(TAG, "主动断开 name=[" + getName() + "] address=[" + getAddress() + "]的设备");
                }
                getGatt().disconnect();
                getGatt().close();
                setConnect(false);
            }
        } catch (Exception e) {
            if (isDebug) {
                JGLog.e(TAG, e.getMessage());
            }
        }
        if (statusCallback != null) {
            statusCallback.disconnect(2, self);
        }
    }

    /**
     * connecting is set before the thread starts, so a disconnect callback during the attempt is
     * reported as a failed attempt rather than as a lost link.
     */
    public void connect(boolean autoConnect) {
        connecting = true;
        //设置是否为自动连接
        setAutoConnect(autoConnect);
        if (connectCallback != null) {
            connectCallback.start(self);
        }
        // Device lookup and connectGatt run off the caller's thread, and all later progress
        // arrives through gattCallback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A device object set earlier is reused; otherwise searchAndConnect builds one
                // from the stored address.
                if (getDevice() != null) {
                    if (isDebug) {
                        JGLog.d(TAG, "设备已经存在,直接可以连接");
                    }
                    connectDevice();
                } else {
                    if (isDebug) {
                        JGLog.d(TAG, "不确定设备是否存在,开始查找");
                    }
                    searchAndConnect();
                }
            }
        }).start();
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        if (isDebug) {
            JGLog.d(TAG, "开始连接设备 name=[" + getDevice().getName() + "] address=[" + getDevice().getAddress() + "] 是否自动连接=[" + isAutoConnect() + "]");
        }
        // If BLE is unsupported, nothing is attempted and no callback is made, so connecting stays
        // true.
        BluetoothLeAdapter bluetoothLeAdapter = new BluetoothLeAdapter();
        //当前设备是否支持BLE
        if (bluetoothLeAdapter.isSupportBle()) {
            // Any earlier GATT client is closed first, so that only one connection using
            // gattCallback stays open per sensor.
            if (getGatt() != null) {
                getGatt().close();
            }
            //尝试连接设备
            setGatt(getDevice().connectGatt(JGApplicationContext.appContext, isAutoConnect(), gattCallback));
        }

    }

    /**
     * 查找设备并连接
     */
    private void searchAndConnect() {
        BluetoothLeAdapter bluetoothAdpter = new BluetoothLeAdapter();
        if (bluetoothAdpter.isSupportBle()) {
            setDevice(bluetoothAdpter.getAdapter().getRemoteDevice(getAddress()));
            // getRemoteDevice builds a device from the address without scanning, so the failure
            // branch, which reports -1, runs only if it yields null.
            if (getDevice() != null) {
                if (isDebug) {
                    JGLog.d(TAG, "查找到设备,开始连接");
                }
                connectDevice();
            } else {
                //蓝牙设备可能不存在

                if (isDebug) {
                    JGLog.d(TAG, "设备没有找到,放弃这次连接");
                }
                if (connectCallback != null) {
                    connectCallback.fail(-1, self);
                }
            }
        }

    }

    /**
     * 开启所有的通知
     */
    private void enableAllNotifications() {
        // The list is rebuilt on each discovery, so a rediscovery starts a fresh round rather than
        // appending to an old one.
        notifyList.clear();
        if (isDebug) {
            JGLog.d(TAG, "智能启动所有通知");
        }
        BluetoothLeAdapter bluetoothAdpter = new BluetoothLeAdapter();
        if (bluetoothAdpter.isSupportBle()) {
            // 获取该设备的所有服务
            List<BluetoothGattService> bluetoothGattServices = getGatt()
                    .getServices();
            // Every service and characteristic is visited; a characteristic with neither a NOTIFY
            // nor an INDICATE element ends with property -1 or 0 and is not added.
            for (BluetoothGattService bluetoothGattService : bluetoothGattServices) {
                int tpe = bluetoothGattService.getType();
                if (isDebug) {
                    JGLog.d(TAG, "服务 service type:" + Utils.getServiceType(tpe) + "   uuid=" + bluetoothGattService.getUuid() + " instanceId=" + bluetoothGattService.getInstanceId());
                }
                // 获取该服务上的所有特征
                List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService
                        .getCharacteristics();
                // Permissions and properties are read here for the debug log; the choice below
                // uses the property bits as split by Utils.getElement.
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattCharacteristics) {
                    int charaProp = bluetoothGattCharacteristic
                            .getPermissions();
                    int charaPropertie = bluetoothGattCharacteristic
                            .getProperties();
                    if (isDebug) {
                        JGLog.d(TAG, " 特征 characteristic uuid:" + bluetoothGattCharacteristic.getUuid() + " permission:" + Utils.getCharPermission(charaProp) + "   property:" + Utils.getCharPropertie(charaPropertie) + " writeType=" + bluetoothGattCharacteristic.getWriteType() + " value=" + bluetoothGattCharacteristic.getValue());
                    }
                    //1为通知，2为指示，0为可写
                    int property = -1;
                    // A NOTIFY or INDICATE flag overwrites any earlier one. WRITE sets 0 only
                    // when no NOTIFY or INDICATE flag has been seen, so a writable characteristic
                    // that also notifies or indicates stays in notifyList.
                    for (Integer integer : Utils
                            .getElement(charaPropertie)) {
                        // 0x10 PROPERTY_NOTIFY
                        // 0x20 PROPERTY_INDICATE
                        // 0x08 PROPERTY_WRITE
                        if (integer == 0x10) {
                            property = 1;
                        } else if (integer == 0x20) {
                            property = 2;
                        } else if (integer == 0x8) {
                            if (property == -1) {
                                property = 0;
                            }
                        }
                    }
                    // Each added entry pairs the characteristic with the descriptor value to write
                    // later: ENABLE_NOTIFICATION_VALUE for notify, ENABLE_INDICATION_VALUE for
                    // indicate. When both flags are present, the one getElement lists last wins.
                    BLEUUID bleuuid = new BLEUUID();
                    if (property == 1) {
                        bleuuid.setGattCharacteristic(bluetoothGattCharacteristic);
                        bleuuid.setNotificationType(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        notifyList.add(bleuuid);
                    } else if (property == 2) {
                        bleuuid.setGattCharacteristic(bluetoothGattCharacteristic);
                        bleuuid.setNotificationType(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        notifyList.add(bleuuid);
                    }
                }
            }
        }
        // The chain restarts at index 0. Each later step comes from onDescriptorWrite, or from
        // enableNotification directly when a characteristic has no 0x2902 descriptor.
        notifyIndex = 0;
        // notifyStatus starts at -1, so a round in which no descriptor write succeeded is reported
        // as a failure.
        notifyStatus = -1;
        notifyCount = notifyList.size();
        JGLog.d(TAG, "检测到需要开启的通知的个数=[" + notifyCount + "]");
        enableNextNotification();
    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void sendData(byte[] data) {
        // A cached write characteristic is used directly; otherwise the lookup below finds one and
        // calls sendData again, which then takes this branch.
        if (writeCharacteristic != null) {
            // With packageMaxLength 20, a 20-byte payload is written in one call, while a 45-byte
            // payload becomes packages of 20, 20 and 5 bytes.
            if (data.length <= packageMaxLength) {
                // Clearing splitting stops the write callback for this single packet from resuming
                // an earlier split send.
                splitting = 0;
                writeData(getGatt(), writeCharacteristic, data);
            } else {
                // onCharacteristicWrite reads these fields, so a second long sendData before the
                // first finishes replaces the list and restarts the index at 0.
                packageList = splitPackages(data);
                packageCount = packageList.size();
                //开始发送第一分数据
                sentPackageIndex = 0;
                //此次分包发送中
                splitting = 1;
                JGLog.d(TAG, "数据太长,需要[" + packageCount + "]次分发");
                // Only the first chunk is written here; each further chunk is written from
                // onCharacteristicWrite after the previous one completes.
                sendNextPackage(getGatt(), writeCharacteristic);
            }
        } else {
            if (isDebug) {
                JGLog.d(TAG, "writeGatt为空,正在查找writeGatt");
            }
            // If BLE is unsupported or no service offers a usable characteristic, the method
            // returns without writing and without telling the caller.
            BluetoothLeAdapter bluetoothAdpter = new BluetoothLeAdapter();
            if (bluetoothAdpter.isSupportBle()) {
                // 获取该设备的所有服务
                List<BluetoothGattService> bluetoothGattServices = getGatt()
                        .getServices();
                for (BluetoothGattService bluetoothGattService : bluetoothGattServices) {
                    int tpe = bluetoothGattService.getType();
                    if (isDebug) {
                        JGLog.d(TAG, "service type:" + Utils.getServiceType(tpe)
                                + " uuid:" + bluetoothGattService.getUuid());
                    }
                    //优先匹配上有写的特征直接写入
                    if (!SensorFactory.getPriorityWriteGattList().isEmpty()) {
                        // 优先匹配具有指定服务的设备
                        if (isDebug) {
                            JGLog.d(TAG, "有优先匹配的writeGatt");
                        }
                        // For each service, UUIDs from SensorFactory's priority list are tried
                        // first, in list order, and a match wins at once, even when an
                        // earlier-checked part of the service has a generic writable
                        // characteristic.
                        for (UUID priority : SensorFactory
                                .getPriorityWriteGattList()) {
                            BluetoothGattCharacteristic charNot = bluetoothGattService.getCharacteristic(priority);
                            if (charNot != null) {
                                if (isDebug) {
                                    JGLog.d(TAG, "匹配到优先的writeGatt");
                                }
                                writeCharacteristic = charNot;
                                sendData(data);
                                //不再向下执行
                                return;
                            }
                        }
                    }

                    // 有一个特征接受写入权限，就认为找到了writeGatt
                    if (writeCharacteristic == null) {
                        // 获取该服务上的所有特征
                        List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService
                                .getCharacteristics();
                        // Otherwise the first characteristic in this service whose split
                        // properties include the 0x08 element is taken; no other property element
                        // is checked.
                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattCharacteristics) {
                            int charaProp = bluetoothGattCharacteristic
                                    .getPermissions();
                            int charaPropertie = bluetoothGattCharacteristic
                                    .getProperties();
                            if (isDebug) {
                                Log.d(TAG, "characteristic uuid:" + bluetoothGattCharacteristic.getUuid()
                                        + " permission:"
                                        + Utils.getCharPermission(charaProp)
                                        + " property:"
                                        + Utils.getCharPropertie(charaPropertie));
                            }
                            for (Integer integer : Utils
                                    .getElement(charaPropertie)) {
                                //0x08 PROPERTY_WRITE 可写
                                if (integer == 0x08) {
                                    // The found characteristic is cached for all later sends; this
                                    // file never clears it, not even on disconnect or reconnect.
                                    writeCharacteristic = bluetoothGattCharacteristic;
                                    if (isDebug) {
                                        JGLog.d(TAG, "已查找writeGatt=[" + writeCharacteristic.getUuid() + "]");
                                    }
                                    // The recursive call now finds writeCharacteristic set and
                                    // either writes the data or splits it.
                                    sendData(data);
                                    //不再向下执行
                                    return;
                                }
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * 拆包
     */
    private List<byte[]> splitPackages(byte[] value) {
        // Cuts value into consecutive chunks of packageMaxLength bytes, the last one holding the
        // remainder; packageMaxLength must be positive, or the loop never ends. For length 45 and
        // limit 20, len goes from 45 to 25 (bytes 0-19), from 25 to 5 (bytes 20-39), then from 5
        // to -15, and the remainder branch copies bytes 40-44; an exact length of 40 gives two
        // full chunks and no empty one.
        byte[] tmp;
        List<byte[]> packages = new ArrayList<>();
        // A zero-length value skips the loop and returns an empty list.
        int len = value.length;
        int num = 0;
        while (len > 0) {
            // 逐包拆分
            len -= packageMaxLength;
            if (len >= 0) {
                tmp = new byte[getPackageMaxLength()];
                for (int i = 0; i < packageMaxLength; i++) {
                    tmp[i] = value[getPackageMaxLength() * num + i];
                }
            } else {
                // Adding the limit back gives the size of the short final chunk; subtracting it
                // again afterwards leaves len negative, so the loop ends.
                len += getPackageMaxLength();
                tmp = new byte[len];
                for (int i = 0; i < len; i++) {
                    tmp[i] = value[getPackageMaxLength() * num + i];
                }
                len -= getPackageMaxLength();
            }
            packages.add(tmp);
            num++;

        }
        return packages;
    }

    /**
     * Writes the chunk at sentPackageIndex, and does nothing once all packageCount chunks have
     * been confirmed.
     */
    private void sendNextPackage(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic) {
        if (sentPackageIndex < packageCount) {
            JGLog.d(TAG, "第[" + (sentPackageIndex + 1) + "]分发");
            writeData(mBluetoothGatt, characteristic, packageList.get(sentPackageIndex));
        }
    }


    /**
     * 向特征写入数据
     *
     * @param mBluetoothGatt GATT连接
     * @param characteristic 写入的特征
     * @param data           写入的数据
     */
    private void writeData(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        // The value is set on the shared characteristic object before each write, replacing
        // whatever it held.
        characteristic.setValue(data);
        //写入的方式
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // The boolean result is only logged; when it is false no onCharacteristicWrite follows, so
        // a split send does not continue.
        boolean is = mBluetoothGatt.writeCharacteristic(characteristic);
        if (isDebug) {
            JGLog.d(TAG, "发送命令的长度=" + data.length + " is=" + is);
        }
    }

    /**
     * 开启下一个通知
     */
    private void enableNextNotification() {
        // Runs once per step of the chain; notifyIndex equal to notifyCount marks the end of the
        // round.
        JGLog.d(TAG, "现在开启第[" + notifyIndex + "]个通知");
        // With an empty notifyList, notifyCount is 0 and the round ends at once with notifyStatus
        // still -1, so fail(notifyFailCode) is reported.
        if (notifyIndex == notifyCount) {
            //表示这一轮结束
            JGLog.d(TAG, "是否开启通知成功 noticeStatus=" + notifyStatus);
            if (notifyStatus == BluetoothGatt.GATT_SUCCESS) {
                //通知开启成功
                setConnect(true);
                if (connectCallback != null) {
                    connectCallback.success(CONNENT_NOTIFICATION, self);
                }
            } else {
                if (connectCallback != null) {
                    // notifyFailCode is reported both when no descriptor write succeeded and when
                    // nothing needed enabling.
                    connectCallback.fail(notifyFailCode, self);
                }
            }
            // Clearing the list ends the round; notifyIndex and notifyCount keep their values
            // until the next enableAllNotifications resets them.
            notifyList.clear();
        } else {
            BLEUUID bleuuid = notifyList.get(notifyIndex);
            enableNotification(bleuuid.getGattCharacteristic(), true, bleuuid.getNotificationType());
        }
    }

    /**
     * 开启特征的通知
     *
     * @param characteristic 特征
     * @param enabled        是否启动通知
     * @param type           通知类型
     */
    private void enableNotification(BluetoothGattCharacteristic characteristic, boolean enabled, byte[] type) {
        // Local delivery of notifications is turned on first; the descriptor write that follows
        // makes the peripheral start sending.
        getGatt().setCharacteristicNotification(characteristic, enabled);
        List<BluetoothGattDescriptor> bluetoothGattDescriptors = characteristic
                .getDescriptors();
        // 遍历所有的descriptor
        for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattDescriptors) {
            // Descriptors other than the client configuration one are only logged and skipped.
            int descProp = bluetoothGattDescriptor.getPermissions();
            int charaProp = characteristic.getProperties();
            if (isDebug) {
                JGLog.d(TAG, "开启一个通知 descriptor uuid:" + bluetoothGattDescriptor.getUuid() + " permission=" + Utils.getDescPermission(descProp) + " property=" + Utils.getCharPropertie(charaProp));
            }
            if (!CLIENT_CHARACTERISTIC_CONFIG.equals(bluetoothGattDescriptor.getUuid())) {
                continue;
            }
            // type is ENABLE_NOTIFICATION_VALUE or ENABLE_INDICATION_VALUE, as chosen in
            // enableAllNotifications. It is written to the client characteristic configuration
            // descriptor only.
            bluetoothGattDescriptor.setValue(type);
            // Android allows one pending GATT operation at a time, which is why the chain waits
            // for onDescriptorWrite before enabling the next characteristic.
            getGatt().writeDescriptor(bluetoothGattDescriptor);
        }
        // Without a client configuration descriptor no onDescriptorWrite will arrive, so the chain
        // advances here instead; this recursion passes through any run of consecutive
        // characteristics that lack one.
        if (characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) == null) {
            notifyIndex++;
            enableNextNotification();
        }
    }

    /**
     * Only logs in debug mode before the default finalization.
     */
    @Override
    protected void finalize() throws Throwable {
        if (isDebug) {
            JGLog.d(TAG, "该类已被回收");
        }
        super.finalize();
    }
}
