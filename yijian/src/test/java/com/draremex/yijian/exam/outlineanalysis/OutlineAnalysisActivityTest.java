/*
 * Covers the outline video screen reached from a question's knowledge points. One test answers
 * wrongly and opens the video for the tapped knowledge point. It plays past the mobile-network
 * notice to the end and reports the video as understood. The other test seeds an outline with two
 * video segments and checks that the chosen segment survives the screen being stopped and
 * restarted.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.exam.bean.ExamLib;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import io.vov.vitamio.widget.VideoView;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OutlineAnalysisActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void videoExplanationEndsWithTheUnderstoodQuestion() throws Exception {
        signIn();
        // The setMonet flag is switched on before the practice opens, and the video flow below
        // runs with it set.
        SpUtil.getInstance().setMonet(true);
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> text(detail, "核算与监督") != null);
        // A wrong answer shows the analysis together with the knowledge-point grid used next.
        answer(detail, "评价与分析");
        // Tapping the section's knowledge point opens its outline video.
        tap(page(detail).findViewById(R.id.gv_kaodian), "会计的概念与目标");
        Activity video = next(detail);
        // Shows the one-minute video's total length and its remaining time, which is -01:00 at the
        // start.
        Wait.until(() -> text(video, "共1分钟") != null);
        assertNotNull(text(video, "-01:00"));

        video.findViewById(R.id.iv_outline_analysis_video_play).performClick();
        settle(2);
        // Playback waits behind a mobile-network notice until that notice is tapped.
        tap(video, "正在使用移动网络，点击继续播放");
        settle(10);
        assertTrue(((VideoView) video.findViewById(R.id.videoView)).isPlaying());
        ((VideoView) video.findViewById(R.id.videoView)).seekTo(60000);
        // Seeking to 60000 ms, the full minute, brings playback to its end after the loop settles.
        settle(20);
        // At the end, the screen asks whether the video was understood.
        assertNotNull(text(video, "这个视频看懂了吗？"));
        tap(video, "看懂了");
        File comments = new File(server.data, "video_comments.json");
        Wait.until(comments::exists);
        String row = new String(Files.readAllBytes(comments.toPath()), "UTF-8");
        // The understood answer is stored against question 1 with type 2, and the screen then
        // closes.
        assertTrue(row, row.contains("\"examQuestionId\":1,\"understood\":true,\"type\":2"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void chosenVideoStaysWhenTheScreenComesBack() throws Exception {
        // One video split into two time points, 0–60 and 60–120 seconds, which gives the pager two
        // pages.
        server.seed("outline_videos", "[{\"outlineId\":140111,\"videoVo\":{\"videoId\":1,\"videoName\":\"会计的概念与目标\",\"videoUrl\":\"\",\"duration\":600,\"canPlay\":true},"
                + "\"outlineVideoTimePointVos\":[{\"outlineVideoId\":1,\"startTime\":0,\"endTime\":60},{\"outlineVideoId\":2,\"startTime\":60,\"endTime\":120}]}]");
        signIn();
        ExamLib.OutlineVosEntity entity = new ExamLib.OutlineVosEntity();
        entity.outlineId = 140111;
        entity.outlineName = "会计的概念与目标";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutlineAnalysisActivity.class).putExtra("OUTLINE_ENTITY", entity);
        ActivityController<OutlineAnalysisActivity> controller = Robolectric.buildActivity(OutlineAnalysisActivity.class, intent).setup();
        Activity video = controller.get();
        TextView total = video.findViewById(R.id.tv_outline_analysis_video_total);
        Wait.until(() -> "/2".equals(total.getText().toString()));
        ((ViewPager) video.findViewById(R.id.vp_outline_analysis_content)).setCurrentItem(1);

        // Runs the activity through stop and restart to check that the chosen page is kept.
        controller.pause().stop().restart().start().resume();
        settle(10);
        assertEquals(1, ((ViewPager) video.findViewById(R.id.vp_outline_analysis_content)).getCurrentItem());
        // The position label is one-based, so page index 1 shows 2.
        assertEquals("2", ((TextView) video.findViewById(R.id.tv_outline_analysis_video_position)).getText().toString());
        assertEquals("/2", total.getText().toString());
    }
}
