/*
 * Drives the signed-in course screens end to end under Robolectric against the stub server from
 * AppTestCase. Each test signs a fresh phone number in and books and pays courses over the HTTP
 * API with bookAndPay. It then builds the list, detail, feedback, comment and playback activities
 * from the intents their predecessors started, and asserts on visible texts, toasts, dialogs and
 * returned results. Tests that need a started or finished course move the server clock past the
 * slot and undo the shift in a finally block, because the server is a static field used by every
 * test. pull and submit idle the main looper so queued callbacks run before the next gesture.
 */
package com.weltafen.yyxt;

import static com.weltafen.yyxt.OrderJobsTest.book;
import static com.weltafen.yyxt.OrderJobsTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.weltafen.yyxt.user.activity.CommentActivity;
import com.weltafen.yyxt.user.activity.CourceDetailActivity;
import com.weltafen.yyxt.user.activity.CourceDetailFnisihActivity;
import com.weltafen.yyxt.user.activity.FeedbackActivity;
import com.weltafen.yyxt.user.activity.FinishOrderActivity;
import com.weltafen.yyxt.user.activity.MyCourceActivity;
import com.weltafen.yyxt.user.activity.PlayBackActivity;
import com.weltafen.yyxt.user.activity.fragment.FinishOrderFragment;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import stub.server.Grants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/** Course jobs: 待上课 with the course detail, 已完成 with withdrawal, comment and recording, and playback. */
public class CourseJobsTest extends AppTestCase {

    @Test
    public void upcomingCoursesOpenTheDetailWhichCancelsAndReloadsTheList() {
        // A distinct phone number per test keeps its bookings and coin balance apart from the
        // other tests' on the shared server.
        String phone = "13960000011";
        User user = signIn(phone);
        // Only the first order is kept: its slot gives the expected row text and detail id, and
        // its coin_price gives the refund checked after cancelling.
        JsonObject first = bookAndPay(phone, user);
        bookAndPay(phone, user);

        // openMine(1) supplies the launch intent for this list; the finished-course tests pass 2
        // and open FinishOrderActivity instead.
        MyCourceActivity courses = Robolectric.buildActivity(MyCourceActivity.class, openMine(1)).setup().get();
        GridView grid = courses.findViewById(R.id.list_course);
        // A non-null adapter shows the asynchronous list load has come back, so counts and child
        // views can be read after it.
        waitFor(() -> grid.getAdapter() != null);
        assertTrue(texts(courses.findViewById(R.id.courseshu)).contains("您当前有2课程"));
        assertEquals(2, grid.getAdapter().getCount());
        JsonObject slot = first.getAsJsonObject("slot");
        // Built the way the row and the detail show the time: start_hour, a hyphen, end_hour; the
        // detail also puts the date and a space in front.
        String when = slot.get("start_hour").getAsString() + "-" + slot.get("end_hour").getAsString();
        assertTrue(texts(grid.getChildAt(0)).containsAll(Arrays.asList(slot.get("date").getAsString(), when)));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent toDetail = shadowOf(courses).getNextStartedActivity();
        // The detail gets the id as a string extra, so both sides are compared as doubles with
        // zero tolerance; an extra of "42" or "42.0" both match a JSON id of 42.
        assertEquals(slot.get("id").getAsDouble(), Double.parseDouble(toDetail.getStringExtra("courseId")), 0);
        CourceDetailActivity detail = Robolectric.buildActivity(CourceDetailActivity.class, toDetail).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待上课"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains(slot.get("date").getAsString() + " " + when));

        detail.findViewById(R.id.cancel_course).performClick();
        // Confirms the cancel dialog; the detail finishes only after the server accepted the
        // cancellation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("课程已取消", ShadowToast.getTextOfLatestToast());
        // Each bookAndPay grants coin_price and then spends it, so both payments leave the new
        // account's balance unchanged; the expected balance of exactly the first coin_price is the
        // refund from cancelling.
        assertEquals(first.get("coin_price").getAsInt(), server.coins(phone));
        // Robolectric does not hand a finished activity's result back to its caller, so it is
        // delivered by hand; that result is what makes the list reload and drop to one course.
        shadowOf(courses).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        waitFor(() -> texts(courses.findViewById(R.id.courseshu)).contains("您当前有1课程"));
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void upcomingCoursesLoadMoreAndRefreshWithoutDoubling() {
        String phone = "13960000012";
        User user = signIn(phone);
        JsonObject first = bookAndPay(phone, user);
        // Ten more bookings make eleven in all, one more than the first page shows, so the last
        // one only appears after a load-more.
        for (int i = 0; i < 10; i++) {
            bookAndPay(phone, user);
        }
        MyCourceActivity courses = Robolectric.buildActivity(MyCourceActivity.class, openMine(1)).setup().get();
        GridView grid = courses.findViewById(R.id.list_course);
        waitFor(() -> grid.getAdapter() != null);
        // The first page stops at 10 rows although 11 courses exist.
        assertEquals(10, grid.getAdapter().getCount());
        PullToRefreshLayout pull = courses.findViewById(R.id.swipe_layout);
        // Moves the grid to its last row and lets the layout settle before the upward drag.
        grid.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging up (-1) loads the next page; waiting for exactly 11 checks that the one extra
        // course is appended and no page is added twice.
        pull(pull, -1);
        waitFor(() -> grid.getAdapter().getCount() == 11);
        assertTrue(texts(courses.findViewById(R.id.courseshu)).contains("您当前有11课程"));

        // Removes the first reservation through the API, outside the UI. The pull down that
        // follows has to replace the list with the 10 remaining rows, not append them to the 11
        // shown, which would give 21.
        api("DELETE", "api/v1/reservations/" + first.getAsJsonObject("slot").get("id").getAsString(), null, user.getToken());
        pull(pull, 1);
        waitFor(() -> texts(courses.findViewById(R.id.courseshu)).contains("您当前有10课程"));
        assertEquals(10, grid.getAdapter().getCount());
    }

    /** The detail opened as the home next-class card opens it, with the reservation id as "courseId". */
    @Test
    public void classroomOpensFromFifteenMinutesBeforeTheStartWhenCancellingIsRefused() {
        String phone = "13960000013";
        User user = signIn(phone);
        JsonObject slot = bookAndPay(phone, user).getAsJsonObject("slot");
        CourceDetailActivity detail = Robolectric.buildActivity(CourceDetailActivity.class,
                new Intent(context(), CourceDetailActivity.class).putExtra("courseId", slot.get("id").getAsString())).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待上课"));
        // Right after booking, the slot still lies in the future, so entering is refused with a
        // toast and no activity is started.
        detail.findViewById(R.id.enter_room).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("未到上课时间"));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Seconds to move the server clock so its current time is five minutes before the start:
        // slot start (epoch seconds) minus the local time in seconds, minus 300. A start 10 000 s
        // away gives ahead = 9 700.
        long ahead = slot.get("start").getAsLong() - System.currentTimeMillis() / 1000 - 5 * 60;
        server.advanceClock(ahead);
        try {
            // Runs anything already posted before the click is made under the shifted clock.
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.enter_room).performClick();
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            Intent room = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, room.getAction());
            assertTrue(room.getDataString().endsWith("/classroom/" + slot.get("id").getAsLong()));

            // Six more minutes put the server one minute past the start (−5 + 6). At that point
            // cancelling is refused and the detail stays open.
            server.advanceClock(6 * 60);
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.cancel_course).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "课程已开始，不能取消".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!detail.isFinishing());
        } finally {
            // Undoes both shifts, even when an assertion failed, so later tests see the server
            // clock where it was.
            server.advanceClock(-ahead - 6 * 60);
        }
    }

    @Test
    public void finishedCoursesWithdrawCommentAndOpenTheRecording() {
        String phone = "13960000014";
        User user = signIn(phone);
        JsonObject first = bookAndPay(phone, user).getAsJsonObject("slot");
        JsonObject last = bookAndPay(phone, user).getAsJsonObject("slot");
        // Moves the server to one minute after the later slot ends, so both booked courses count
        // as finished; end is in epoch seconds, like the local time divided by 1000.
        long past = last.get("end").getAsLong() - System.currentTimeMillis() / 1000 + 60;
        server.advanceClock(past);
        try {
            FinishOrderActivity finished = Robolectric.buildActivity(FinishOrderActivity.class, openMine(2)).setup().get();
            GridView grid = finished.findViewById(R.id.list);
            // Rows are read with getChildAt, so the wait is for two laid-out children and not only
            // for the adapter.
            waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
            // the latest first: the last booked course, then the first
            assertTrue(texts(grid.getChildAt(0)).contains(last.get("date").getAsString() + " " + last.get("start_hour").getAsString()
                    + "-" + last.get("end_hour").getAsString()));

            // Row 0 is the last booked course; its withdraw button starts FeedbackActivity with
            // the course in the intent.
            grid.getChildAt(0).findViewById(R.id.tuike).performClick();
            Intent toFeedback = shadowOf(finished).getNextStartedActivity();
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
            ((EditText) feedback.findViewById(R.id.liyou)).setText("老师迟到");
            feedback.findViewById(R.id.tuike_submit).performClick();
            waitFor(feedback::isFinishing);
            assertEquals("退课申请提交成功！", ShadowToast.getTextOfLatestToast());

            // Row 1 is the first booked course, which gets a text and a rating of 4 as its
            // comment.
            grid.getChildAt(1).findViewById(R.id.pingjia).performClick();
            Intent toComment = shadowOf(finished).getNextStartedActivity();
            CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, toComment).setup().get();
            ((EditText) comment.findViewById(R.id.pinglun)).setText("讲得很清楚");
            ((RatingBar) comment.findViewById(R.id.pingfen)).setRating(4);
            // Idling first releases the click debounce left by the earlier clicks; without it the
            // submit click would be dropped.
            shadowOf(Looper.getMainLooper()).idle();
            comment.findViewById(R.id.comment_submit).performClick();
            waitFor(comment::isFinishing);
            assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());

            // The finished detail of the commented first course is opened; the wait below for its
            // commented label shows it loaded after the comment.
            grid.getChildAt(1).findViewById(R.id.finishorder).performClick();
            Intent toDetail = shadowOf(finished).getNextStartedActivity();
            CourceDetailFnisihActivity detail = Robolectric.buildActivity(CourceDetailFnisihActivity.class, toDetail).setup().get();
            waitFor(() -> texts(detail.getWindow().getDecorView()).contains("已评价"));
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.playback).performClick();
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            Intent toPlay = shadowOf(detail).getNextStartedActivity();
            assertEquals(PlayBackActivity.class.getName(), toPlay.getComponent().getClassName());
            // The recording address ends with the first slot's id, so playback follows the course
            // whose detail was opened.
            assertTrue(toPlay.getStringExtra("address").endsWith("/media/record/" + first.get("id").getAsLong() + ".mp4"));
        } finally {
            server.advanceClock(-past);
        }
    }

    @Test
    public void finishedCourseRefusesEmptyTextsARepeatedWithdrawalAndACommentAfterIt() {
        String phone = "13960000015";
        User user = signIn(phone);
        JsonObject slot = bookAndPay(phone, user).getAsJsonObject("slot");
        long past = slot.get("end").getAsLong() - System.currentTimeMillis() / 1000 + 60;
        server.advanceClock(past);
        try {
            FinishOrderActivity finished = Robolectric.buildActivity(FinishOrderActivity.class, openMine(2)).setup().get();
            GridView grid = finished.findViewById(R.id.list);
            // One finished course gives a single row to work on.
            waitFor(() -> grid.getChildCount() == 1);
            grid.getChildAt(0).findViewById(R.id.tuike).performClick();
            Intent toFeedback = shadowOf(finished).getNextStartedActivity();
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
            ((EditText) feedback.findViewById(R.id.liyou)).setText("  ");
            feedback.findViewById(R.id.tuike_submit).performClick();
            assertEquals("请输入退课理由", ShadowToast.getTextOfLatestToast());
            ((EditText) feedback.findViewById(R.id.liyou)).setText("时间冲突");
            submit(feedback, R.id.tuike_submit);
            waitFor(feedback::isFinishing);

            // A second feedback screen built from the same intent withdraws the same course again;
            // the server refuses the repeat and that screen stays open.
            FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
            ((EditText) again.findViewById(R.id.liyou)).setText("时间冲突");
            submit(again, R.id.tuike_submit);
            waitFor(() -> "已提交过退课申请".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!again.isFinishing());

            grid.getChildAt(0).findViewById(R.id.pingjia).performClick();
            CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, shadowOf(finished).getNextStartedActivity()).setup().get();
            // An empty comment is refused before any request is sent, so this toast is also read
            // straight away.
            submit(comment, R.id.comment_submit);
            assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
            ((EditText) comment.findViewById(R.id.pinglun)).setText("很好");
            submit(comment, R.id.comment_submit);
            // A course with a withdrawal request can't be commented: the server refuses and the
            // screen stays open.
            waitFor(() -> "已退课的课程不能评价".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!comment.isFinishing());
        } finally {
            server.advanceClock(-past);
        }
    }

    @Test
    public void finishedRowsReusedForAnUncommentedCourseShowTheCommentButtonAgain() {
        String phone = "13960000017";
        User user = signIn(phone);
        bookAndPay(phone, user);
        JsonObject last = bookAndPay(phone, user).getAsJsonObject("slot");
        long past = last.get("end").getAsLong() - System.currentTimeMillis() / 1000 + 60;
        server.advanceClock(past);
        try {
            // Comments the later course over the API, so the list holds one commented and one
            // uncommented course.
            api("POST", "api/v1/courses/" + last.get("id").getAsString() + "/comment", "content=很好", user.getToken());
            FinishOrderActivity finished = Robolectric.buildActivity(FinishOrderActivity.class, openMine(2)).setup().get();
            GridView grid = finished.findViewById(R.id.list);
            waitFor(() -> grid.getChildCount() == 2);
            // Row 0 is the latest course, the commented one, so its comment button is hidden.
            View row = grid.getChildAt(0);
            assertEquals(View.GONE, row.findViewById(R.id.pingjia).getVisibility());
            grid.getAdapter().getView(1, row, grid); // the grid hands the commented row on to the other course
            // After that row is rebound to the uncommented course its comment button has to be
            // visible again; a bind that only ever hides it would leave recycled rows without the
            // button.
            assertEquals(View.VISIBLE, row.findViewById(R.id.pingjia).getVisibility());

            // The same recycling check for the RecyclerView list of FinishOrderFragment, hosted in
            // a bare FragmentActivity.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FinishOrderFragment()).commitNow();
            RecyclerView list = host.findViewById(R.id.recycler_view);
            // A holder at position 1 means both rows have been bound.
            waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.pingjia).getVisibility());
            // Rebinds the commented holder to the uncommented course, like a recycled view.
            list.getAdapter().onBindViewHolder(holder, 1);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.pingjia).getVisibility());
        } finally {
            server.advanceClock(-past);
        }
    }

    @Test
    public void playbackPlaysTheRecordingWithItsBarPauseSeekAndTimes() throws Exception {
        String phone = "13960000016";
        User user = signIn(phone);
        JsonObject slot = bookAndPay(phone, user).getAsJsonObject("slot");
        // A minute past the slot's end, so the server hands out the recording address; the clock
        // is restored as soon as the address is read.
        long past = slot.get("end").getAsLong() - System.currentTimeMillis() / 1000 + 60;
        server.advanceClock(past);
        String address;
        try {
            // the address CourceDetailFnisihActivity hands on
            address = api("GET", "api/v1/classroom/" + slot.get("id").getAsString() + "/record", null, user.getToken())
                    .getAsJsonObject("data").get("address").getAsString();
        } finally {
            server.advanceClock(-past);
        }
        // Registers the address with the fake media player as a 90 000 ms recording with no
        // preparation delay, so the activity can prepare and start it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        // A one-element array lets the listener lambda hand out the shadow of the player the
        // activity creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class,
                new Intent(context(), PlayBackActivity.class).putExtra("address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(address), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        View surface = controller.get().findViewById(R.id.surfaceView_main);
        // A touch on the video surface shows the control bar as a popup window.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        PopupWindow bar = shadowOf((android.app.Application) context()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        View controls = bar.getContentView();
        TextView played = controls.findViewById(R.id.textView_playtime);
        // The total time of 90 000 ms is shown as hours, minutes and seconds: 0, 1 and 30.
        assertEquals("0时1分30秒", ((TextView) controls.findViewById(R.id.textView_totaltime)).getText().toString());
        // Three seconds of looper time move the fake player's position, and the bar's periodic
        // update shows 3 seconds played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "0时0分3秒".equals(played.getText().toString()));

        SeekBar seek = controls.findViewById(R.id.seekbar);
        // A user seek to progress 50 lands at 45 000 ms, which is 50 / 100 of the 90 000 ms
        // length; the bar must then show 45 seconds and keep 50 as its progress.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        waitFor(() -> "0时0分45秒".equals(played.getText().toString()) && seek.getProgress() == 50);

        // The play image toggles: the first click pauses and the second starts again.
        controls.findViewById(R.id.imageView_play).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        controls.findViewById(R.id.imageView_play).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // played to the end and replayed: the recording again, and one timer
        Field timer = PlayBackActivity.class.getDeclaredField("timer");
        // The activity's private timer is read before completion, so the old instance can be
        // checked after the replay.
        timer.setAccessible(true);
        Timer first = (Timer) timer.get(controller.get());
        // Completion brings up a dialog; its positive button replays the recording from the same
        // address.
        player[0].invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(address), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this proves the
        // replay cancelled the first timer and did not leave it running next to a new one.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));

        // to the background and back: the surface goes and comes again, and play and pause still work
        player[0].setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The fake surface holder keeps the activity's callbacks, so they can be called directly.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Robolectric does not destroy or recreate the surface on stop and restart, so
        // surfaceDestroyed and surfaceCreated are sent by hand around those lifecycle steps.
        controller.pause().stop();
        holder.getCallbacks().forEach(c -> c.surfaceDestroyed(holder));
        controller.restart().resume();
        holder.getCallbacks().forEach(c -> c.surfaceCreated(holder));
        shadowOf(Looper.getMainLooper()).idle();
        // With EMULATE set, a call made in the wrong state would fail like on a real player, so
        // STARTED here shows the player was restored correctly after the surface came back.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        controls.findViewById(R.id.imageView_play).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        // Tears the activity down at the end of the test.
        controller.pause().stop().destroy();
    }

    /** Books a course with coins and pays it as OrderDetailActivity does, with the coins given for it. */
    static JsonObject bookAndPay(String phone, User user) {
        JsonObject order = book(user.getToken());
        // Grants exactly the order's coin_price, so the coin payment can succeed and leaves the
        // balance where it was before booking.
        Grants.addCoins(server, phone, order.get("coin_price").getAsInt());
        // Pays the order with coins over the API using the user's token; anything but "ok" as msg
        // fails the calling test.
        String paid = api("POST", "api/v1/payment/" + order.get("order_id").getAsString() + "/coin", "", user.getToken()).get("msg").getAsString();
        assertEquals("ok", paid);
        // Callers read the slot object and coin_price from the returned order.
        return order;
    }

    /** Clicks a ButterKnife-bound button once the previous click's debounce has been released. */
    private static void submit(android.app.Activity activity, int id) {
        // The idle runs before the click, which is what releases an earlier debounce.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Drags the layout's content down (1) or up (-1) past its threshold, then runs the delayed reload. */
    private static void pull(PullToRefreshLayout layout, int direction) {
        // Starts at mid-height and goes eight steps of 30 dp each, 240 dp in all, in the sign
        // given by direction. At density 2 a step is 60 px and the finger ends 480 px away.
        float y = layout.getHeight() / 2f, step = direction * 30 * layout.getResources().getDisplayMetrics().density;
        // All events share one timestamp, so the drag has no speed between moves.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 8; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + 8 * step, 0));
        // One second of looper time runs the layout's delayed reload before the caller checks the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

}
