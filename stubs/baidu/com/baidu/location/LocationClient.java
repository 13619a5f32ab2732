/*
 * Stand-in for the Baidu location SDK (a device service that is not rebuilt here). Starting the
 * client hands one fix, at a fixed position, to each registered listener; nothing is located.
 */
package com.baidu.location;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
	}

	/** Registers a listener. */
	public void b(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts the client: each listener gets one fix. */
	public void b() {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String address = "all".equals(option.addrType) ? "北京市东城区东长安街" : null;
		// The fixed fix is handed over at once, on the calling thread and only once. The Baidu
		// client instead locates the device and calls back asynchronously.
		BDLocation fix = new BDLocation(time, 39.9087, 116.3975, 50f, address, option.coorType);
		for (BDLocationListener listener : listeners) {
			listener.a(fix);
		}
	}

	/** Stops the client: there are no further fixes to stop. */
	public void c() {
	}
}
