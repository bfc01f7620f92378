/*
 * Shows a PDF viewer fragment in the fl container, with a back image button handled by
 * BackClickListener.
 */
package com.draremex.android.accountlife.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;

import org.vudroid.core.PdfViewerFragment;

public class PDFViewActivity extends BaseActivity {
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdfview);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));

		// On recreation the fragment manager restores the existing fragment, so adding another one
		// would stack a second viewer.
		if (savedInstanceState == null) {
			PdfViewerFragment fragment = new PdfViewerFragment();
			getSupportFragmentManager().beginTransaction().
				add(R.id.fl, fragment).
				commit();
		}
	}
}
