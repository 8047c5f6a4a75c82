/*
 * Drives the order screens end to end against the test server. Each test signs an account in and
 * creates orders through the API: book makes a coin-paid course reservation and chargeVip makes an
 * unpaid tier 3 VIP order. It then reaches the screens the way a user would, from the 我的 tab's
 * order grid through openMine and openOrder. Each screen is built with Robolectric from the intent
 * the previous screen started, so every step checks both the navigation and what the next screen
 * shows. Results are read back from views, toasts and the server's own state, and each
 * asynchronous load is waited on before asserting.
 */
package com.weltafen.yyxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.order.OrderDetailActivity;
import com.weltafen.yyxt.order.VipOrderDetailActivity;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.user.activity.AllOrderActivity;
import com.weltafen.yyxt.user.activity.MyCourceActivity;
import com.weltafen.yyxt.user.activity.fragment.CourceFragment;
import com.weltafen.yyxt.user.bean.Course;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.Grants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Order jobs: 我的订单, the order detail and the VIP order detail. */
public class OrderJobsTest extends AppTestCase {

    @Test
    public void allOrdersListsCourseAndVipOrdersAndOpensTheirDetails() {
        // Each test signs in with its own phone number, so the counts asserted below cover only
        // the orders this test made.
        User user = signIn("13960000001");
        JsonObject course = book(user.getToken());
        String vip = chargeVip(user.getToken());

        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, openMine(0)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Two rows are expected: the one course booking and the one VIP order made above.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(Arrays.asList(vip, "普通会员", "99.00元",
                course.get("order_id").getAsString(), "课程", course.get("money_amount").getAsString() + "学币", "等待支付", "正常")));
        // Row 1 is the course order, as the click below confirms by opening OrderDetailActivity;
        // its pay type reads 学币 because book reserves with coins.
        assertEquals("学币", ((TextView) list.getChildAt(1).findViewById(R.id.payType)).getText().toString());

        // Both detail screens receive the row's order as a serialized Teacher under "order", so
        // the order id is read back from that extra.
        list.getChildAt(1).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(course.get("order_id").getAsString(), ((Teacher) toDetail.getSerializableExtra("order")).getOrder_id());
        // Runs the main looper's pending tasks from the first click before the second row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent toVip = shadowOf(orders).getNextStartedActivity();
        assertEquals(VipOrderDetailActivity.class.getName(), toVip.getComponent().getClassName());
        assertEquals(vip, ((Teacher) toVip.getSerializableExtra("order")).getOrder_id());
    }

    @Test
    public void allOrdersLoadsTheNextPageOnScroll() {
        User user = signIn("13960000002");
        // Twelve VIP orders are more than one page: the first load shows 10, and the scroll must
        // fetch the other 2 to reach 12.
        for (int i = 0; i < 12; i++) {
            chargeVip(user.getToken());
        }
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, openMine(0)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Advances the main looper clock by a second, so work posted with a delay after the first
        // page has run before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling far past the end brings the last row into view, and the wait below expects the
        // list to answer by loading the next page.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void orderDetailPaysWithCoinsOnlyWhenTheBalanceCovers() {
        String phone = "13960000003";
        User user = signIn(phone);
        JsonObject order = book(user.getToken());
        // The order's price in coins; the balance steps below are built around it.
        int coins = order.get("coin_price").getAsInt();
        OrderDetailActivity detail = openOrder(0);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("等待支付"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                coins + "学币/" + order.get("price").getAsString() + "元", "取消订单", "学币支付")));

        // The account gets coins - 1, one short of the price, so payment must be refused and the
        // balance left at coins - 1.
        Grants.addCoins(server, phone, coins - 1);
        detail.findViewById(R.id.zhifu).performClick();
        waitFor(() -> "学币不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(coins - 1, server.coins(phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zhifu).getVisibility());

        // Adding 11 brings the balance to coins + 10; paying the order's coins then leaves exactly
        // 10, as asserted below.
        Grants.addCoins(server, phone, 11);
        // Flushes pending UI work from the refused attempt before pay is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.zhifu).performClick();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("已支付"));
        assertEquals(10, server.coins(phone));
        // Once the order is paid, the pay button is hidden and the 我的课程 entry starts
        // MyCourceActivity.
        assertEquals(View.GONE, detail.findViewById(R.id.zhifu).getVisibility());
        detail.findViewById(R.id.mycource).performClick();
        assertEquals(MyCourceActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrderShowsInvalidAndLeavesTheList() {
        User user = signIn("13960000004");
        // Only the first booking's id is kept; the list check at the end expects exactly that one
        // to remain after row 0 is cancelled, so row 0 opens the second booking.
        String kept = book(user.getToken()).get("order_id").getAsString();
        book(user.getToken());
        OrderDetailActivity detail = openOrder(0);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("等待支付"));

        detail.findViewById(R.id.quxiao).performClick();
        // Cancelling asks for confirmation, which the positive button of the latest alert dialog
        // gives.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A cancelled course order shows the wuxiao marker and hides both pay and cancel.
        waitFor(() -> detail.findViewById(R.id.wuxiao).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.zhifu).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.quxiao).getVisibility());

        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, openMine(0)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Cancelled orders drop out of 我的订单: two bookings minus one cancelled leaves one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains(kept));
    }

    @Test
    public void vipOrderShowsTheTierAndStaysUnpaidAfterAlipay() {
        User user = signIn("13960000005");
        String vip = chargeVip(user.getToken());
        VipOrderDetailActivity detail = openOrder(0);
        // 三天 is waited on as the sign that the VIP tier details have loaded before the texts are
        // read.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("三天"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "￥99.00", "100", "1个月", "全部", "转赠学币×", "上课短信提醒×", "未付款", "支付宝支付")));

        // the PayTask stand-in answers unpaid; the screen reloads the order and it stays unpaid
        ((TextView) detail.findViewById(R.id.is_pay)).setText("");
        // Because is_pay was blanked just above, the wait for 未付款 below passes only once the
        // screen has written the state again after the pay attempt.
        detail.findViewById(R.id.zhifu).performClick();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("未付款"));
        // The server's record of the same order after the attempt: is_paid still 0 and
        // payment_method 1.
        JsonObject onServer = api("GET", "api/v1/orders/all", null, user.getToken()).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(vip, onServer.get("order_id").getAsString());
        assertEquals(0.0, onServer.get("is_paid").getAsDouble(), 0);
        assertEquals(1.0, onServer.get("payment_method").getAsDouble(), 0);

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.quxiao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling an unpaid VIP order shows 订单已过期 instead of the course order's wuxiao marker,
        // and it also hides pay.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("订单已过期"));
        assertEquals(View.GONE, detail.findViewById(R.id.zhifu).getVisibility());
    }

    @Test
    public void courseFragmentListsTheOrdersAsCoursesAndOpensTheTeacherDetail() {
        User user = signIn("13960000006");
        book(user.getToken());
        // The fragment is hosted in a bare FragmentActivity under android.R.id.content, and
        // commitNow attaches it synchronously, so its recycler view can be found right after.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourceFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Waits until row 0 has a bound view holder, so the booked course is laid out and
        // clickable.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(host).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The teacher detail receives the row's Course under CourceFragment.BUNDLE_KEY_CONSULT.
        assertTrue(toDetail.getSerializableExtra(CourceFragment.BUNDLE_KEY_CONSULT) instanceof Course);
    }

    /** 我的 → 我的订单 → the row at position: its detail screen, built from the intent the row starts. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A openOrder(int position) {
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, openMine(0)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Waits until the list holds more than position rows, so getChildAt(position) exists.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.getChildAt(position).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        try {
            // The class comes from the started intent, so the same helper yields
            // OrderDetailActivity or VipOrderDetailActivity depending on the row; a caller whose A
            // does not match fails with ClassCastException at its assignment.
            return (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------ helpers shared with CourseJobsTest

    /** 我的 tab → the order grid's cell at position (我的订单, 待上课, 已完成): the screen it starts. */
    static Intent openMine(int position) {
        // ViewPager index 2 is the 我的 tab, and the order grid is looked up only after it exists.
        MainActivity main = launchMain().get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(2);
        waitFor(() -> main.findViewById(R.id.my_order) != null);
        GridView grid = main.findViewById(R.id.my_order);
        // The grid is clicked with a null view and an id equal to position, and the returned
        // intent is what that cell starts.
        grid.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Books with coins, as OrderPayActivity does, the soonest free slot of any teacher an hour ahead or later (the
     * classroom is not open yet) that the user may take: the reply's data (order_id, money_amount, coin_price,
     * price) with the slot under "slot". A user's bookings so come in the order of their start.
     */
    static JsonObject book(String token) {
        // Collects every slot of teachers 1 to 6 that starts more than 3600 seconds from now;
        // start is in seconds, hence currentTimeMillis / 1000.
        List<JsonObject> free = new ArrayList<>();
        for (int t = 1; t <= 6; t++) {
            JsonObject days = api("GET", "api/v1/teachers/" + t + "/courses/available", null, null).getAsJsonObject("data");
            for (Map.Entry<String, JsonElement> day : days.entrySet()) {
                for (JsonElement slot : day.getValue().getAsJsonArray()) {
                    if (slot.getAsJsonObject().get("start").getAsLong() > System.currentTimeMillis() / 1000 + 3600) {
                        free.add(slot.getAsJsonObject());
                    }
                }
            }
        }
        // Sorting by start ascending makes the first accepted reservation the soonest one.
        free.sort(Comparator.comparingLong(slot -> slot.get("start").getAsLong()));
        for (JsonObject slot : free) {
            // A reply whose msg is not ok skips that slot, and the next one is tried.
            JsonObject r = api("POST", "api/v1/reservations", "course_id=" + slot.get("id").getAsString(), token);
            if ("ok".equals(r.get("msg").getAsString())) {
                // The slot is attached to the reply's data object, which is what gets returned.
                r.getAsJsonObject("data").add("slot", slot);
                return r.getAsJsonObject("data");
            }
        }
        // Reached when no candidate slot was found or every one was refused.
        throw new AssertionError("no free slot");
    }

    /** A VIP order (tier 3, unpaid) as the wallet's VIP purchase creates it: its id. */
    static String chargeVip(String token) {
        // Posts an empty body to the tier 3 charge endpoint and returns the new order's id.
        return api("POST", "api/v1/vip/3/charge", "", token).getAsJsonObject("data").get("order_id").getAsString();
    }

}
