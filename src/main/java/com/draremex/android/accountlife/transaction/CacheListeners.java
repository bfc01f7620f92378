package com.draremex.android.accountlife.transaction;

/**
 * Listeners of the cached-video screens.
 */
public class CacheListeners {

    /** Selection of cached videos for deleting. */
    public interface DeleteSelectionListener {

        /** How many videos are selected and how many bytes they take. */
        void onSelectionChanged(int selectedCount, long selectedSize);

        /** Selected videos were deleted and nothing is selected any more. */
        void onSelectNone();
    }
}
