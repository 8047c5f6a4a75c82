package com.weltafen.yyxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.order.VipOrderDetailActivity;
import com.weltafen.yyxt.order.VipPayOrderDetailActivity;
import com.weltafen.yyxt.user.activity.AboutActivity;
import com.weltafen.yyxt.user.activity.BankCardActivity;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.MemberShipActivity;
import com.weltafen.yyxt.user.activity.MyWalletActivity;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stub.server.Grants;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Wallet and VIP tiers, VIP purchase (stays unpaid), membership comparison, package card, about: all from the 我的 tab. */
public class WalletJobsTest extends AppTestCase {

    @Test
    public void walletShowsCoinsAndTiersAndLeadsToPurchaseAndComparison() {
        signIn("13970000001");
        Grants.addCoins(server, "13970000001", 120);
        MyWalletActivity wallet = open(tapMe(0, R.id.my_wallet), MyWalletActivity.class);
        TextView coins = wallet.findViewById(R.id.xbye);
        GridView tiers = wallet.findViewById(R.id.vipList);
        waitFor(() -> coins.length() > 0 && tiers.getAdapter() != null);
        assertEquals("120学币", coins.getText().toString());
        assertEquals("", text(wallet, R.id.yxq));
        assertTrue(shownTexts(wallet).containsAll(Arrays.asList("测试套餐", "99.00", "VIP1", "1980.00", "3个月", "VIP3", "12个月")));

        tiers.performItemClick(tiers.getChildAt(1), 1, 1);
        assertEquals("您已选择VIP1", text(wallet, R.id.is_select));
        wallet.findViewById(R.id.ljzf).performClick();
        Intent pay = shadowOf(wallet).getNextStartedActivity();
        assertEquals(VipPayOrderDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("vipId", -1));

        shadowOf(Looper.getMainLooper()).idle();
        wallet.findViewById(R.id.chakan).performClick();
        assertEquals(MemberShipActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipPurchaseWithWeChatOrAlipayChargesAnOrderThatStaysUnpaid() {
        User user = signIn("13970000002");
        VipPayOrderDetailActivity page = Robolectric.buildActivity(VipPayOrderDetailActivity.class,
                new Intent(context(), VipPayOrderDetailActivity.class).putExtra("vipId", 4)).setup().get();
        TextView price = page.findViewById(R.id.je);
        waitFor(() -> !"--".contentEquals(price.getText()));
        List<String> shown = shownTexts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1980.00", "2000", "3个月", "所有老师", "一周", "转赠学币×", "上课短信提醒√")));
        int left = secondsLeft(text(page, R.id.ddsj));
        assertTrue(left > 1700 && left <= 1800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left - 60, secondsLeft(text(page, R.id.ddsj)));

        // WeChat (the default): the order is charged, its payment data goes to WeChat's SDK, which finds no WeChat app.
        page.findViewById(R.id.ddzf).performClick();
        waitFor(() -> orders(user).size() == 1 && orders(user).get(0).getAsJsonObject().has("payment_method"));
        JsonObject wx = orders(user).get(0).getAsJsonObject();
        assertEquals(2.0, wx.get("payment_method").getAsDouble(), 0);
        assertEquals(0.0, wx.get("is_paid").getAsDouble(), 0);
        assertFalse(page.isFinishing());

        // Alipay: the stand-in answers unpaid and the page hands on to the VIP order, shown unpaid.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.id_zhufibao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ddzf).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(VipOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(page.isFinishing());
        JsonObject ali = orders(user).get(0).getAsJsonObject();
        assertEquals(1.0, ali.get("payment_method").getAsDouble(), 0);
        assertEquals(0.0, ali.get("is_paid").getAsDouble(), 0);
        VipOrderDetailActivity order = Robolectric.buildActivity(VipOrderDetailActivity.class, detail).setup().get();
        waitFor(() -> "未付款".equals(text(order, R.id.is_pay)));

        JsonObject profile = profile(user);
        assertEquals(1, profile.get("type").getAsInt());
        assertFalse(profile.has("vip_expire_at"));
        assertEquals(0, server.coins("13970000002"));
    }

    @Test
    public void vipPurchasePageOfTheTrialTierShowsItsCardAndPortrait() {
        signIn("13970000008");
        VipPayOrderDetailActivity page = Robolectric.buildActivity(VipPayOrderDetailActivity.class,
                new Intent(context(), VipPayOrderDetailActivity.class).putExtra("vipId", 3)).setup().get();
        waitFor(() -> "99.00".equals(text(page, R.id.je)));
        assertEquals(R.drawable.bg_member_vip1, shadowOf(page.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.vip0_tx, shadowOf(page.findViewById(R.id.ci_portrait).getBackground()).getCreatedFromResId());
    }

    @Test
    public void vipPurchasePageLeftBehindIgnoresALaterRechargeBroadcast() {
        ActivityController<VipPayOrderDetailActivity> c = Robolectric.buildActivity(VipPayOrderDetailActivity.class,
                new Intent(context(), VipPayOrderDetailActivity.class).putExtra("vipId", 4)).setup();
        c.pause().stop().destroy();
        LocalBroadcastManager.getInstance(context()).sendBroadcastSync(new Intent("fresh_user_info").putExtra("resource", ""));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void membershipComparisonShowsTheTiersAsCards() {
        signIn("13970000004");
        MemberShipActivity page = open(tapMe(1, R.id.my_wallet), MemberShipActivity.class);
        GridView cards = page.findViewById(R.id.lv_memberVipList);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals(4, cards.getAdapter().getCount());
        List<String> vip3 = texts(cards.getAdapter().getView(3, null, cards));
        assertTrue(vip3.toString(), vip3.containsAll(Arrays.asList("VIP3", "6980.00", "8000", "12", "所有老师", "两周", "转赠学币√", "上课短信提醒√")));
        List<String> trial = texts(cards.getAdapter().getView(0, null, cards));
        assertTrue(trial.toString(), trial.containsAll(Arrays.asList("测试套餐", "99.00", "100", "全部", "三天", "转赠学币×", "上课短信提醒×")));
    }

    @Test
    public void packageCardBindsAnIssuedCard() {
        signIn("13970000005");
        Grants.issueCard(server, "CARD-7-0001", "pw7001");
        BankCardActivity page = open(tapMe(1, R.id.my_activity), BankCardActivity.class);
        ((EditText) page.findViewById(R.id.card_no)).setText("CARD-7-0001");
        ((EditText) page.findViewById(R.id.card_pwd)).setText("pw7001");
        page.findViewById(R.id.bank_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(100, server.coins("13970000005"));
    }

    @Test
    public void packageCardRefusesEmptyFieldsAndCardsNotIssuedOrBound() {
        signIn("13970000006");
        Grants.issueCard(server, "CARD-7-0002", "pw7002");
        BankCardActivity page = open(tapMe(1, R.id.my_activity), BankCardActivity.class);
        assertEquals("请输入卡号", bind(page, "", "pw7002"));
        assertEquals("请输入密码", bind(page, "CARD-7-0002", " "));
        assertEquals("卡号或密码错误", bind(page, "CARD-7-9999", "pw7002"));
        assertEquals("卡号或密码错误", bind(page, "CARD-7-0002", "wrong"));
        assertEquals("绑定成功！", bind(page, "CARD-7-0002", "pw7002"));
        signIn("13970000016");
        BankCardActivity other = open(tapMe(1, R.id.my_activity), BankCardActivity.class);
        assertEquals("该卡已被绑定", bind(other, "CARD-7-0002", "pw7002"));
        assertEquals(100, server.coins("13970000006"));
        assertEquals(0, server.coins("13970000016"));
    }

    @Test
    public void cardWithVipTierShowsLevelAndExpiryInWallet() {
        User user = signIn("13970000007");
        Grants.issueCard(server, "CARD-7-0003", "pw7003", 50, 4);
        BankCardActivity card = open(tapMe(1, R.id.my_activity), BankCardActivity.class);
        assertEquals("绑定成功！", bind(card, "CARD-7-0003", "pw7003"));
        MyWalletActivity wallet = open(tapMe(0, R.id.my_wallet), MyWalletActivity.class);
        TextView expiry = wallet.findViewById(R.id.yxq);
        waitFor(() -> expiry.length() > 0);
        long at = profile(user).get("vip_expire_at").getAsLong();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at * 1000)), expiry.getText().toString());
        assertEquals("2050学币", text(wallet, R.id.xbye));
        assertEquals(R.mipmap.vip1, shadowOf(((ImageView) wallet.findViewById(R.id.tv_dengji)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutShowsTheAppConfigWithoutSigningIn() {
        AboutActivity page = open(tapMe(1, R.id.my_service), AboutActivity.class);
        TextView name = page.findViewById(R.id.about_name);
        waitFor(() -> name.length() > 0);
        assertEquals("约课", name.getText().toString());
        assertEquals("版本 1.0", text(page, R.id.about_version));
        assertTrue(text(page, R.id.about_content).startsWith("约课是一款面向平板的一对一外教约课应用"));
    }

    @Test
    public void signedOutWalletMembershipAndCardAskForLogin() {
        for (int[] item : new int[][]{{0, R.id.my_wallet}, {1, R.id.my_wallet}, {1, R.id.my_activity}}) {
            Intent next = shadowOf(tapMe(item[0], item[1])).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Launches MainActivity, opens the 我的 tab and taps the item at position in the given grid. */
    private static MainActivity tapMe(int position, int gridId) {
        MainActivity main = launchMain().get();
        ViewGroup tabs = main.findViewById(R.id.tab);
        tabOf(tabs, "我的").performClick();
        waitFor(() -> main.findViewById(gridId) != null);
        GridView grid = main.findViewById(gridId);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return main;
    }

    private static View tabOf(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tabOf(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Builds the screen the caller started last, from the very intent it started. */
    private static <A extends Activity> A open(Activity caller, Class<A> type) {
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Enters the card and password, taps 绑定 and returns the toast it leads to. */
    private static String bind(BankCardActivity page, String card, String pwd) {
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.card_no)).setText(card);
        ((EditText) page.findViewById(R.id.card_pwd)).setText(pwd);
        page.findViewById(R.id.bank_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** "0小时29分钟59秒" → 1799. */
    private static int secondsLeft(String countdown) {
        String[] n = countdown.split("\\D+");
        return Integer.parseInt(n[0]) * 3600 + Integer.parseInt(n[1]) * 60 + Integer.parseInt(n[2]);
    }

    private static List<String> shownTexts(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a.getWindow().getDecorView());
    }

    private static JsonArray orders(User user) {
        return JsonParser.parseString(request("GET", "api/v1/orders/all?pagesize=100", null, user.getToken())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    private static JsonObject profile(User user) {
        return JsonParser.parseString(request("GET", "api/v1/user", null, user.getToken())).getAsJsonObject().getAsJsonObject("data");
    }
}
