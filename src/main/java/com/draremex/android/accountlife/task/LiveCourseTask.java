/*
 * Gives each queued HavedLiveCourse a display type from the course's start and end times and its
 * live schedule. An ended course gets -1 and a course not yet started gets -2. For a course in
 * progress, today's and tomorrow's LiveSubject entries are fetched from the AVOS cloud, and
 * today's first session sets the type to 1, 0, 2 or -1. Each handled item is marked as queried,
 * and the task then recurses to the next course.
 */
package com.draremex.android.accountlife.task;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveCourseTask extends QueueTaskAbstract<HavedLiveCourse> {

    /**
     * Hold the last schedules fetched for today and tomorrow. Each in-progress course overwrites
     * them, and they are read only within that same call.
     */
    List<LiveSubject> liveSubjects1 = new ArrayList<LiveSubject>();
    List<LiveSubject> liveSubjects2 = new ArrayList<LiveSubject>();

    @Override
    protected void processTask(HavedLiveCourse pop) {
        super.processTask(pop);
        try {
            if (pop != null) {
                long startDate = TimeUtils.getDateFormString(pop.getLivecourseid().getCourse_start()).getTime();
                long endDate = TimeUtils.getDateFormString(pop.getLivecourseid().getCourse_end()).getTime();
                long nowDate = new Date().getTime();
                //上完课区间
                if (endDate < nowDate) {
                    pop.setType(-1);
                } else {
                    //还没开始
                    if(startDate > nowDate){
                        pop.setType(-2);
                    } else{
                        //请求课表
                        //1.当天的没有讲完
                        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
                        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse",pop.getLivecourseid().getObjectId()));
                        query.whereEqualTo("data", TimeUtils.getFormatDateNoTime(new Date()));
                        liveSubjects1 = query.find();
                        //下一天的课表
                        long temp_time = new Date().getTime() / 1000 + 86400L;
                        Date mt = new Date();
                        mt.setTime(temp_time * 1000);
                        AVQuery<LiveSubject> query2 = LiveSubject.getQuery(LiveSubject.class);
                        query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        query2.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse",pop.getLivecourseid().getObjectId()));
                        query2.whereEqualTo("data", TimeUtils.getFormatDateNoTime(mt));
                        liveSubjects2 = query2.find();
                        // If today has no session, tomorrow's schedule alone decides: a non-empty
                        // schedule gives 2, and an empty one leaves the type unchanged.
                        if (liveSubjects1.size() > 0) {
                            //有课
                            LiveSubject s = liveSubjects1.get(0);
                            String time = s.getTime();
                            //显示倒计时
                            String[] args = time.split("-");
                            // A time such as 09:00-10:30 splits into two parts, and each part
                            // becomes the date, a space, the time and ":00". Any other shape
                            // leaves the type unchanged.
                            if(args.length == 2){
                                String s_startdate = s.getDate()+" "+args[0]+":00";
                                String s_enddate = s.getDate()+" "+args[1]+":00";
                                long starttime = TimeUtils.getTimeFormString(s_startdate).getTime();
                                long endtime = TimeUtils.getTimeFormString(s_enddate).getTime();
                                long now = new Date().getTime();
                                // Example with a session from 14:00 to 15:30. At 13:00 the start
                                // is 3600000 ms away, beyond the 1800000 ms (30 minute) limit, so
                                // the type is 1. At 13:45 it is 900000 ms away, so the type is 0.
                                // The type stays 0 until an hour after the end. After that, the
                                // type is 2 if tomorrow has a session, else -1.
                                if(starttime - now > 1800000L){
                                    //1.开课前: 30分钟前
                                    pop.setType(1);
                                } else if (starttime - now > 0 && starttime - now < 1800000L){
                                    //2.开课前: 30分钟内
                                    pop.setType(0);
                                } else if (starttime - now <= 0 && now - endtime < 3600000L){
                                    //3.开课中
                                    pop.setType(0);
                                } else if (liveSubjects2.size() > 0){
                                    //4.当天上完课后,下一天开课
                                    pop.setType(2);
                                } else {
                                    //5.当天上完课后
                                    pop.setType(-1);
                                }
                            }
                        } else if (liveSubjects2.size() > 0){
                            //4.当天上完课后,下一天开课
                            pop.setType(2);
                        }
                    }
                }

                // Reached by every non-null item whatever the branch, but skipped when a query
                // throws.
                pop.setQuery(true);
            }
        } catch (AVException e) {
            e.printStackTrace();
        }
        // This call is after the try/catch, so an AVException still moves on to the next task.
        if (pop != null) {
            processTask(getNextTask());
        }
    }


}
