/*
 * Implements the model side of IMeContract. It loads per-category user statistics from the API and
 * computes a countdown in days to a yearly exam date. getUserStatistics runs the request on the io
 * scheduler and handles results on the main thread. On success it stores the server's current date
 * through SpUtil before passing the response on. The countdown method makes no network call: it
 * picks dates by category id and returns the day count as a padded string.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeModel implements IMeContract.Model {

    @Override
    public void getUserStatistics(long categoryId, Callback<GetUserStatisResponse> callback) {
        ApiService.createApiService4().getUserStatis(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetUserStatisResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport error produces this same fixed message, whatever the
                        // exception was.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onSuccess(GetUserStatisResponse getUserStatisResponse) {
                        // s == 1 marks success. Any other value sends the server's message m to
                        // onFailure.
                        if (getUserStatisResponse.s == 1) {
                            // This runs before callback.onSuccess, so anything the callback does
                            // already sees the stored value.
                            SpUtil.getInstance().
                                    saveServerTimeOffSet(getUserStatisResponse.currServerDate);
                            callback.onSuccess(getUserStatisResponse);
                        } else {
                            callback.onFailure(getUserStatisResponse.m);
                        }
                    }
                });
    }

    // Days until the next exam date, zero-padded to at least three digits
    @Override
    public String getExaminationCountDownDayByBuildType(int categoryId) {
        // All dates use the current calendar year. startTime is the same exam date one year later.
        Calendar cal = Calendar.getInstance();
        // Parsing uses the default time zone, so each boundary is a local midnight.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String kaiKaoIntervalStr = "", heGeIntervalStr = "", startTime = "";
        // The switch value is the literal "KouDai", which matches neither named case, so the dates
        // always come from categoryId.
        switch ("KouDai") {
            case "SiFa":
                kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/9/22 00:00:00";
                heGeIntervalStr = cal.get(Calendar.YEAR) + "/9/23 00:00:00";
                startTime = (cal.get(Calendar.YEAR) + 1) + "/9/22 00:00:00";
                break;
            case "YaoShi":
                kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/9/14 00:00:00";
                heGeIntervalStr = cal.get(Calendar.YEAR) + "/9/15 00:00:00";
                startTime = (cal.get(Calendar.YEAR) + 1) + "/9/14 00:00:00";
                break;
            default:
                // Category 9 and any unlisted category both use 15 to 16 September. Category 16
                // uses 20 to 21 May, and 100175 uses 11 to 12 November.
                switch (categoryId) {
                    case 9:
                        kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/9/15 00:00:00";
                        heGeIntervalStr = cal.get(Calendar.YEAR) + "/9/16 00:00:00";
                        startTime = (cal.get(Calendar.YEAR) + 1) + "/9/15 00:00:00";
                        break;
                    case 16:
                        kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/5/20 00:00:00";
                        heGeIntervalStr = cal.get(Calendar.YEAR) + "/5/21 00:00:00";
                        startTime = (cal.get(Calendar.YEAR) + 1) + "/5/20 00:00:00";
                        break;
                    case 100175:
                        kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/11/11 00:00:00";
                        heGeIntervalStr = cal.get(Calendar.YEAR) + "/11/12 00:00:00";
                        startTime = (cal.get(Calendar.YEAR) + 1) + "/11/11 00:00:00";
                        break;
                    default:
                        kaiKaoIntervalStr = cal.get(Calendar.YEAR) + "/9/15 00:00:00";
                        heGeIntervalStr = cal.get(Calendar.YEAR) + "/9/16 00:00:00";
                        startTime = (cal.get(Calendar.YEAR) + 1) + "/9/15 00:00:00";
                }
                break;
        }
        int diffDay = 0;
        try {
            long kaiKaoInterval = f.parse(kaiKaoIntervalStr).getTime();
            long heGeInterval = f.parse(heGeIntervalStr).getTime();
            long startTimeInterval = f.parse(startTime).getTime();
            long nowTime = System.currentTimeMillis();
            // From the exam date's midnight up to and including the following midnight
            // (heGeInterval), the count is 0.
            if (nowTime >= kaiKaoInterval) {
                if (nowTime >= kaiKaoInterval && nowTime <= heGeInterval) {
                    diffDay = 0;
                } else if (nowTime > heGeInterval) {
                    // After that it counts whole days to next year's date, rounding up: 100.5
                    // days left gives 101.
                    diffDay = (int) ((startTimeInterval - nowTime + 24 * 60 * 60 * 1000L - 1) / (24 * 60 * 60 * 1000L));
                }
            } else {
                // Before the exam date, the remaining time is rounded up to whole days. With 2.25
                // days left, 2.25 days truncates to 2, the remainder is non-zero, and the result
                // is 3. With exactly 2 days left, the result stays 2.
                long timeInterval = kaiKaoInterval - nowTime;
                diffDay = (int) (timeInterval / (24 * 60 * 60 * 1000L));
                if (timeInterval % (24 * 60 * 60 * 1000L) != 0) {
                    diffDay++;
                }
            }
        } catch (ParseException e) {
            // On a parse error diffDay stays 0, so the method returns "000".
            e.printStackTrace();
        }
        StringBuffer result = new StringBuffer();
        // Pads the count to three digits: 7 gives "007", 42 gives "042", and 365 stays "365".
        if (diffDay < 10) {
            result.append("00").append(diffDay);
        } else if (diffDay >= 10 && diffDay < 100) {
            result.append("0").append(diffDay);
        } else if (diffDay >= 100) {
            result.append(diffDay);
        }
        return result.toString();
    }
}
