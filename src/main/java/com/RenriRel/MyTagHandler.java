/*
 * Attaches a click action to each img tag passed to handleTag, taking the URL from the ImageSpan
 * on the last character of the output. Clicking opens ImageActivity on a locally stored copy of
 * the image. The copy's name is Common.md5 of the URL plus the URL's last dot-separated part, and
 * it is kept in a folder named after the package on external storage.
 */
package com.RenriRel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.draremex.android.accountlife.ui.common.ImageActivity;
import com.draremex.android.accountlife.utils.MyLog;

import java.io.File;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {
	private Context context;
	public MyTagHandler(Context context) {
		this.context=context;
	}
	@Override
	public void handleTag(boolean opening, String tag, Editable output,XMLReader xmlReader) {
		if(tag.toLowerCase().equals("img")){
			int len = output.length();
			// Assumes an ImageSpan covers the final character; the click span is set on that same
			// one-character range.
			String imgURL = output.getSpans(len-1, len, ImageSpan.class)[0].getSource();
			System.out.println("imgURL" +imgURL);
			output.setSpan(new ImageClick(context, imgURL), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} 
	}
	// Internal class, click to see the picture
	private class ImageClick extends ClickableSpan {
		private String url;
		private Context context;
		public ImageClick(Context context, String url) {
			this.context = context;
			this.url = url;
		}
		@Override
		public void onClick(View widget) {
			MyLog.d("1102testsettset");
			String imageName = Common.md5(url);
			String path=Environment.getExternalStorageDirectory().toString();
			// A URL without any dot splits into one piece, so the click does nothing; "a.png"
			// gives the extension "png".
			String[] ss=url.split("\\.");
			if(ss.length!=1){
				String extension=ss[ss.length-1];
				path+="/"+context.getPackageName();
				File fileDir=new File(path);
				if(fileDir.exists()==false)
					fileDir.mkdirs();
				path=path+"/"+imageName+"."+extension;
			
				File file=new File(path);
				// A missing file is only logged; ImageActivity starts only when the file exists.
				if(file.exists()==false){
					MyLog.d("14102testsettset");
				}
				else if(file.exists()){
					Intent intent = new Intent(context, ImageActivity.class);
					intent.setData(Uri.fromFile(file));
					context.startActivity(intent);
				}
			}
		}
	}
}
