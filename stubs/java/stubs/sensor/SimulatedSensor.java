// Stand-in for the racket sensor (a device these machines lack): a simulated BLE sensor under Robolectric's Bluetooth shadows that advertises, takes the app's GATT link, answers its commands and sends the swings and power reports it is given.
package stubs.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Frames both ways are AA type len cmd ... crc BB: len is the frame length minus 5, crc a CRC-8 over
 * type..last data byte, and AA, BB or CC inside are sent with a CC before them. While on and not
 * linked it advertises every 500 ms on the main looper to whoever scans with startLeScan: flags,
 * manufacturer data (brand, product type) and its name. Its answers and swings go out as 20-byte
 * notifications, posted to the main looper. Swings given while not linked are kept in its cache.
 */
public class SimulatedSensor {
	public static final int USENSE = 0x1D;
	public static final int UBCC = 0x1C;
	public static final int TENNIS = 0xCA;
	public static final int BADMINTON = 0xCB;

	private static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
	private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private static final long ADVERTISE_MS = 500;
	private static final int PAYLOAD = 20;
	private static final int BLOCK = 64;
	/** Where the first 50 firmware blocks go (the app serves block ORDER[k] for request k), and the checksum key. */
	private static final int[] ORDER = {0x00, 0x01, 0x02, 0x03, 0x16, 0x17, 0x04, 0x15, 0x18, 0x05, 0x30, 0x14, 0x2F, 0x06,
			0x2E, 0x2D, 0x12, 0x31, 0x13, 0x2B, 0x07, 0x2A, 0x2C, 0x0F, 0x29, 0x08, 0x28, 0x27, 0x10, 0x26, 0x0E, 0x21,
			0x22, 0x23, 0x09, 0x24, 0x11, 0x25, 0x0D, 0x20, 0x1F, 0x19, 0x1B, 0x1E, 0x1A, 0x1D, 0x0C, 0x0A, 0x1C, 0x0B};

	private final String address;
	private final int brand;
	private final int productType;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String name;
	private int version = 100;
	private int power = 3;
	private final List<byte[]> cache = new ArrayList<>();
	private byte[] firmware;
	private boolean on;

	private BluetoothDevice device;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic notify;
	private boolean notifying;
	private ByteArrayOutputStream incoming;
	private boolean escaped;

	private byte[] image;
	private int received;
	private int expected;

	public SimulatedSensor(String address, String name, int brand, int productType) {
		this.address = address;
		this.name = name;
		this.brand = brand;
		this.productType = productType;
	}

	/** A tennis sensor of the USENSE brand. */
	public static SimulatedSensor tennis(String address, String name) {
		return new SimulatedSensor(address, name, USENSE, TENNIS);
	}

	/** Switches the sensor on: it takes connections and advertises until it is linked or off. */
	public synchronized void powerOn() {
		if (on) {
			return;
		}
		on = true;
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		Object shadowDevice = shadow(device);
		call(shadowDevice, "setName", name);
		try {
			Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
			call(shadowDevice, "setGattConnectionInterceptor", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
					(proxy, method, args) -> {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						onConnect((BluetoothGatt) args[0]);
						return null;
					}));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("the simulated sensor needs Robolectric's Bluetooth shadows", e);
		}
		handler.post(advertise);
	}

	/** Switches the sensor off: the link drops and it stops advertising. */
	public synchronized void powerOff() {
		on = false;
		handler.removeCallbacks(advertise);
		final BluetoothGatt linked = gatt;
		if (linked != null) {
			handler.post(() -> call(shadow(linked), "notifyDisconnection", address));
		}
	}

	public synchronized boolean isOn() {
		return on;
	}

	public synchronized boolean isConnected() {
		return gatt != null;
	}

	public String getAddress() {
		return address;
	}

	public synchronized String getName() {
		return name;
	}

	public synchronized int getVersion() {
		return version;
	}

	/** Firmware version as the sensor reports it, e.g. 105 for 1.05. */
	public synchronized void setVersion(int version) {
		this.version = version;
	}

	public synchronized int getPower() {
		return power;
	}

	/** Battery level (0 shortage, 1 low, 2 enough, 3 full); a linked sensor reports it at once. */
	public synchronized void setPower(int power) {
		this.power = power;
		if (notifying) {
			send(frame(0x20, info(new byte[4])));
		}
	}

	/** Swings kept on the sensor, not yet loaded by the app. */
	public synchronized int getCacheSize() {
		return cache.size();
	}

	/** The firmware image of the last update that passed its checksum, or null. */
	public synchronized byte[] getFirmware() {
		return firmware;
	}

	/** A swing: sent at once while the app listens, else kept in the cache. */
	public synchronized void swing(Swing swing) {
		byte[] record = swing.record(productType);
		if (notifying) {
			byte[] body = new byte[record.length + 1];
			body[0] = 0x01;
			System.arraycopy(record, 0, body, 1, record.length);
			send(frame(0x20, body));
		} else {
			cache.add(record);
		}
	}

	private final Runnable advertise = new Runnable() {
		@Override
		public void run() {
			synchronized (SimulatedSensor.this) {
				if (!on) {
					return;
				}
				if (gatt == null) {
					@SuppressWarnings("unchecked")
					Set<BluetoothAdapter.LeScanCallback> scans = (Set<BluetoothAdapter.LeScanCallback>) call(shadow(BluetoothAdapter.getDefaultAdapter()), "getLeScanCallbacks");
					for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(scans)) {
						scan.onLeScan(device, -60, advertisement());
					}
				}
				handler.postDelayed(this, ADVERTISE_MS);
			}
		}
	};

	/** Flags, manufacturer data (brand, product type), complete name; 31 bytes. */
	private byte[] advertisement() {
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		int nameLength = Math.min(nameBytes.length, 20);
		byte[] record = new byte[31];
		byte[] head = {2, 0x01, 0x06, 5, (byte) 0xFF, (byte) brand, (byte) productType, 0, 0, (byte) (nameLength + 1), 0x09};
		System.arraycopy(head, 0, record, 0, head.length);
		System.arraycopy(nameBytes, 0, record, head.length, nameLength);
		return record;
	}

	/**
	 * Called inside the app's connectGatt, which the app runs on a thread of its own and whose result it
	 * keeps only after the call returns; so the link comes up a moment later, on the main looper.
	 */
	private void onConnect(final BluetoothGatt newGatt) {
		new Thread(() -> {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			handler.post(() -> link(newGatt));
		}).start();
	}

	/** Takes the link, or refuses it (status 133) when off or already linked. */
	private synchronized void link(BluetoothGatt newGatt) {
		Object shadowGatt = shadow(newGatt);
		BluetoothGattCallback callback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback");
		if (!on || gatt != null) {
			callback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED);
			return;
		}
		gatt = newGatt;
		app = callback;
		notifying = false;
		incoming = null;
		call(shadowGatt, "setGattCallback", new Link());
		call(shadowGatt, "addDiscoverableService", service());
		call(shadowGatt, "notifyConnection", address);
	}

	private BluetoothGattService service() {
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
				| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notify);
		return service;
	}

	/** Sits between the shadow GATT and the app's callback: sees the app's writes and the link's end. */
	private class Link extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			BluetoothGattCallback to = app;
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				synchronized (SimulatedSensor.this) {
					if (g == gatt) {
						gatt = null;
						notifying = false;
					}
				}
			}
			to.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			if (descriptor.getUuid().equals(CONFIG)) {
				synchronized (SimulatedSensor.this) {
					notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				}
			}
			app.onDescriptorWrite(g, descriptor, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			if (characteristic.getUuid().equals(WRITE)) {
				receive(characteristic.getValue());
			}
			app.onCharacteristicWrite(g, characteristic, status);
		}
	}

	/** Gathers written bytes into frames, undoing the CC escapes. */
	private synchronized void receive(byte[] data) {
		for (byte b : data) {
			if (incoming == null) {
				if (b == (byte) 0xAA) {
					incoming = new ByteArrayOutputStream();
					incoming.write(b);
				}
			} else if (escaped) {
				incoming.write(b);
				escaped = false;
			} else if (b == (byte) 0xCC) {
				escaped = true;
			} else {
				incoming.write(b);
				if (b == (byte) 0xBB) {
					byte[] f = incoming.toByteArray();
					incoming = null;
					handle(f);
				}
			}
		}
	}

	private void handle(byte[] f) {
		if (f.length < 5 || crc(f) != f[f.length - 2]) {
			return;
		}
		int type = f[1] & 0xff;
		if (type == 0x30) {
			firmwareFrame(f);
			return;
		}
		if (type != 0x20) {
			return;
		}
		switch (f[3] & 0xff) {
			case 0xFA: // device info: version, cached swings, power
				send(frame(0xA0, info(Arrays.copyOfRange(f, 4, 8))));
				break;
			case 0xF4: // rename
				name = new String(f, 8, f.length - 10, StandardCharsets.UTF_8);
				call(shadow(device), "setName", name);
				break;
			case 0xE1: // power off
				powerOff();
				break;
			case 0xF3: // load a window of the cache: start (low byte first), count
				loadCache((f[8] & 0xff) | (f[9] & 0xff) << 8, f[10] & 0xff);
				break;
			case 0xF2: // the app has stored the cache
				cache.clear();
				break;
			case 0x0A: // reset before a firmware update
				send(frame(0xA0, new byte[]{0x0A}));
				break;
			case 0x0F: // ready for the firmware
				image = null;
				send(frame(0xA0, new byte[]{0x0F}));
				break;
			case 0x0D: // firmware checksum
				checkFirmware((f[8] & 0xff) | (f[9] & 0xff) << 8);
				break;
		}
	}

	private byte[] info(byte[] echo) {
		return new byte[]{(byte) 0xFA, echo[0], echo[1], echo[2], echo[3], (byte) version, (byte) (version >> 8),
				(byte) cache.size(), (byte) (cache.size() >> 8), (byte) power};
	}

	private void loadCache(int start, int count) {
		int end = Math.min(start + count, cache.size());
		if (start >= end) {
			return;
		}
		byte[] body = new byte[1 + (end - start) * 16 + 2];
		body[0] = 0x01;
		for (int i = start; i < end; i++) {
			System.arraycopy(cache.get(i), 0, body, 1 + (i - start) * 16, 14);
		}
		body[body.length - 2] = (byte) start;
		body[body.length - 1] = (byte) (start >> 8);
		send(frame(0xA0, body));
	}

	/** The first package (number 0) gives the image length; package k + 1 answers request k. */
	private void firmwareFrame(byte[] f) {
		int number = (f[3] & 0xff) | (f[4] & 0xff) << 8;
		if (number == 0) {
			image = new byte[(f[6] & 0xff) | (f[7] & 0xff) << 8 | (f[8] & 0xff) << 16 | (f[9] & 0xff) << 24];
			received = 0;
			expected = 0;
			request(0);
		} else if (image != null && number - 1 == expected) {
			int at = (expected < ORDER.length ? ORDER[expected] : expected) * BLOCK;
			int length = Math.min(f.length - 7, image.length - at);
			System.arraycopy(f, 5, image, at, length);
			received += length;
			expected++;
			request(received >= image.length ? 0xFFFF : expected);
		}
	}

	private void request(int index) {
		send(frame(0xB0, new byte[]{(byte) index, (byte) (index >> 8), 0}));
	}

	private void checkFirmware(int checksum) {
		if (image == null) {
			return;
		}
		int sum = 0;
		for (int i = 0; i < image.length; i++) {
			sum += (image[i] & 0xff) ^ ORDER[i % 32];
		}
		if ((sum & 0xffff) == checksum) {
			firmware = image;
			send(frame(0xA0, new byte[]{0x0D}));
		} else {
			send(frame(0xE0, new byte[]{0x0D}));
		}
		image = null;
	}

	/** AA type len body crc BB, escaped. */
	private static byte[] frame(int type, byte[] body) {
		byte[] f = new byte[body.length + 5];
		f[0] = (byte) 0xAA;
		f[1] = (byte) type;
		f[2] = (byte) body.length;
		System.arraycopy(body, 0, f, 3, body.length);
		f[f.length - 2] = crc(f);
		f[f.length - 1] = (byte) 0xBB;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0xAA);
		for (int i = 1; i < f.length - 1; i++) {
			if (f[i] == (byte) 0xAA || f[i] == (byte) 0xBB || f[i] == (byte) 0xCC) {
				out.write(0xCC);
			}
			out.write(f[i]);
		}
		out.write(0xBB);
		return out.toByteArray();
	}

	/** CRC-8 over f[1 .. length - 3]: each step takes table entry (crc ^ byte), entry i = i / 2 for even i, 255 - i / 2 for odd. */
	private static byte crc(byte[] f) {
		int crc = 0;
		for (int i = 1; i < f.length - 2; i++) {
			int index = (crc ^ f[i]) & 0xff;
			crc = (index & 1) == 0 ? index >> 1 : 0xff - (index >> 1);
		}
		return (byte) crc;
	}

	/** Notifies the app on the main looper, PAYLOAD bytes at a time. */
	private void send(final byte[] data) {
		handler.post(() -> {
			synchronized (this) {
				if (!notifying) {
					return;
				}
				for (int i = 0; i < data.length; i += PAYLOAD) {
					notify.setValue(Arrays.copyOfRange(data, i, Math.min(i + PAYLOAD, data.length)));
					app.onCharacteristicChanged(gatt, notify);
				}
			}
		});
	}

	private static Object shadow(Object instance) {
		try {
			return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("the simulated sensor needs Robolectric's Bluetooth shadows", e);
		}
	}

	private static Object call(Object target, String name, Object... args) {
		try {
			for (Method method : target.getClass().getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					return method.invoke(target, args);
				}
			}
			throw new NoSuchMethodException(name);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
