/*
 * Html tag handler that, for an img tag, looks for an ImageSpan on the last character of the text
 * built so far and lays a click span over that same character. The click span opens the image's
 * http source in whatever app handles image views, started as a new task.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * Makes each image of the question text clickable; a click shows the image full size in the
 * system viewer.
 */
public class MyTagHandler implements Html.TagHandler {
	private Context context;

	public MyTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (tag.toLowerCase().equals("img")) {
			int len = output.length();
			// The range len-1 to len covers only the last character, where the image just emitted
			// sits; if no ImageSpan is there, no click span is added.
			ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
			if (images.length == 0) {
				return;
			}
			String imgURL = images[0].getSource();
			output.setSpan(new ImageClick(context, imgURL), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private class ImageClick extends ClickableSpan {
		private String url;
		private Context context;

		public ImageClick(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			if (url == null || !url.startsWith("http")) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "image/*");
			// Needed to start an activity from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no viewer installed: the click does nothing
			}
		}
	}
}
