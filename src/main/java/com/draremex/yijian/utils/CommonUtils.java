/*
 * Static helpers shared across the app: date-gap arithmetic that drives displayed counts, click
 * and exit-press throttling kept in static timestamps, and package version lookup. It also hides
 * the soft keyboard and looks up app security values in the Common maps chosen by the PRODUCT
 * constant. calcStuNum and chatStuNum both rely on dateDistance, which measures the first date
 * minus the second in a chosen unit.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.video.bean.GetRecentLiveResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class CommonUtils {

  /**
   * 防止快速点击
   */
  private static long lastClickTime = 0;
  /**
   * 时间单位 天
   */
  public static final long UNIT_DAY_TIME = 1000 * 60 * 60 * 24;
  /**
   * 时间单位 小时
   */
  public static final long UNIT_HOUR_TIME = 1000 * 60 * 60;
  /**
   * 时间单位 分钟
   */
  public static final long UNIT_MINUS_TIME = 1000 * 60;
  /**
   * 时间单位 秒
   */
  public static final long UNIT_SECOND_TIME = 1000;

  /**
   * 时间单位 天
   */
  public static final String UNIT_DAY_NAME = "天";
  /**
   * 时间单位 小时
   */
  public static final String UNIT_HOUR_NAME = "小时";
  /**
   * 时间单位 分钟
   */
  public static final String UNIT_MINUS_NAME = "分钟";
  /**
   * 时间单位 秒
   */
  public static final String UNIT_SECOND_NAME = "秒";

  /**
   * 当前构建所对应的产品
   */
  private static final String PRODUCT = "KouDai";


  /**
   * 根据选择的分类选择背景图片
   */
  public static String choosePicForSelectCategiry (String categiry) {

    // Maps each of six category names to a two-letter code. Any other name returns an empty
    // string, and a null name throws NullPointerException from the string switch.
    String letter = "";
    switch (categiry) {
      case "建筑实务":
        letter = "jz";
        break;

      case "机电实务":
        letter = "jd";

        break;
      case "公路实务":
        letter = "gl";

        break;
      case "市政实务":
        letter = "sz";

        break;
      case "通信实务":
        letter = "tx";

        break;
      case "水利实务":
        letter = "sl";
        break;
    }
    return letter;
  }

  /**
   * 计算学生人数
   */
  public static int calcStuNum(Context context, int num) {

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();
    Date date2 = new Date();
    try {
      // If the stored date fails to parse, date keeps its value of now, so the gap is 0 and num
      // comes back unchanged.
      date = simpleDateFormat.parse(SpUtil.getInstance(context).getCategoryMasterOriginDate());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int gap = CommonUtils.dateDistance(date2, date, Calendar.DAY_OF_MONTH);

    // Grows by 3 per day since the origin date: 10 days later with num 100 gives 130.
    return gap * 3 + num;
  }

  public static int chatStuNum(int num){
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();
    Date date2= new Date();
    try {
      // Measured from a fixed date literal, adding 77 per day, so 2 days after it with num 5 gives
      // 159.
      date = simpleDateFormat.parse("2016-11-11");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int gap = CommonUtils.dateDistance(date2, date, Calendar.DAY_OF_MONTH);

    return gap * 77 + num;
  }


  /**
   * 获取两个时间的间隔
   *
   * @param c1   时间对象1
   * @param c2   时间对象2
   * @param type {@link Calendar#DAY_OF_MONTH } {@link Calendar#HOUR_OF_DAY }
   *             {@link Calendar#MINUTE} {@link Calendar#SECOND}
   */
  public static int dateDistance(Date c1, Date c2, int type) {
    if (c1 == null || c2 == null) {
      throw new IllegalArgumentException("参数值错误");
    }

    Calendar calendar2 = Calendar.getInstance();
    // calendar2 holds c1 and calendar1 holds c2, so the result is c1 minus c2, positive when c1 is
    // later.
    calendar2.setTime(c1);

    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTime(c2);

    long timeInMillis1 = 0;
    long timeInMillis2 = 0;
    long timeUnit = 0;
    switch (type) {
      case Calendar.DAY_OF_MONTH:
        timeUnit = UNIT_DAY_TIME;
        // Only the hour is cleared for days, so minutes and seconds still count and rounding
        // decides: day 5 10:30 minus day 3 08:00 becomes 2 days 30 minutes, which rounds to 2.
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);

        break;
      case Calendar.HOUR_OF_DAY:
        timeUnit = UNIT_HOUR_TIME;
        // Hours drop minutes and seconds first, so 10:45 minus 08:10 becomes 10:00 minus 08:00,
        // giving 2.
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MINUTE, 0);
        break;
      case Calendar.MINUTE:
        timeUnit = UNIT_MINUS_TIME;
        calendar1.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.SECOND, 0);
        break;
      case Calendar.SECOND:
        timeUnit = UNIT_SECOND_TIME;
        break;
      default:
        throw new IllegalArgumentException("type = " + type + " no support !!!!");
    }
    timeInMillis1 = calendar2.getTimeInMillis();
    timeInMillis2 = calendar1.getTimeInMillis();

    BigDecimal b1 = BigDecimal.valueOf(timeInMillis1 - timeInMillis2);
    BigDecimal b2 = BigDecimal.valueOf(timeUnit);
    // The difference has scale 0, so the division yields a whole number rounded HALF_UP, which
    // intValue then narrows.
    BigDecimal divide = b1.divide(b2, RoundingMode.HALF_UP);
    return divide.intValue();
  }

  public static boolean clickEnable() {
    boolean flag = false;
    long curClickTime = System.currentTimeMillis();
    // Accepts a click only when more than 1000 ms have passed since the last accepted one.
    // Rejected clicks do not move lastClickTime, so rapid tapping cannot extend the lockout.
    if ((curClickTime - lastClickTime) > 1000) {
      flag = true;
      lastClickTime = curClickTime;
    }
    return flag;
  }

  private static long exitTime=0;
  //退出App
  public static boolean exit(Context context) {
    // The first press shows the exit toast and returns false, and a second press within 2000 ms
    // returns true. exitTime is not reset on true.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      VdsAgent.showToast(Toast.makeText(context, context.getString(R.string.exit_alert), Toast.LENGTH_SHORT));
      exitTime = System.currentTimeMillis();
      return false;
    } else {
      return true;
    }
  }


  public static String getVersionName(Context context) {
    PackageManager manager = context.getPackageManager();
    PackageInfo info = null;
    // Stays the text "null" when the package lookup fails.
    String verName = "null";
    try {
      info = manager.getPackageInfo(context.getPackageName(), 0);
      verName = info.versionName;

      // Keeps only the part before the first '-', so "2.3.1-beta" becomes "2.3.1".
      if(verName.contains("-")){
        verName = verName.substring(0,verName.indexOf("-"));
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return verName;
  }

  public static int getVersionCode(Context context) {
    PackageManager manager = context.getPackageManager();
    PackageInfo info = null;
    // Returns 0 if the package lookup fails.
    int verCode = 0;
    try {
      info = manager.getPackageInfo(context.getPackageName(), 0);
      verCode = info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return verCode;
  }


  public static String getToken(Context context){
      com.draremex.yijian.utils.SpUtil sp = com.draremex.yijian.utils.SpUtil.getInstance(context);
      return sp.getString("token");
  }

  public static void hideSoftInput(Context context){
    //影藏软键盘
    InputMethodManager manager = ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE));
    // Toggles only while the input method manager reports active, passing HIDE_NOT_ALWAYS as the
    // hide flag.
    if (manager.isActive())
      manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }


  public static long calcAppointmentCount(GetRecentLiveResponse.LiveTeacherVo liveTeacherVo, long systemTime, boolean isAppointment){
    long plantOrder;
    int second = 7200;
    long Diff = 0;
    // Diff is the milliseconds left until the live start, or 0 once it has started.
    if(liveTeacherVo.live.liveStartTime > systemTime){
      Diff = liveTeacherVo.live.liveStartTime - systemTime;
    }

    // Subtracts the whole minutes remaining from 7200 and integer-divides by 10. At 60 minutes
    // before the start this gives (7200 - 60) / 10 = 714, and after the start the value stays at
    // 720.
    long realSecond = second - (Diff / 1000 / 60);
    double divisor = 10;
    realSecond = realSecond / (int)divisor;
    // With more than 7209 minutes remaining the value is negative and the count is 0. From 7200 to
    // 7209 minutes it truncates to 0, which also yields 0.
    if (realSecond < 0) {
      plantOrder = 0;
    } else {
      Random ra = new Random();
      long num = liveTeacherVo.live.liveStartTime;
      // For a non-negative start time, c is 7 to 12 and rand is 0.7 to 1.2, fixed per start time.
      // With rand 0.7 and 714 the count is about 0.7 * 714^1.2 ≈ 1860 after truncation, or 372
      // when isAppointment is true.
      int c = (int) (num % 6) + 7;
      float rand = (float) (c * 0.1);
      plantOrder = (long) (rand * Math.pow(realSecond, 1.2));
      if(isAppointment){
          plantOrder /= 5;
      }
    }
    return plantOrder;
  }

  public static String getAppSecurityValue(String key){

      String  appSecurity = "";
      // PRODUCT is a constant, so only one case is ever taken; appSecurity stays empty if it
      // matches none.
      switch(PRODUCT){
          case "JianZao":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapJianZao.get(key);
              break;
          case "SiFa":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapSiFa.get(key);
              break;
          case "YaoShi":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapYaoShi.get(key);
              break;

          case "YiXiao":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapYiXiao.get(key);
              break;
          case "YiShi":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapYiShi.get(key);
              break;
          case "KouDai":
              appSecurity = com.draremex.yijian.common.Common.AppSecurityMapKouDai.get(key);
              break;
      }
      return appSecurity;
  }

  public static String getAppSecurityKey(){
      String  appSecurity = "";
      // Returns the first key in the selected map's iteration order, or an empty string when that
      // map is empty. Which key comes first depends on the map's implementation.
      switch(PRODUCT){
          case "JianZao":
              Iterator<Map.Entry<String, String>> iteratorJz = Common.AppSecurityMapJianZao.entrySet().iterator();
              if(iteratorJz.hasNext()){
                  appSecurity = iteratorJz.next().getKey();
              }
              break;
          case "SiFa":
              Iterator<Map.Entry<String, String>> iteratorSf = Common.AppSecurityMapSiFa.entrySet().iterator();
              if(iteratorSf.hasNext()){
                  appSecurity = iteratorSf.next().getKey();
              }
              break;
          case "YaoShi":
              Iterator<Map.Entry<String, String>> iteratorYs = Common.AppSecurityMapYaoShi.entrySet().iterator();
              if(iteratorYs.hasNext()){
                  appSecurity = iteratorYs.next().getKey();
              }
              break;

          case "YiXiao":
              Iterator<Map.Entry<String, String>> iteratorYx = Common.AppSecurityMapYiXiao.entrySet().iterator();
              if(iteratorYx.hasNext()){
                  appSecurity = iteratorYx.next().getKey();
              }
              break;
          case "YiShi":
              Iterator<Map.Entry<String, String>> iteratorYr = Common.AppSecurityMapYiShi.entrySet().iterator();
              if(iteratorYr.hasNext()){
                  appSecurity = iteratorYr.next().getKey();
              }
              break;
          case "KouDai":
              Iterator<Map.Entry<String, String>> iteratorKd = Common.AppSecurityMapKouDai.entrySet().iterator();
              if(iteratorKd.hasNext()){
                  appSecurity = iteratorKd.next().getKey();
              }
              break;
      }
      return appSecurity;
  }
}
