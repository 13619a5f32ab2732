/*
 * Stand-in for the Baidu location SDK (a device service that is not rebuilt here): only the
 * members this SDK calls, under the short names it calls them by.
 */
package com.baidu.location;

/** Receives fixes: a() for a location fix, b() for a point-of-interest fix. */
public interface BDLocationListener {
	void a(BDLocation location);

	void b(BDLocation poiLocation);
}
