package cn.woblog.android.downloader.utils;
public class StringUtils {
}
