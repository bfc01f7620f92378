package cn.woblog.android.downloader.db;
import android.content.Context;
public class DBController {
    public static DBController getInstance(Context c) { return null; }
}
