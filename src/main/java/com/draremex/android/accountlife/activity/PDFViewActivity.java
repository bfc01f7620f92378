/*
 * Hosts a PDF viewer fragment in the R.id.fl container, with a back image view wired to
 * BackClickListener.
 */
package com.draremex.android.accountlife.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.draremex.android.accountlife.R;

import org.vudroid.core.PdfViewerFragment;

public class PDFViewActivity extends BaseActivity {
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second viewer.
        if (savedInstanceState == null) {
            PdfViewerFragment fragment = new PdfViewerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment).commit();
        }
    }
}
