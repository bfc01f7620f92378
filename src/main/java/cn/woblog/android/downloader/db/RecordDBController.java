package cn.woblog.android.downloader.db;
import android.content.Context;
public class RecordDBController {
    public static RecordDBController getInstance(Context c) { return null; }
}
