package com.draremex.android.accountlife.ui.account;

import com.draremex.android.accountlife.domain.DoRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of a study report's stored do-records: List<DoRecord>. */
class PassListTypeToken extends TypeToken<List<DoRecord>> {

    PassListTypeToken(NewAccountManagerActivity.DownloadPassesTask task) {
    }
}
