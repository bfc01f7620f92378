/*
 * Robolectric tests for the material-question screen, where one seeded NewSubject holds shared
 * text plus pointers to its NewSubjectItem parts. The first fragment shows every part with its own
 * submit button. The first test answers two choice parts and follows the answer sheet's cell
 * colour and result code; the second fills a journal-entry part line by line, then a fill-in part.
 * Both read results from each part's isright text and from RecordDBController's per-kemu answer
 * records, idling the main looper after each click so posted updates land.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityForMulitTest {

    @Test
    public void materialQuestionAnsweredOnItsSheet() throws Exception {
        // kemu "0" matches the kemu extra on the intent below, and the item array points at the
        // two parts seeded next.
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
        View page = exam.getSupportFragmentManager().getFragments().get(0).getView();
        ArrayList<View> items = new ArrayList<View>();
        // Each part has its own 提交 button, so collecting views with that text gives one entry per
        // part: items.get(0) belongs to n1 and items.get(1) to n2.
        page.findViewsWithText(items, "提交", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, items.size());
        ((ViewGroup) page.findViewById(R.id.subject_optionview)).getChildAt(0).performClick();
        items.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("答对了", ((TextView) page.findViewById(R.id.isright)).getText().toString());
        // The submitted first part is stored as the first record for kemu 0, holding answer A.
        assertEquals("A", RecordDBController.getInstance(exam).queryNewAnswerByKemu("0").get(0).getAnswer());

        // The right-hand title image starts DatikaActivityForMulit, which is built here from that
        // intent.
        exam.onRightImageClick();
        DatikaActivityForMulit sheet = Robolectric.buildActivity(DatikaActivityForMulit.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) sheet.findViewById(R.id.datika_gv);
        shadowOf(getMainLooper()).idle();
        TextView cell = (TextView) grid.getChildAt(0).findViewById(R.id.item_datika_tv);
        assertEquals("1", cell.getText().toString());
        // With only the first part answered, the material's single cell, labelled 1, is still
        // white.
        assertEquals(Color.WHITE, ((ColorDrawable) cell.getBackground()).getColor());

        // The parent of the second submit button holds that part's options and isright view, so
        // these lookups stay inside part n2.
        View second = (View) items.get(1).getParent();
        ((ViewGroup) second.findViewById(R.id.subject_optionview)).getChildAt(0).performClick();
        items.get(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("答错了", ((TextView) second.findViewById(R.id.isright)).getText().toString());
        // Setting the same adapter again makes the grid rebuild its cells, so cell 0 reflects the
        // answers given since the sheet was built and shows the green colour.
        grid.setAdapter(grid.getAdapter());
        shadowOf(getMainLooper()).idle();
        cell = (TextView) grid.getChildAt(0).findViewById(R.id.item_datika_tv);
        assertEquals(Color.parseColor("#02ab71"), ((ColorDrawable) cell.getBackground()).getColor());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping a cell sets result code 2 on the sheet.
        assertEquals(2, shadowOf(sheet).getResultCode());
    }

    @Test
    public void journalEntryAndFillInParts() throws Exception {
        Cloud.seed("NewSubject", "[{\"objectId\":\"m1\",\"kemu\":\"0\",\"cailiao\":\"以银行存款100元购入原材料\",\"item\":["
                + "{\"__type\":\"Pointer\",\"className\":\"NewSubjectItem\",\"objectId\":\"f1\"},"
                + "{\"__type\":\"Pointer\",\"className\":\"NewSubjectItem\",\"objectId\":\"t1\"}]}]");
        // The journal part's answer holds two entries split by @, each direction|account|amount,
        // and they match the two lines added below.
        Cloud.seed("NewSubjectItem", "[{\"objectId\":\"f1\",\"type\":\"1\",\"indexes\":\"1\",\"title\":\"编制会计分录\",\"fenlu\":\"原材料|银行存款\","
                + "\"answer\":\"借|原材料|100@贷|银行存款|100\",\"jiexi\":\"资产一增一减\"},"
                + "{\"objectId\":\"t1\",\"type\":\"2\",\"indexes\":\"2\",\"title\":\"原材料增加多少元\",\"answer\":\"100\",\"jiexi\":\"见分录\"}]");
        final ExamDetailActivityForMulit exam = Robolectric.buildActivity(ExamDetailActivityForMulit.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivityForMulit.class).putExtra("kemu", "0")).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.pager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        shadowOf(getMainLooper()).idle();
        View page = exam.getSupportFragmentManager().getFragments().get(0).getView();
        TextView account = (TextView) page.findViewById(R.id.tv_fenlu);
        EditText amount = (EditText) page.findViewById(R.id.et_num);
        // The first line leaves tv_jiedai as it starts and takes 原材料 with 100; ll_add is clicked
        // once per line after its fields are filled.
        account.setText("原材料");
        amount.setText("100");
        page.findViewById(R.id.ll_add).performClick();
        shadowOf(getMainLooper()).idle();
        ((TextView) page.findViewById(R.id.tv_jiedai)).setText("贷");
        // The second line sets tv_jiedai to 贷 before entering 银行存款 with 100, matching the answer's
        // second entry.
        account.setText("银行存款");
        amount.setText("100");
        page.findViewById(R.id.ll_add).performClick();
        shadowOf(getMainLooper()).idle();
        ArrayList<View> commits = new ArrayList<View>();
        page.findViewsWithText(commits, "提交", View.FIND_VIEWS_WITH_TEXT);
        commits.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("答对了", ((TextView) page.findViewById(R.id.isright)).getText().toString());

        // The fill-in part's container is the parent of the second submit button, and it holds
        // that part's et_answer and isright views.
        View fillIn = (View) commits.get(1).getParent();
        // Submitting with an empty answer shows the 请输入内容 toast; the record count checked at the
        // end shows this attempt stores nothing.
        commits.get(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) fillIn.findViewById(R.id.et_answer)).setText("90");
        commits.get(1).performClick();
        shadowOf(getMainLooper()).idle();
        // 90 differs from the seeded answer 100, so the part is marked wrong yet still recorded,
        // giving two records: one for the journal part and one for this part.
        assertEquals("答错了", ((TextView) fillIn.findViewById(R.id.isright)).getText().toString());
        assertEquals(2, RecordDBController.getInstance(exam).queryNewAnswerByKemu("0").size());
    }
}
