package com.RenriRel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads http images into the text. Each picture is cached as
 * external storage/package name/md5(url).extension, the same file MyTagHandler opens when the
 * picture is tapped; a missing file is downloaded in the background and the text is laid out again.
 */
public class ImageGetterFromHTTP extends BaseImageGetter {
	private float scale;
	private TextView tv;

	public ImageGetterFromHTTP(Context context, TextView tv) {
		super(context);
		this.scale = context.getResources().getDisplayMetrics().density;
		this.tv = tv;
	}

	/**
	 * Cache path for a source, or null when the url has no extension or storage is not mounted.
	 */
	private String cachePath(String source) {
		String[] ss = source.split("\\.");
		if (ss.length == 1 || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/" + Common.md5(source) + "." + ss[ss.length - 1];
	}

	@Override
	public Drawable getDrawable(String source) {
		String path = cachePath(source);
		URLDrawable drawable = new URLDrawable();
		if (path != null && new File(path).exists()) {
			Drawable cached = Drawable.createFromPath(path);
			if (cached != null) {
				drawable.setDrawable(zoom(cached));
				return drawable;
			}
		}
		if (path != null && source.startsWith("http")) {
			new ImageAsync(drawable).execute(path, source);
		}
		return drawable;
	}

	/**
	 * Width is the intrinsic width times density, capped at maxWidth; a fixed width set with
	 * setWidth wins.
	 */
	private Drawable zoom(Drawable d) {
		if (width != -1) {
			return DrawableZoomer.zoomDrawableByWidth(d, width);
		}
		int w = (int) (d.getIntrinsicWidth() * scale);
		if (maxWidth > 0 && (w > maxWidth || isNotChange)) {
			w = maxWidth;
		}
		return DrawableZoomer.zoomDrawableByWidth(d, w);
	}

	private class ImageAsync extends AsyncTask<String, Integer, Drawable> {
		private URLDrawable drawable;

		ImageAsync(URLDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String filePath = params[0];
			HttpURLConnection conn = null;
			InputStream in = null;
			FileOutputStream out = null;
			try {
				conn = (HttpURLConnection) new URL(params[1]).openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(10000);
				conn.connect();
				in = conn.getInputStream();
				out = new FileOutputStream(new File(filePath));
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				new File(filePath).delete();
				return null;
			} finally {
				closeQuietly(in);
				closeQuietly(out);
				if (conn != null) {
					conn.disconnect();
				}
			}
			Drawable d = Drawable.createFromPath(filePath);
			return d == null ? null : zoom(d);
		}

		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (result != null) {
				drawable.setDrawable(result);
				// Lays the same spans out again around the new size without parsing the html.
				tv.setText(tv.getText());
			}
		}
	}

	/**
	 * Placeholder that is empty until its picture arrives.
	 */
	public class URLDrawable extends BitmapDrawable {
		private Drawable drawable;

		void setDrawable(Drawable d) {
			drawable = d;
			setBounds(0, 0, d.getBounds().width(), d.getBounds().height());
		}

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
