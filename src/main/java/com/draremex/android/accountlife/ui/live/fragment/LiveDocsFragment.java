/*
 * Fragment that reports whether a lesson handout is absent, downloading, downloaded or not
 * downloaded, and offers the matching button. updateState derives the state from hasDoc, a
 * DownloadManager status query for the remembered downloadId, and whether the file exists.
 * onDocAction then opens the file, starts a download, or just refreshes the label. setPdf should
 * be called before the fragment resumes, since onResume refreshes the state from it.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.utils.NetworkUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Pdf;
import com.draremex.android.accountlife.ui.common.PDFViewActivity;

import java.io.File;

/**
 * "讲义" tab of a live or replay room: the lesson's handout PDF. It is downloaded with the system
 * download manager into the app's "pdf" folder (the Pdf row lets DownLoadReceiver mark it done),
 * then opened in PDFViewActivity. The id and url "1" mean the lesson has no handout.
 */
public class LiveDocsFragment extends BaseFragment {

    TextView tvDocState;
    Button btDocAction;
    private String docId;
    private String docUrl;
    /**
     * -1 means this instance has started no download. A new instance always starts at -1, so a
     * download begun by an earlier instance shows as not downloaded until its file appears.
     */
    private long downloadId = -1;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_docs_fragment, null);
        tvDocState = (TextView) view.findViewById(R.id.tv_doc_state);
        btDocAction = (Button) view.findViewById(R.id.bt_doc_action);
        return view;
    }

    /** The lesson's handout: its file id and download url. */
    public void setPdf(String pdfId, String pdfUrl) {
        this.docId = pdfId;
        this.docUrl = pdfUrl;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btDocAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDocAction();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateState();
    }

    private boolean hasDoc() {
        // A url of length 0 or 1 counts as having no handout, which covers the "1" marker. The id
        // must also be set because it names the file.
        return docUrl != null && docUrl.length() > 1 && docId != null;
    }

    private File docFile() {
        // This is the app's external "pdf" folder, the same place the download request writes to.
        // For example, id abc gives pdf/abc.pdf there.
        File dir = getActivity().getExternalFilesDir("pdf");
        return new File(dir, docId + ".pdf");
    }

    private boolean isDownloading() {
        if (downloadId < 0) {
            return false;
        }
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The query is filtered to only the download this fragment enqueued.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        boolean running = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Pending, running and paused all count as in progress. Successful and failed
                // downloads fall through to the file check instead.
                running = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            }
            cursor.close();
        }
        return running;
    }

    void updateState() {
        // This is called from onResume and after each action, so it returns quietly before the
        // views exist or once the fragment is detached.
        if (tvDocState == null || getActivity() == null) {
            return;
        }
        if (!hasDoc()) {
            tvDocState.setText(R.string.live_doc_none);
            btDocAction.setVisibility(View.GONE);
            return;
        }
        btDocAction.setVisibility(View.VISIBLE);
        // The download check comes before the file check, so a download in progress is reported as
        // downloading even if its file is already present.
        if (isDownloading()) {
            tvDocState.setText(R.string.live_doc_downloading);
            btDocAction.setText(R.string.live_doc_refresh);
        } else if (docFile().exists()) {
            tvDocState.setText(R.string.live_doc_downloaded);
            btDocAction.setText(R.string.live_doc_open);
        } else {
            tvDocState.setText(R.string.live_doc_not_downloaded);
            btDocAction.setText(R.string.live_doc_download);
        }
    }

    private void onDocAction() {
        // While a download runs, or when there is no handout, the button only refreshes the label.
        if (!hasDoc() || isDownloading()) {
            updateState();
            return;
        }
        File file = docFile();
        if (file.exists()) {
            Intent intent = new Intent(getActivity(), PDFViewActivity.class);
            intent.setData(Uri.fromFile(file));
            intent.putExtra("path", file.getAbsolutePath());
            startActivity(intent);
            return;
        }
        // Without a network, nothing is enqueued and downloadId keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), R.string.user_center_no_network, Toast.LENGTH_SHORT);
            return;
        }
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(docUrl));
        request.setTitle(getString(R.string.live_doc_title));
        // The destination matches docFile(), so the existence check finds the file once the
        // download completes.
        request.setDestinationInExternalFilesDir(getActivity(), "pdf", docId + ".pdf");
        downloadId = manager.enqueue(request);
        Pdf pdf = new Pdf();
        // The record is keyed by the download id as text so the completed download can be matched
        // to it; its type is set to 0.
        pdf.setDownId(String.valueOf(downloadId));
        pdf.setType(0);
        DBController.getInstance(getActivity()).newOrUpdateDoRecord(pdf);
        ToastUtils.show(getActivity(), R.string.live_doc_start, Toast.LENGTH_SHORT);
        // This switches the label to downloading right away instead of waiting for the next
        // resume.
        updateState();
    }
}
