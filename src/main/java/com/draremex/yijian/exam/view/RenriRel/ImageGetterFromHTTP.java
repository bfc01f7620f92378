/*
 * Supplies drawables for Html.fromHtml from web images and keeps a copy on local storage.
 * getDrawable looks for the image's file name under a download folder chosen from mpath and
 * returns a cached file scaled at once. Otherwise it returns a placeholder URLDrawable and, when
 * the network is up, ImageAsync downloads the file in the background. After a successful decode,
 * onPostExecute swaps the real image into the placeholder and sets the TextView's text again.
 * Width limits and isNotChange come from BaseImageGetter, set by TiikuDataView before parsing.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageGetterFromHTTP extends BaseImageGetter  {
	private float scale;

	private TextView tv;
	
	private int videoId;

	private String mpath;

	public ImageGetterFromHTTP(Context context, TextView tv, String path) {
		super(context);
		scale = context.getResources().getDisplayMetrics().density;
		this.tv = tv;
		this.mpath = path;
	}

	@Override
	public Drawable getDrawable(String source) {
		String filePath = SpUtil.getInstance(context).getDownloadRootPath(mpath);
		// Only the part after the last '/' names the cached file, so two URLs ending in the same
		// file name share one cache entry.
		String fileName = source.substring(source.lastIndexOf("/") + 1);
		String fileAllPath = FileUtils.getFilePath(filePath) + "/" + fileName;

		Drawable drawable = null;
		File file = new File(fileAllPath);
		Drawable fileDrawable = file.exists() ? Drawable.createFromPath(fileAllPath) : null;
		if (fileDrawable != null) {
			// Intrinsic width is multiplied by screen density and capped by maxWidth when that is
			// set, e.g. 300 px at density 2 gives 600 px, cut to 360 px for a 360 limit.
			int width = maxWidth > -1 && fileDrawable.getIntrinsicWidth() * scale > maxWidth ? maxWidth : (int) (fileDrawable.getIntrinsicWidth() * scale);
			if (isNotChange) {
				// With isNotChange the cached image is returned directly at maxWidth, without the
				// placeholder wrapper.
				return DrawableZoomer.zoomDrawableByWidth(fileDrawable, maxWidth);
			} else {
				Resources resources = context.getResources();
				drawable = new URLDrawable(resources.getDrawable(R.drawable.defualt_image));
				((URLDrawable) drawable).setDrawable(DrawableZoomer.zoomDrawableByWidth(fileDrawable, width));
			}
		} else {

			Resources resources = context.getResources();
			drawable = new URLDrawable(resources.getDrawable(R.drawable.defualt_image));

			if (NetworkUtils.isNetWorkConnected(context)) {
				ImageAsync task = new ImageAsync((URLDrawable) drawable);
				task.execute(fileAllPath, source);
			}
		}

		return drawable;
	}

	private class ImageAsync extends AsyncTask<String, Integer, Drawable> {

		private URLDrawable drawable;

		public ImageAsync(URLDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String filePath = params[0];
			String path = params[1];

			// Sources that do not start with http are not downloaded, and the null result leaves
			// the placeholder in place.
			if (!path.startsWith("http")) {
				return null;
			}

			HttpURLConnection conn = null;
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				URL url = new URL(path);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(10000);
				conn.connect();

				inputStream = conn.getInputStream();

				fileOutputStream = new FileOutputStream(
						new File(filePath));
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, len);
				}
				inputStream.close();
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed transfer deletes the partial file, so a later getDrawable does not
				// treat it as cached.
				new File(filePath).delete();
			} finally {
				FileUtils.closeQuietly(inputStream);
				FileUtils.closeQuietly(fileOutputStream);
				if (conn != null) {
					conn.disconnect();
				}
			}

			// If the file was deleted or never written, decoding yields null and onPostExecute
			// swaps nothing in.
			Drawable drawable = Drawable.createFromPath(filePath);
			if (drawable != null) {
				int width = maxWidth > -1 && drawable.getIntrinsicWidth() * scale > maxWidth ? maxWidth : (int) (drawable.getIntrinsicWidth() * scale);
				drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			super.onPostExecute(result);
			if (result != null) {
				drawable.setDrawable(result);
				// Setting the same text again makes the TextView lay out the existing spans, whose
				// URLDrawable now holds the new image and bounds.
				tv.setText(tv.getText());
			}
		}
	}

	public class URLDrawable extends BitmapDrawable {
		private Drawable drawable;

		public URLDrawable(Drawable defaultDrawable) {
			setDrawable(defaultDrawable);
		}

		private void setDrawable(Drawable defaultDrawable) {
			drawable = defaultDrawable;
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			// Bounds are always maxWidth wide with the height kept in proportion, e.g. a 200×100
			// image with maxWidth 300 gets 300×150; the wrapper and the inner drawable share these
			// bounds, so draw fills them.
			drawable.setBounds(0, 0, maxWidth, (int) (maxWidth * h * 1.0f / w));
			setBounds(0, 0, maxWidth, (int) (maxWidth * h * 1.0f / w));
		}

		@Override
		public void draw(Canvas canvas) {
			drawable.draw(canvas);
		}
	}

}
