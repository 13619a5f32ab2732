/*
 * Stand-in for the Baidu location SDK (a device service that is not rebuilt here): the options
 * this SDK sets, under the short names it sets them by.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String addrType;
	String coorType;
	int scanSpan;
	boolean disableCache;

	/** Use GPS. */
	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	/** Coordinate system of the fixes, e.g. "bd09ll". */
	public void a(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes. */
	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** "all" asks for the street address with each fix. */
	public void b(String addrType) {
		this.addrType = addrType;
	}

	/** Skip cached fixes. */
	public void b(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
