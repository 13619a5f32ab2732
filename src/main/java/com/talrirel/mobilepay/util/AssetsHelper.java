/*
 * Two static readers over the app's assets, each opening the named file itself. Both return null
 * and print the error instead of throwing.
 */
package com.talrirel.mobilepay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the SDK's own files from the app's assets: images, and settings kept as
 * {@code <string name="key">value</string>} entries in an XML file.
 */
public class AssetsHelper {

	/**
	 * Returns null, after printing the error, when the asset is missing or is no image.
	 */
	public static Bitmap loadBitmap(Context context, String fileName) {
		Bitmap bitmap = null;
		try {
			// open throws IOException for a missing file, which leaves bitmap null.
			InputStream is = context.getAssets().open(fileName);
			// decodeStream returns null for data that is not an image, without throwing.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns the text of the first string entry named key, or null when there is none.
	 */
	public static String readXmlValue(Context context, String fileName, String key) {
		String value = null;
		try {
			InputStream is = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			// The file is parsed as UTF-8 regardless of any encoding declared inside it.
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();
			// The loop stops at the first match because value is then non-null, so a later entry
			// with the same name is never read.
			while (value == null && event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
						&& key.equals(parser.getAttributeValue(null, "name"))) {
					// nextText reads the element's text and leaves the parser on its end tag;
					// <string name="k"> abc </string> gives "abc".
					value = parser.nextText().trim();
				}
				event = parser.next();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
