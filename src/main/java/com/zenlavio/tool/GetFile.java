/*
 * Loads a Bitmap by file name from the app's assets.
 */
package com.zenlavio.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class GetFile {
	/** Decodes a picture from assets; null when there is none. */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			// decodeStream gives null for data it cannot decode, so a null result also covers a
			// file that exists but is unreadable.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
