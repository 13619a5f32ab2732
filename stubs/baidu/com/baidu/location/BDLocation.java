/*
 * Stand-in for the Baidu location SDK (a device service that is not rebuilt here): one fix, with
 * the accessors this SDK calls, under the short names it calls them by.
 */
package com.baidu.location;

public class BDLocation {
	/** The code of a fix that came from the network, the only kind the stand-in gives. */
	public static final int TYPE_NETWORK = 161;

	private final String time;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String address;
	private final String coorType;

	BDLocation(String time, double latitude, double longitude, float radius, String address,
			String coorType) {
		this.time = time;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.address = address;
		this.coorType = coorType;
	}

	/** Time of the fix. */
	public String a() {
		return time;
	}

	/** Latitude. */
	public double b() {
		return latitude;
	}

	/** Longitude. */
	public double c() {
		return longitude;
	}

	/** Radius of the fix in metres. */
	public float d() {
		return radius;
	}

	/** Kind of fix. */
	public int e() {
		// Always the network kind in this stub, even with GPS opened in the option; the Baidu SDK
		// reports the kind of the fix it actually made.
		return TYPE_NETWORK;
	}

	/** Whether points of interest came with the fix: never here. */
	public boolean f() {
		return false;
	}

	/** Points of interest: none here. */
	public String g() {
		return null;
	}

	/** Street address. */
	public String h() {
		return address;
	}

	/** Name of the coordinate system asked for in the option. */
	public String i() {
		return coorType;
	}

	/** Latitude and longitude as text. */
	public String j() {
		return "(" + latitude + "," + longitude + ")";
	}
}
