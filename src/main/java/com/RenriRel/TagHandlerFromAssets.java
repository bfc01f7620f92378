/*
 * Tag handler that keeps nothing from its context and ignores every tag, leaving the parsed HTML
 * output unchanged.
 */
package com.RenriRel;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class TagHandlerFromAssets implements Html.TagHandler {

	public TagHandlerFromAssets(Context context) {

	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output,XMLReader xmlReader) {
	}

}
