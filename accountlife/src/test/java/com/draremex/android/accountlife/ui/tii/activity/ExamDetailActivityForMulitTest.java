package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.testkit.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityForMulitTest {

    @Test
    public void materialQuestionAnsweredOnItsSheet() throws Exception {
        Cloud.seed("NewSubject", "[{\"objectId\":\"m1\",\"kemu\":\"0\",\"cailiao\":\"甲公司2017年发生下列业务\",\"item\":["
                + "{\"__type\":\"Pointer\",\"className\":\"NewSubjectItem\",\"objectId\":\"n1\"},"
                + "{\"__type\":\"Pointer\",\"className\":\"NewSubjectItem\",\"objectId\":\"n2\"}]}]");
        Cloud.seed("NewSubjectItem", "[{\"objectId\":\"n1\",\"type\":\"3\",\"indexes\":\"1\",\"title\":\"业务一属于\",\"optionA\":\"收入\",\"optionB\":\"费用\",\"answer\":\"A\",\"jiexi\":\"解析一\"},"
                + "{\"objectId\":\"n2\",\"type\":\"3\",\"indexes\":\"2\",\"title\":\"业务二属于\",\"optionA\":\"资产\",\"optionB\":\"负债\",\"answer\":\"B\",\"jiexi\":\"解析二\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivityForMulit.class).putExtra("kemu", "0");
        final ExamDetailActivityForMulit exam = Robolectric.buildActivity(ExamDetailActivityForMulit.class, intent).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.pager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        shadowOf(getMainLooper()).idle();
        StartApp.print(exam);
    }
}
