package com.draremex.android.accountlife.transaction.listener;

/**
 * Told by the download lists when a download changes and when selected downloads were deleted.
 */
public interface DeleteSelectionListener {

    /** The download at position changed; size is its length in bytes, or the selected bytes. */
    void onDownloadChanged(int position, long size);

    /** Selected downloads were removed (or one finished): the list should be read again. */
    void onDeleteSelectionChanged();
}
