/*
 * Network helpers for the payment flow. postForm sends URL-encoded form fields by POST to an
 * address looked up through AssetsHelper and returns the body, which readStream decodes as GBK
 * text. When a post fails it closes activities through AppManager, opens PayOvertime and returns
 * null. getJsonString and parseBankList turn JSON replies into one value or a list of BankInfo,
 * with each bank's sort key built by PinYinUtil. isNetworkAvailable and downloadBitmap stand
 * alone.
 */
package com.talrirel.mobilepay.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrirel.mobilepay.main.AppManager;
import com.talrirel.mobilepay.main.PayOvertime;
import com.talrirel.mobilepay.vo.BankInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    
    /**
     * Decodes as GBK through a 512K-char buffer; each line gets "\n" appended, so "a\r\nb" comes
     * back as "a\nb\n".
     */
    private static String readStream(InputStream is)  
    {  
        InputStreamReader isr;  
        BufferedReader br = null;  
        
        try {
            isr = new InputStreamReader(is, "GBK");
            br = new BufferedReader(isr, 1024 * 512);
        } catch (UnsupportedEncodingException e1){
            e1.printStackTrace();
        } 
        
        StringBuilder builder = new StringBuilder();
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                builder.append(line + "\n");
            }
        } catch (IOException e) {
            // a read error ends the loop; what was read so far is returned
        } finally {
            try {
                // Runs in finally, so the stream is closed whether the loop ended at end of input
                // or on an IOException.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } 
        }
        return builder.toString();
    } 
    
    /**
     * Returns null when jsonStr is not a JSON object or has no such key, since either case throws
     * JSONException before value is set.
     */
    public static String getJsonString(String jsonStr, String key) {
        JSONObject jsonObject = null;
        String value = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        } 
        return value;
    }
    
    /**
     * Returns the body only for HTTP 200. On any other status or any exception the user is sent to
     * PayOvertime and null is returned, so callers must treat null as a failure already handled on
     * screen.
     */
    public static String postForm(List formParameters, Context ctx) {
        
        String url = AssetsHelper.readXmlValue(ctx, "strings.xml", "url");
        
        String out = null;
        HttpPost request = new HttpPost(url);
        try {
            HttpClient hc = new DefaultHttpClient();
            // Form fields are sent as UTF-8, while the reply is read as GBK in readStream.
            request.setEntity(new UrlEncodedFormEntity(formParameters, HTTP.UTF_8));
            // 20 * 1000 = 20000 ms to open the connection; the next line gives the same limit for
            // waiting on response data.
            hc.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);
            hc.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);
            HttpResponse response = hc.execute(request);
            
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream is = response.getEntity().getContent();
                out = readStream(is);
            } else {
                // Closes open activities through AppManager, passing the notify class name from
                // the current order, then opens the PayOvertime screen; each catch below does the
                // same.
                AppManager.getInstance().finishAllAndStart(ctx, AppManager.getInstance().getOrderInfo().getNotifyClassName());
                ctx.startActivity(new Intent(ctx, PayOvertime.class));
            }
        }catch (ConnectTimeoutException e) {
            AppManager.getInstance().finishAllAndStart(ctx, AppManager.getInstance().getOrderInfo().getNotifyClassName());
            ctx.startActivity(new Intent(ctx, PayOvertime.class));
        } catch (ClientProtocolException e) {
            AppManager.getInstance().finishAllAndStart(ctx, AppManager.getInstance().getOrderInfo().getNotifyClassName());
            ctx.startActivity(new Intent(ctx, PayOvertime.class));
        }catch (IOException e) {
            AppManager.getInstance().finishAllAndStart(ctx, AppManager.getInstance().getOrderInfo().getNotifyClassName());
            ctx.startActivity(new Intent(ctx, PayOvertime.class));
        }catch (Exception e) {
            // Catches anything else, such as runtime errors while building the request or reading
            // the body.
            AppManager.getInstance().finishAllAndStart(ctx, AppManager.getInstance().getOrderInfo().getNotifyClassName());
            ctx.startActivity(new Intent(ctx, PayOvertime.class));
        }
        return out;
    }
    
    /**
     * A JSON error stops the loop but keeps entries added so far; e.g. if the third bank lacks
     * "idx", the first two are returned. Input that is not an object with a "banks" array yields
     * an empty list.
     */
    public static ArrayList parseBankList(String jsonStr) {      
        ArrayList<BankInfo> bankInfos = new ArrayList<BankInfo>();    
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("banks");
            for(int i = 0; i < jsonArray.length(); i++){
                String code = jsonArray.getJSONObject(i).getString(
                        "code");
                String name = jsonArray.getJSONObject(i).getString(
                        "name");
                String idx = jsonArray.getJSONObject(i).getString("idx");
                // The sort key is the uppercase initial of the name's first character, e.g. a name
                // starting "abc" gives "A".
                String pinyin = PinYinUtil.toPinyin(name);
                String displayRank = jsonArray.getJSONObject(i).getString("display");
                // Argument order is pinyin, code, name, idx, display rank.
                bankInfos
                        .add(new BankInfo(pinyin, code, name, idx, displayRank));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }        
        return bankInfos;
    }
    
    /**
     * Returns true only when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {        
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is the first
        // false case below.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else if (info != null && info.isConnected()) {            
                return true;
        }          
        return false;
    }

    /**
     * A malformed URL, or an IOException while connecting or decoding, gives null.
     */
    public static Bitmap downloadBitmap(String url) {
        
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bitmap = null;
        try {
            // decodeStream returns null when the data cannot be decoded as an image, so null can
            // also mean a reply that is not a picture.
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
}
