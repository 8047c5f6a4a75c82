/*
 * Exercises teacher browsing and booking against the test server. Tests start either from
 * MainActivity's teacher tab or from a TeacherDetailActivity built with detailIntent. They follow
 * the intents each screen starts (detail, TimeActivity slots, OrderPayActivity,
 * PaySuccessActivity) and check views, toasts and the server's coins, free courses and
 * reservations. The slot helpers are layered: openSlots opens the grid, day and dayWith choose a
 * day in the strip, pick clicks a cell, and slot, selected and starts read the result. Every click
 * helper idles the main looper, so the screen has handled the click before the next check.
 */
package com.weltafen.yyxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.order.OrderPayActivity;
import com.weltafen.yyxt.teacher.HorizontalListView;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.teacher.activity.TimeActivity;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.teacher.bean.TeacherTime;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.MyCourceActivity;
import com.weltafen.yyxt.user.activity.PaySuccessActivity;
import com.weltafen.yyxt.user.activity.RecomTeacherActivity;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.Grants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Teacher jobs: the teacher tab's list, the teacher detail, slots, free-trial and paid booking,
 * recommendations. On a tablet-sized screen, as the app is made for: the helpers tap a slot's grid
 * cell by its position, so every cell has to be on screen.
 */
@Config(qualifiers = "w1280dp-h800dp-land")
public class TeacherJobsTest extends AppTestCase {
    /**
     * The unfiltered teacher list in its expected order; filter and search results are checked
     * against subsets of it.
     */
    static final List<String> ALL = Arrays.asList("Emma Watson", "James Miller", "Sophia Lee", "Oliver Brown", "Mia Garcia", "Lucas Martin");

    @Test
    public void teacherTabListsFiltersSearchesAndResets() {
        MainActivity main = launchMain().get();
        tab(main, 1);
        waitFor(() -> ALL.equals(names(main)));
        // The first row shows the name, two tags and the booking button.
        assertTrue(texts(rows(main).getChildAt(0)).containsAll(Arrays.asList("Emma Watson", "口语", "商务英语", "预约")));
        // Each row's visible stars must equal the integer part of that teacher's score.
        for (int i = 0; i < rows(main).getChildCount(); i++) {
            assertEquals(adapter(rows(main)).getItem(i).getScore().intValue(), stars(rows(main).getChildAt(i)));
        }

        // The woman and job filters together leave Emma Watson and Mia Garcia.
        click(main, R.id.woman);
        click(main, R.id.job);
        click(main, R.id.shaixuan);
        waitFor(() -> Arrays.asList("Emma Watson", "Mia Garcia").equals(names(main)));

        // chongzhi clears the filters first. The date range then spans server day 1 to day 7 and
        // the time window 07:00 to 08:00, which leaves only Mia Garcia.
        click(main, R.id.chongzhi);
        LocalDate from = LocalDate.parse(serverDays().get(1));
        pickDate(main, R.id.startDate, from);
        pickDate(main, R.id.endDate, from.plusDays(6));
        pickTime(main, R.id.startTime, 7, 0);
        pickTime(main, R.id.endTime, 8, 0);
        // The chosen values are echoed in the filter fields as yyyy-MM-dd and HH:mm.
        assertEquals(Arrays.asList(from.toString(), from.plusDays(6).toString(), "07:00", "08:00"),
                Arrays.asList(text(main, R.id.startDate), text(main, R.id.endDate), text(main, R.id.startTime), text(main, R.id.endTime)));
        click(main, R.id.shaixuan);
        waitFor(() -> Arrays.asList("Mia Garcia").equals(names(main)));

        click(main, R.id.chongzhi);
        click(main, R.id.shaixuan);
        waitFor(() -> ALL.equals(names(main)));
        // Each filter puts a new list in main_container, so a single child shows the earlier list
        // was replaced rather than stacked.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_container)).getChildCount());

        ((EditText) main.findViewById(R.id.sv_search)).setText("sophia");
        // The search text is lower case and still matches Sophia Lee.
        click(main, R.id.sousuo);
        waitFor(() -> Arrays.asList("Sophia Lee").equals(names(main)));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_container)).getChildCount());

        // chouti toggles the filter panel shaixunbufen: the first click hides it and the second
        // shows it again.
        click(main, R.id.chouti);
        assertEquals(View.GONE, main.findViewById(R.id.shaixunbufen).getVisibility());
        click(main, R.id.chouti);
        assertEquals(View.VISIBLE, main.findViewById(R.id.shaixunbufen).getVisibility());
    }

    @Test
    public void filterWithEndDateBeforeStartDateIsRefused() {
        MainActivity main = launchMain().get();
        tab(main, 1);
        waitFor(() -> ALL.equals(names(main)));
        // Start date server day 3 and end date server day 1 make the range run backwards.
        pickDate(main, R.id.startDate, LocalDate.parse(serverDays().get(3)));
        pickDate(main, R.id.endDate, LocalDate.parse(serverDays().get(1)));
        // Clears earlier toasts, so the toast checked below is the one this filter produces.
        ShadowToast.reset();
        click(main, R.id.shaixuan);
        waitFor(() -> "读取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new ArrayList<String>(), names(main));
    }

    @Test
    public void teacherRowOpensDetailWhoseButtonOpensTheSlots() {
        signIn("13900050002");
        MainActivity main = launchMain().get();
        tab(main, 1);
        waitFor(() -> ALL.equals(names(main)));
        rows(main).getChildAt(0).performClick();
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A known comment in fl_comment signals that the detail has finished loading.
        waitFor(() -> texts(detail.findViewById(R.id.fl_comment)).contains("发音很标准，课堂气氛轻松。"));
        // The expected score is read from the server and shown as its integer followed by 分.
        String score = api("GET", "api/v1/teachers/1/detail", null, null).getAsJsonObject("data").get("score").getAsInt() + "分";
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Emma Watson", "女", score, "口语", "商务英语", "Lily")));

        click(detail, R.id.yuyue);
        Intent toTime = shadowOf(detail).getNextStartedActivity();
        assertEquals(TimeActivity.class.getName(), toTime.getComponent().getClassName());
        // The slots screen gets the id as an int and the prices, name and sex as strings; the
        // prices keep their decimal form, 30.0 and 150.0.
        assertEquals(1, toTime.getIntExtra("teacherId", 0));
        assertEquals(Arrays.asList("30.0", "150.0", "Emma Watson", "女"), Arrays.asList(toTime.getStringExtra("coin_price"),
                toTime.getStringExtra("price"), toTime.getStringExtra("nick"), toTime.getStringExtra("sex")));
    }

    @Test
    public void detailRefusesBadAndUnknownTeachersAndSendsSignedOutBookingToLogin() {
        // A non-numeric teacherId finishes the detail at once.
        assertTrue(Robolectric.buildActivity(TeacherDetailActivity.class, detailIntent("abc")).setup().get().isFinishing());
        // A numeric id with no teacher toasts 老师不存在 and leaves 预约 disabled.
        TeacherDetailActivity unknown = Robolectric.buildActivity(TeacherDetailActivity.class, detailIntent("99.0")).setup().get();
        waitFor(() -> ShadowToast.showedToast("老师不存在"));
        assertFalse(unknown.findViewById(R.id.yuyue).isEnabled());

        TeacherDetailActivity known = Robolectric.buildActivity(TeacherDetailActivity.class, detailIntent("2")).setup().get();
        waitFor(() -> known.findViewById(R.id.yuyue).isEnabled());
        assertEquals("James Miller", text(known, R.id.nick));
        // When signed out, 预约 toasts 请先登录 and starts LoginActivity instead of the slots screen.
        click(known, R.id.yuyue);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(known).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slotsShowTheWeekAndTheDaysFreeSlotsAndATrialUserPicksOne() {
        signIn("13900050003");
        launchMain();
        // A new account starts with one free course, which puts TimeActivity in trial mode.
        waitFor(() -> AccountHelper.getUser().getFree_course() == 1);
        TimeActivity time = openSlots("1.0");
        List<String> week = new ArrayList<>();
        // Each server day key is yyyy-MM-dd, and substring(8) keeps its day-of-month digits, which
        // the days strip shows.
        for (String d : serverDays()) week.add(d.substring(8));
        assertTrue(texts(time.findViewById(R.id.horizon_listview)).containsAll(week));
        // The grid's start times must match the server's free slots for that day, in the same
        // order.
        int day = dayWith(time, 2, 0);
        assertEquals(serverSlots(1, serverDays().get(day)), starts(time));
        assertTrue(texts(grid(time)).containsAll(Arrays.asList("30学币", "150人民币")));
        assertEquals("免费体验", text(time, R.id.submit));
        pick(time, 0);
        // Trial mode allows a single pick: picking slot 1 after slot 0 moves the selection,
        // leaving one pick with slot 0 cleared.
        pick(time, 1);
        assertEquals("已选择1节课程", text(time, R.id.courseNum));
        assertEquals(Arrays.asList(false, true), selected(time).subList(0, 2));
        // Picking the selected slot again clears it, and submitting with nothing picked is
        // refused.
        pick(time, 1);
        assertEquals("已选择0节课程", text(time, R.id.courseNum));
        click(time, R.id.submit);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingUserPicksSeveralAcrossDaysAndNothingPickedIsRefused() {
        User paying = signIn("13900050023");
        // With the trial used on teacher 6, teacher 1's slots open in paid mode, and submit reads
        // 立即支付.
        useTrial(paying);
        TimeActivity time = openSlots("1.0");
        assertEquals("立即支付", text(time, R.id.submit));
        click(time, R.id.submit);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        int day = dayWith(time, 2, 0);
        pick(time, 0);
        pick(time, 1);
        // Two picks on one day plus one on another day: picks persist across day switches, 3 in
        // all.
        dayWith(time, 1, day);
        pick(time, 0);
        assertEquals("已选择3节课程", text(time, R.id.courseNum));
        // Back on the first day, both earlier picks are still selected; un-picking one leaves the
        // 2 that go to OrderPayActivity.
        day(time, day);
        assertEquals(Arrays.asList(true, true), selected(time).subList(0, 2));
        pick(time, 1);
        assertEquals("已选择2节课程", text(time, R.id.courseNum));
        click(time, R.id.submit);
        Intent toPay = shadowOf(time).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(2, ((List<?>) toPay.getSerializableExtra("courseList")).size());
        assertEquals(1, toPay.getIntExtra("teacherId", 0));
        // coin_price reaches the payment screen as an int, 30, whereas the slots screen received
        // it as a string.
        assertEquals(30, toPay.getIntExtra("coin_price", 0));
    }

    @Test
    public void recycledTeacherRowsShowTheirOwnTeachersStars() {
        signIn("13900050161");
        MainActivity main = launchMain().get();
        tab(main, 1);
        waitFor(() -> ALL.equals(names(main)));
        // One view holder is rebound to every position in turn, and its stars must follow each
        // teacher's score, so no star from an earlier binding may stay visible.
        RecyclerView.ViewHolder row = rows(main).findViewHolderForAdapterPosition(3);
        for (int i = 0; i < ALL.size(); i++) {
            adapter(rows(main)).bindViewHolder(row, i);
            assertEquals(adapter(rows(main)).getItem(i).getScore().intValue(), stars(row.itemView));
        }

        RecomTeacherActivity recom = Robolectric.buildActivity(RecomTeacherActivity.class).setup().get();
        RecyclerView list = recom.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder recomRow = list.findViewHolderForAdapterPosition(0);
        // The recommended list is walked from its last position down with the first row's holder,
        // applying the same rule to the teacher nested in each item.
        for (int i = adapter(list).getItemCount() - 1; i >= 0; i--) {
            adapter(list).bindViewHolder(recomRow, i);
            assertEquals(adapter(list).getItem(i).getTeacher().getScore().intValue(), stars(recomRow.itemView));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-port")
    public void onAPhoneATrialUserPicksSlotsScrolledOffTheScreen() {
        signIn("13900050162");
        launchMain();
        waitFor(() -> AccountHelper.getUser().getFree_course() == 1);
        TimeActivity time = openSlots("1.0");
        dayWith(time, 3, 0);
        GridView g = grid(time);
        // Scrolls so slot 2 is near the top, then clicks position 2 with the top visible child as
        // the view.
        g.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        g.performItemClick(g.getChildAt(0), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, false, true), selected(time).subList(0, 3));
        // After the pick, the grid is back at the top with first visible position 0.
        assertEquals(0, g.getFirstVisiblePosition());
        // Picking slot 0 then replaces slot 2 as the single trial pick.
        pick(time, 0);
        assertEquals(Arrays.asList(true, false, false), selected(time).subList(0, 3));
        assertEquals("已选择1节课程", text(time, R.id.courseNum));
    }

    @Test
    public void trialUserPicksALateSlotThenASlotOfADayWithFewer() {
        signIn("13900050163");
        launchMain();
        waitFor(() -> AccountHelper.getUser().getFree_course() == 1);
        TimeActivity time = openSlots("1.0");
        dayWith(time, 3, 0);
        // Slot 2 exists because the chosen day has at least three slots.
        pick(time, 2);
        // Walks days from index 1 until the grid shows one or two slots, fewer than the position
        // picked before.
        for (int n = 1; grid(time).getAdapter().getCount() > 2 || grid(time).getAdapter().getCount() == 0; n++) day(time, n);
        pick(time, 0);
        // Slot 0 of that day becomes the pick, and the count stays at one under trial mode.
        assertTrue(slot(time, 0).isSelected());
        assertEquals("已选择1节课程", text(time, R.id.courseNum));
    }

    @Test
    public void refreshDropsThePaidPicksSoNothingPickedIsRefused() {
        User paying = signIn("13900050164");
        useTrial(paying);
        TimeActivity time = openSlots("1.0");
        dayWith(time, 2, 0);
        pick(time, 0);
        pick(time, 1);
        // The grid adapter is replaced on refresh, so waiting for a different instance marks the
        // reload as done.
        Object before = grid(time).getAdapter();
        time.onRefresh();
        waitFor(() -> grid(time).getAdapter() != before);
        // The refresh dropped the two paid picks, so submit is refused and no screen starts.
        click(time, R.id.submit);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(time).getNextStartedActivity());
    }

    @Test
    public void freeTrialBooksTheSlotAndPaySuccessLeadsToTheTeacherAndTheCourses() {
        signIn("13900050004");
        launchMain();
        waitFor(() -> AccountHelper.getUser().getFree_course() == 1);
        TimeActivity time = openSlots("1.0");
        dayWith(time, 2, 0);
        pick(time, 0);
        click(time, R.id.submit);
        // The trial booking goes to the server, and the started activity appears only after it
        // returns.
        waitFor(() -> shadowOf(time).peekNextStartedActivity() != null);
        Intent toSuccess = shadowOf(time).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        // The server's free course count drops from 1 to 0, and the cached user follows it.
        assertEquals(0, server.freeCourses("13900050004"));
        waitFor(() -> AccountHelper.getUser().getFree_course() == 0);

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, toSuccess).setup().get();
        // yueke reopens the same teacher's detail, and chakanxingcheng opens MyCourceActivity,
        // which counts the one booked course.
        click(success, R.id.yueke);
        TeacherDetailActivity again = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(success).getNextStartedActivity()).setup().get();
        waitFor(() -> "Emma Watson".equals(text(again, R.id.nick)));
        click(success, R.id.chakanxingcheng);
        MyCourceActivity courses = Robolectric.buildActivity(MyCourceActivity.class, shadowOf(success).getNextStartedActivity()).setup().get();
        waitFor(() -> "您当前有1课程".equals(text(courses, R.id.courseshu)));
    }

    @Test
    public void freeTrialOfASlotTakenMeanwhileIsRefusedAndKeepsTheTrial() {
        signIn("13900050014");
        launchMain();
        waitFor(() -> AccountHelper.getUser().getFree_course() == 1);
        TimeActivity time = openSlots("1.0");
        dayWith(time, 2, 0);
        pick(time, 0);
        // Another account takes the same slot through the trial endpoint while this screen still
        // shows it as free.
        User other = signInElsewhere("13900050024");
        api("POST", "api/v1/reservations/exp", "teacher_id=1&course_id=" + plain(slot(time, 0).getId()), other.getToken());
        click(time, R.id.submit);
        waitFor(() -> "该时间段已被预约".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(time).getNextStartedActivity());
        // The refused booking leaves the free course unused.
        assertEquals(1, server.freeCourses("13900050014"));
    }

    @Test
    public void paidBookingListsTheSlotsBooksThemAndPaysWithCoins() {
        User u = signIn("13900050005");
        useTrial(u);
        OrderPayActivity pay = orderTwoSlots();
        TeacherTime first = slotOf(pay, 0);
        // Start is in seconds, so it is multiplied by 1000 for Date and formatted in the default
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(plain(first.getStart())) * 1000));
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("Emma Watson", "女", date,
                "30学币/150人民币", "共2节课程，合计60学币")));
        // 100 coins minus 60 for two 30-coin slots leaves 40, and the course list then totals 3:
        // the trial slot plus the two paid ones.
        Grants.addCoins(server, "13900050005", 100);
        click(pay, R.id.submit);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toSuccess = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertEquals(1, toSuccess.getIntExtra("teacherId", 0));
        assertEquals(40, server.coins("13900050005"));
        assertEquals(3, api("GET", "api/v1/courses?type=1", null, u.getToken()).getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void paymentShortOfCoinsIsRefusedThenPaysTheSameOrder() {
        User u = signIn("13900050015");
        useTrial(u);
        OrderPayActivity pay = orderTwoSlots();
        // With no coins granted, payment is refused, nothing starts, and submit stays enabled for
        // a retry.
        click(pay, R.id.submit);
        waitFor(() -> "学币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(pay.findViewById(R.id.submit).isEnabled());
        // Granting exactly 60 covers the same order and leaves a balance of 0.
        Grants.addCoins(server, "13900050015", 60);
        click(pay, R.id.submit);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.coins("13900050015"));
    }

    @Test
    public void recommendedTeachersFromTheMeTabOpenTheTeacher() {
        User u = signIn("13900050006");
        MainActivity main = launchMain().get();
        // On tab 2, the 我的 tab, cell 0 of the my_activity grid opens the recommended teachers.
        tab(main, 2);
        GridView activities = main.findViewById(R.id.my_activity);
        activities.performItemClick(activities.getChildAt(0), 0, 0);
        Intent toRecom = shadowOf(main).getNextStartedActivity();
        assertEquals(RecomTeacherActivity.class.getName(), toRecom.getComponent().getClassName());
        RecomTeacherActivity recom = Robolectric.buildActivity(RecomTeacherActivity.class, toRecom).setup().get();
        RecyclerView list = recom.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>();
        // The expected names come from the server's recommend list, in its order.
        for (JsonElement e : api("GET", "api/v1/user/recommend/teacher", null, u.getToken()).getAsJsonObject("data").getAsJsonArray("list"))
            expected.add(e.getAsJsonObject().getAsJsonObject("teacher").get("real_name").getAsString());
        assertEquals(expected, teacherNames(list));
        assertEquals(expected.get(0), text(recom, R.id.tv_nick));

        list.getChildAt(0).performClick();
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(recom).getNextStartedActivity()).setup().get();
        waitFor(() -> expected.get(0).equals(text(detail, R.id.nick)));
    }

    // ------------------------------------------------------------ helpers

    static void tab(MainActivity main, int i) {
        // The first child of R.id.tab holds one view per tab, so clicking child i switches to tab
        // i.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        strip.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickDate(Activity a, int id, LocalDate d) {
        click(a, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so a LocalDate in month 3 is passed as 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Teacher detail opened as a teacher row's 预约 button opens it; its 预约 button then opens the slots. */
    static TimeActivity openSlots(String teacherId) {
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, detailIntent(teacherId)).setup().get();
        // 预约 is enabled only once the teacher has loaded, so the click waits for it.
        waitFor(() -> detail.findViewById(R.id.yuyue).isEnabled());
        click(detail, R.id.yuyue);
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The grid has an adapter only after the slots have loaded.
        waitFor(() -> grid(time).getAdapter() != null);
        return time;
    }

    /** The intent a teacher row's 预约 button puts. */
    static Intent detailIntent(String teacherId) {
        // The id goes in as a String; callers pass "1.0", "2", "abc" and "99.0".
        return new Intent(context(), TeacherDetailActivity.class).putExtra("teacherId", teacherId);
    }

    /** Two slots picked in TimeActivity (paid mode), then 立即支付: the payment screen it starts. */
    static OrderPayActivity orderTwoSlots() {
        // Expects the user's trial to be used already, so the screen is in paid mode and submit
        // starts the payment screen.
        TimeActivity time = openSlots("1.0");
        dayWith(time, 2, 0);
        pick(time, 0);
        pick(time, 1);
        click(time, R.id.submit);
        return Robolectric.buildActivity(OrderPayActivity.class, shadowOf(time).getNextStartedActivity()).setup().get();
    }

    static GridView grid(Activity a) {
        return a.findViewById(R.id.lv_cource);
    }

    /** Clicks the n-th day of the days strip. */
    static void day(TimeActivity time, int n) {
        HorizontalListView days = time.findViewById(R.id.horizon_listview);
        // Clicks with the strip's child view at index n, so that day must be laid out.
        days.performItemClick(days.getChildAt(n), n, n);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the first day from tomorrow on, other than except, with at least that many free slots; its index. */
    static int dayWith(TimeActivity time, int slots, int except) {
        // Index 0 and except are skipped; returns the first other index whose grid holds at least
        // slots cells, or fails after index 6.
        for (int n = 1; n < 7; n++) {
            if (n == except) continue;
            day(time, n);
            if (grid(time).getAdapter().getCount() >= slots) return n;
        }
        throw new AssertionError("no day with " + slots + " free slots");
    }

    static void pick(Activity a, int position) {
        GridView g = grid(a);
        // Uses the child view at position, which exists only while that cell is on screen; idling
        // lets the screen apply the pick.
        g.performItemClick(g.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TeacherTime slot(Activity a, int position) {
        return (TeacherTime) grid(a).getAdapter().getItem(position);
    }

    static TeacherTime slotOf(OrderPayActivity pay, int position) {
        return (TeacherTime) ((ListView) pay.findViewById(R.id.lv_course)).getAdapter().getItem(position);
    }

    static List<Boolean> selected(Activity a) {
        List<Boolean> out = new ArrayList<>();
        // Reads the selection flag from the adapter's items, so off-screen slots are included.
        for (int i = 0; i < grid(a).getAdapter().getCount(); i++) out.add(slot(a, i).isSelected());
        return out;
    }

    /** Start times the grid shows. */
    static List<String> starts(Activity a) {
        List<String> out = new ArrayList<>();
        // Reads only laid-out cells, unlike selected.
        for (int i = 0; i < grid(a).getChildCount(); i++) out.add(((TextView) grid(a).getChildAt(i).findViewById(R.id.start)).getText().toString());
        return out;
    }

    /** Start times of the teacher's free slots on that day, as the server has them now. */
    static List<String> serverSlots(int teacherId, String day) {
        List<String> out = new ArrayList<>();
        JsonObject days = api("GET", "api/v1/teachers/" + teacherId + "/courses/available", null, null).getAsJsonObject("data");
        for (JsonElement e : days.getAsJsonArray(day)) out.add(e.getAsJsonObject().get("start_hour").getAsString());
        return out;
    }

    /** The server's seven bookable days from its today (its clock may have been moved on). */
    static List<String> serverDays() {
        // Gson's JsonObject keeps keys in the order the reply lists them, so index 0 is the
        // server's first day.
        return new ArrayList<>(api("GET", "api/v1/teachers/1/courses/available", null, null).getAsJsonObject("data").keySet());
    }

    /** Uses the account's free trial on a slot of teacher 6, whose slots overlap none of teacher 1's. */
    static void useTrial(User u) {
        JsonObject days = api("GET", "api/v1/teachers/6/courses/available", null, null).getAsJsonObject("data");
        for (String d : days.keySet()) {
            // Takes the first slot of the first day that has any, books it as the trial, and
            // asserts that the server answers ok.
            if (days.getAsJsonArray(d).size() > 0) {
                String id = plain(days.getAsJsonArray(d).get(0).getAsJsonObject().get("id").getAsString());
                assertEquals("ok", api("POST", "api/v1/reservations/exp", "course_id=" + id, u.getToken()).get("msg").getAsString());
                return;
            }
        }
        throw new AssertionError("no free slot");
    }

    /** Signs another account in and keeps the current app user cached. */
    static User signInElsewhere(String phone) {
        // Puts the previously cached user back after signIn, so the app keeps acting as the first
        // account.
        User current = AccountHelper.getUser();
        User other = signIn(phone);
        AccountHelper.updateUserCache(current);
        return other;
    }

    static String plain(String number) {
        // Strips a trailing fraction, so an id read as 120.0 is sent as 120; toPlainString prints
        // 120 where the stripped value's toString would print 1.2E+2.
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }

    /** The teacher list in the teacher tab (each filter or search puts a new one in its place). */
    static RecyclerView rows(Activity a) {
        ViewGroup c = a.findViewById(R.id.main_container);
        // The last child of main_container is the newest list.
        return c.getChildAt(c.getChildCount() - 1).findViewById(R.id.recycler_view);
    }

    /** The recommended teachers that list holds. */
    static List<String> teacherNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each recommended item wraps a teacher, so the name is read through getTeacher.
        for (int i = 0; i < adapter(list).getItemCount(); i++) out.add(adapter(list).getItem(i).getTeacher().getReal_name());
        return out;
    }

    @SuppressWarnings("unchecked")
    static BaseRecyclerViewAdapter<Teacher> adapter(RecyclerView list) {
        return (BaseRecyclerViewAdapter<Teacher>) list.getAdapter();
    }

    /** The teachers that list holds, by shown name. */
    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        ViewGroup c = a.findViewById(R.id.main_container);
        // An empty container means no list yet, and returning early keeps rows from calling
        // getChildAt(-1).
        if (c.getChildCount() == 0) return out;
        for (int i = 0; i < adapter(rows(a)).getItemCount(); i++) out.add(adapter(rows(a)).getItem(i).getReal_name());
        return out;
    }

    /** Stars a teacher row shows. */
    static int stars(View row) {
        int n = 0;
        // Counts the visible views among the five star slots, so the result is 0 to 5.
        for (int id : new int[]{R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.iv_fourth, R.id.iv_five}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }
}
