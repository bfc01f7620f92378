/*
 * Builds share text from string resources, opens the ShareSDK one-key share panel, and gives the
 * logged-in user coins after a share completes. A completed share goes to processResult, which
 * compares today's formatted date with the last rewarded date that SPUtils keeps per user and
 * type. The first reward of a day adds Consts.ADD1 and later shares add Consts.ADD2 until the
 * stored count reaches 6. The date and count are written only after the user record saves, so a
 * failed save leaves the next share still eligible.
 */
package com.draremex.android.accountlife.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;

import java.util.Date;
import java.util.HashMap;

public class ShareUtils {

    public static void shareExam(final Context context , String courseName,String score, String path) {

        // Course name, score and download link fill the share_exam format; the reward is tracked
        // under TYPE_EXAM.
        String content = context.getResources().getString(R.string.share_exam, courseName, score, Consts.DOWNLOAD_URL);

        share(context, content, Consts.TYPE_EXAM, path);
    }

    public static void shareKnow(final Context context , String title, String path) {

        String content = context.getResources().getString(R.string.share_video, title, Consts.DOWNLOAD_URL);

        share(context, content, Consts.TYPE_VIDEO, path);
    }

    public static void share(final Context context, String content, int type, String path) {
        // The SDK is initialised on every call before the panel is built.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(context.getResources().getString(R.string.app_name));
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(Consts.DOWNLOAD_URL);
        oks.setText(content);
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        if (path != null) {
            // The image is attached only when a path is given.
            oks.setImagePath(path);
        }
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(Consts.DOWNLOAD_URL);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(context.getResources().getString(R.string.share_comment));
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getResources().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(Consts.DOWNLOAD_URL);
        // Only onComplete leads to a reward; errors and cancels change nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                //分享成功后加奖励
                processResult(context, type);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Example: first share today stores count 1 with ADD1; the next shares today find counts 1 to
     * 5 and store 2 to 6 with ADD2; a share that finds 6 adds nothing; a new day starts over at 1.
     */
    private static void processResult(final Context context, int type) {

        final SPUtils instance = SPUtils.getInstance(context);
        //加金币,判断今日是否已经分享过
        String date = instance.getLastShareDate(type);
        String now = StringUtils.formatDate(new Date().getTime());

        // now is never null, so a missing date (no earlier reward) takes the else branch.
        if (now.equals(date)) {

            int count = instance.getShareCount(type);
            //分享了6次之后，不再加金币
            if (count < 6) {
                updateUserPrice(now, type, instance, count + 1, Consts.ADD2);
            }
        } else {
            updateUserPrice(now, type, instance, 1, Consts.ADD1);
        }
    }

    /**
     * True when no exam share has been rewarded today for the current user id, which includes the
     * case where the reward save failed.
     */
    public static boolean isfirst(final Context context) {

        final SPUtils instance = SPUtils.getInstance(context);
        String date = instance.getLastShareDate(Consts.TYPE_EXAM);
        String now = StringUtils.formatDate(new Date().getTime());
        return !now.equals(date);
    }

    public static boolean isFirstVideo(final Context context) {

        final SPUtils instance = SPUtils.getInstance(context);
        String date = instance.getLastShareDate(Consts.TYPE_VIDEO);
        String now = StringUtils.formatDate(new Date().getTime());
        return !now.equals(date);
    }

    private static void updateUserPrice(final String now, final int type,
                                        final SPUtils instance, final int count, final double score) {

        //更新用户
        if (User.getCurrentUser() != null) {

            final User currentUser = User.getCurrentUser();

            //增加金币
            currentUser.setPrice(currentUser.getPrice() + score);

            currentUser.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {

                        //保存次数
                        instance.setLastShareDate(now, type);
                        instance.setShareCount(count, type);
                        MyLog.d("add user price success:{}", currentUser.getUsername());

                    } else {
                        MyLog.d("add user price fail:{},{}", currentUser.getUsername(), e);
                    }
                }
            });
        }
    }
}
