package cn.woblog.android.downloader.utils;
public class TextUtils {
}
