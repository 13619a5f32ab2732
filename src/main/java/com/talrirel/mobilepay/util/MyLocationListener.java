/*
 * Receives callbacks from the location library. Callback a takes a non-null location, keeps
 * location.h() as the address and the result of location.i() + location.j() as the coordinates,
 * then hands both to ApplyAuth.setLocation. Callback b builds a text description from a POI
 * location.
 */
package com.talrirel.mobilepay.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talrirel.mobilepay.auth.ApplyAuth;

public class MyLocationListener implements BDLocationListener {
    /**
     * Hold the values from the latest non-null call to a, overwritten each time.
     */
    private String coordinates;
    private String address;

    @Override
    public final void a(BDLocation location) {
        if ( location != null) {
            StringBuffer sb = new StringBuffer(256);
            address = sb.append(location.h()).toString();
            coordinates = location.i() + location.j();
            
            // Called only for a non-null location; a null location leaves ApplyAuth untouched.
            ApplyAuth.setLocation(coordinates, address);
        }
    }

    @Override
    public final void b(BDLocation poiLocation) {
        if (poiLocation == null) {
            return;
        }
        StringBuffer sb = new StringBuffer(256);
        sb.append("Poi time : ");
        sb.append(poiLocation.a());
        sb.append("\nerror code : ");
        sb.append(poiLocation.e());
        sb.append("\nlatitude : ");
        sb.append(poiLocation.b());
        sb.append("\nlontitude : ");
        sb.append(poiLocation.c());
        sb.append("\nradius : ");
        sb.append(poiLocation.d());
        // The address line is added only when e() returns 161.
        if (poiLocation.e() == 161) {
            sb.append("\naddr : ");
            sb.append(poiLocation.h());
        }
        if (poiLocation.f()){
            sb.append("\nPoi:").append(poiLocation.g());
        }
        else {
            sb.append("noPoi information");
        }
    }
    
 
}
