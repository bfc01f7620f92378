/*
 * Records study activity for points. synIntegral wraps one record in a one-element JSON array,
 * sends it through ApiService, and reports the outcome as a string event on the default EventBus.
 * saveIntegralForLocal stores an IntegralRecord through LiteOrm. Question counts become points in
 * units of 15, and remainingTimeFormat renders seconds as hours and minutes.
 */
package com.draremex.yijian.utils;

import com.google.gson.Gson;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.bean.SynIntegralWrap;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 积分工具类
 *
 */
public class IntegralUtil {

    /**
     * Questions per point: 37 answered gives getIntegralCount 2 and getIntegralRemain 7.
     */
    private static final int EXAM_UNIT = 15;

    /**
     * The key is a fixed literal, so this always returns 5. The other cases map other keys to
     * their own numbers, and unknown keys map to 1.
     */
    public static int getIntegralType() {
        // 按当前产品确定积分类型
        String curProductKey = "KouDai";
        switch (curProductKey) {
            case "KouDai":
                return 5;
            case "SiFa":
                return 1;
            case "JianZao":
                return 2;
            case "YiShi":
                return 4;
            case "YiXiao":
                return 6;
            case "YaoShi":
                return 3;
            case "GuoDong":
                return 7;
            default:
                return 1;
        }
    }

    /**
     * 同步学习记录
     *
     * @param userId    用户id
     * @param type      类型（做题，看视频...）
     * @param subType   类型下面的子类型（做题（以练代考），做题（竞赛））
     * @param unitCount 单位次数
     * @param unfId     非收费id
     * @param date      时间
     */
    public static void synIntegral(final long userId
            , final int type
            , final int subType
            , final String unitCount
            , final long unfId
            , final String date
            , long curTime) {
        String json = getSynIntegralWrapJson(userId, type, subType, unitCount, unfId, date, curTime);
        // getSynIntegralWrapJson serializes a one-element list, which Gson never renders as null
        // or empty, so every call here reaches the server.
        if (json != null && !"".equals(json))
            synIntegralForServer(json);
    }

    private static void synIntegralForServer(String json) {
        ApiService.createNewApiService3()
                .synIntegralRecord(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IntegralInfo>() {
                    @Override
                    public void call(IntegralInfo integralInfo) {
                        // Only s == 1 counts as success. A null response, any other s, or an error
                        // all post SYN_INTEGRAL_FAIL, and every post happens on the main thread
                        // because of observeOn.
                        if (integralInfo != null && integralInfo.s == 1) {
                            EventBus.getDefault().post("SYN_INTEGRAL_SUCCESS");
                        } else {
                            EventBus.getDefault().post("SYN_INTEGRAL_FAIL");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post("SYN_INTEGRAL_FAIL");
                    }
                });
    }

    /**
     * 将单条学习记录包装成 JSON 数组
     */
    private static String getSynIntegralWrapJson(long userId
            , int type
            , int subType
            , String unitCount
            , long unfId
            , String date
            , long curTime) {
        // The record is sent as a one-element list, so the server receives a JSON array.
        List<SynIntegralWrap> wraps = new ArrayList<>();
        wraps.add(new SynIntegralWrap(userId, type, subType, unitCount, unfId, date, curTime));
        Gson gson = new Gson();
        return gson.toJson(wraps);
    }

    public static class Type {
        public static final int DO_VIDEO = 1;
        public static final int DO_LIVE = 2;
        public static final int DO_EXAM = 3;
        public static final int DO_SCORE = 4;
    }

    public static class SubType {
        public static final int DO_IN = 1;
        public static final int DO_OUT = 2;
    }

    /**
     * 保存积分记录到本地
     */
    public static void saveIntegralForLocal(LiteOrm db, int progress, long curTime, int type, long readTime, int subType, int userId) {
        String date = TimeUtils.getFormatDate3(curTime);
        IntegralRecord integralRecord = new IntegralRecord(progress, date, type, readTime, subType, userId);
        db.save(integralRecord);
    }

    /**
     * 获取做题数量(有多少积分)（以15道题为单位）
     */
    public static int getIntegralCount(int progress) {
        return progress / EXAM_UNIT;
    }

    /**
     * 获取做题余数（减去整数部分，剩余的余数）
     */
    public static int getIntegralRemain(int progress) {
        return progress % EXAM_UNIT;
    }

    /**
     * Questions still needed for the next point when given a remainder; for example, remain 7
     * gives 15 - 7 = 8.
     */
    public static int getIntegralTipCount(int progress) {
        return EXAM_UNIT - progress;
    }

    /**
     * 同步视频积分
     */
    public static void syncVideoIntegral(int moduleId, int progress) {
        // moduleId fills the userId of the server record and of the local record alike. The server
        // record's type is the product type with Type.DO_VIDEO as its subType. The local record
        // instead uses Type.DO_VIDEO as its type and SubType.DO_IN as its subType.
        final long userId = moduleId;
        final int type = getIntegralType();
        final int subType = Type.DO_VIDEO;
        final String unitCount = String.valueOf(progress);
        final long unfId = 0;
        final String date = "";
        long curTime = System.currentTimeMillis();
        IntegralUtil.synIntegral(userId, type, subType, unitCount, unfId, date, curTime);
        LiteOrm db = YiJianApplication.getDb();
        // readTime is progress * 60 * 25 = progress * 1500, so progress 2 stores 3000.
        saveIntegralForLocal(db, progress, System.currentTimeMillis(), Type.DO_VIDEO, progress * 60 * 25, SubType.DO_IN, moduleId);
    }

    /**
     * 转化成“X小时Y分钟”格式
     * @param time 秒数
     * @return
     */
    public static String remainingTimeFormat(long time) {
        // Hours are zero-padded to at least two digits, minutes come from what is left, and
        // leftover seconds are dropped. For 3725 s: hour "01", then 3725 - 1 * 3600 = 125, so min
        // "02", giving "01小时02分钟". Long.parseLong reads the padded hour string back to get the
        // seconds to subtract.
        String hour = "";
        String min = "";
        if (time / 3600 >= 10)
            hour = (time / 3600) + "";
        else
            hour = "0" + time / 3600;

        time = time - Long.parseLong(hour) * 3600;
        if (time / 60 >= 10)
            min = (time / 60) + "";
        else
            min = "0" + time / 60;

        return hour + "小时" + min + "分钟";
    }
}
