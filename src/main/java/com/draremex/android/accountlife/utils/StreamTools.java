/*
 * Reads a whole InputStream into a String in 1024-byte chunks and closes the stream in a finally
 * block. The Handler variant posts a Message after each chunk, with arg1 holding the running byte
 * total, and can sleep between chunks. It decodes again as GB2312 when the text contains
 * "charset=gb2312". Both return null on IOException.
 */
package com.draremex.android.accountlife.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTools {

	/**
	 * handler must not be null; duration is the sleep in milliseconds after each chunk, and 0 or
	 * less means no pause.
	 */
	public static String readInputStream(InputStream is, Handler handler, int duration){
		try {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int currentPos = 0;
		byte[] buffer = new byte[1024];
		int len = -1;
		Message message = null;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
				currentPos += len;
				message = Message.obtain();
				message.arg1 = currentPos;
				handler.sendMessage(message);
				if(duration > 0){
					SystemClock.sleep(duration);
				}
		
			}

			is.close();
			byte[] result = baos.toByteArray();
			// First decoded with the platform default charset only to search for the marker.
			String string = new String(result);
			if (string.contains("charset=gb2312")) {
				return new String(result, "gb2312");
			}
			return string;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Sends no progress; the bytes are decoded with the platform default charset.
	 */
	public static String readInputStream(InputStream is){
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int currentPos = 0;
			byte[] buffer = new byte[1024];
			int len = -1;
			Message message = null;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
				currentPos += len;
				message = Message.obtain();
				message.arg1 = currentPos;
			}

			is.close();
			byte[] result = baos.toByteArray();
			return new String(result);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
