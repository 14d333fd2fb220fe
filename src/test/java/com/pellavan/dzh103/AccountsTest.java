/*
 * Drives the mine tab, login and register screens against a BackendServer whose accounts, VIP
 * flags and remote config the tests change. It checks view texts, toasts, the next started
 * activities and cached login state. Helpers here find the mine fragment, wait for view text or
 * the latest toast, type into fields, click views by their text, and name the next started
 * activity with its type extra. The last two tests call the net layer directly. One toggles VIP
 * and need_pay; the other catches AutoLoginEvent and DeleteUserEvent on the event bus, including
 * while the backend URL points at a missing path.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.InterfaceManager.LoginNet;
import com.pellavan.dzh103.net.NetManager;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.event.AutoLoginEvent;
import com.pellavan.dzh103.net.event.DeleteUserEvent;
import com.pellavan.dzh103.ui.Login2Activity;
import com.pellavan.dzh103.ui.MainActivity;
import com.pellavan.dzh103.ui.MyFragment;
import com.pellavan.dzh103.ui.Regis2Activity;

import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Jobs 6 (mine tab), 7 (login), 8 (register), then the net layer's rules as the app uses them. */
public class AccountsTest extends AppTestBase {

    /**
     * Set by openMine; next reads started intents from it, so a test that calls next must have
     * opened the mine tab first.
     */
    private MainActivity main;

    /**
     * Launches MainActivity, taps the mine tab and returns the MyFragment found among the
     * activity's fragments, failing the test when there is none.
     */
    private MyFragment openMine() {
        main = launch(MainActivity.class);
        main.findViewById(R.id.tabMine).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    private static void shows(Fragment f, String text) {
        // Polls with waitFor instead of asserting once, so text that appears after a later update
        // still passes.
        waitFor(() -> texts(f.requireView()).contains(text));
    }

    private static void waitToast(String text) {
        // Compares only with the most recent toast, so a matching toast is missed once another
        // toast has followed it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void clickText(View root, String text) {
        // Depth-first; it clicks every TextView whose text equals the given one exactly, not just
        // the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Strips everything up to the last dot of the short class name and appends the int extra
        // type, 0 when absent; for example, HttpPrivacy2Activity started with type 1 gives
        // HttpPrivacy2Activity1. It throws a NullPointerException when no activity was started.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + i.getIntExtra("type", 0);
    }

    @Test
    public void mineShowsLoggedOutNormalAndVipUser() {
        MyFragment mine = openMine();
        String out = texts(mine.requireView());
        // When logged out, the login prompt and the upgrade entry show, and the logout and
        // deregister entries don't.
        assertTrue(out.contains("您还未登录") && out.contains("升级VIP会员"));
        assertFalse(out.contains("退出登录") || out.contains("注销账号"));
        login("demo", "123456");
        // One string with newlines, so the id, the plain-user label and the upgrade entry must
        // appear in this order in what texts returns.
        shows(mine, "用户ID: demo\n普通用户\n升级VIP会员");
        // The server flag is followed by a logout and a fresh login before the VIP label is
        // expected.
        BackendServer.setVip("demo", true);
        CacheUtils.exitLogin();
        login("demo", "123456");
        shows(mine, "VIP用户");
        String vip = texts(mine.requireView());
        assertTrue(vip.contains("VIP用户") && vip.contains("退出登录") && vip.contains("注销账号"));
        assertFalse(vip.contains("升级VIP会员"));
    }

    @Test
    public void mineLogoutAfterQuestion() {
        login("demo", "123456");
        MyFragment mine = openMine();
        mine.viewBinding.clickOutLogin.performClick();
        View question = NearAndHomeTest.dialogView(mine, "CircleDialog");
        assertTrue(texts(question).contains("是否退出登录状态"));
        clickText(question, "退出");
        idle();
        // Logging out leaves the cached user name empty.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertTrue(texts(mine.requireView()).contains("您还未登录"));
    }

    @Test
    public void mineDeregisterChecksReasonAsksAndDeletes() {
        login("demo", "123456");
        MyFragment mine = openMine();
        mine.viewBinding.clickLogOut.performClick();
        // Confirming with an empty reason must toast and must not open the PublicDialog
        // confirmation.
        NearAndHomeTest.dialogView(mine, "DialogZhuXiao").findViewById(R.id.clickOk).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(NearAndHomeTest.dialogView(mine, "PublicDialog"));
        mine.viewBinding.clickLogOut.performClick();
        View dlg = NearAndHomeTest.dialogView(mine, "DialogZhuXiao");
        ((EditText) dlg.findViewById(R.id.et_user)).setText("不用了");
        dlg.findViewById(R.id.clickOk).performClick();
        View question = NearAndHomeTest.dialogView(mine, "PublicDialog");
        assertTrue(texts(question).contains("是否确定注销该账号"));
        // The account still exists on the server until the second confirmation.
        assertTrue(BackendServer.hasAccount("demo"));
        question.findViewById(R.id.clickOk).performClick();
        waitToast("注销成功");
        assertFalse(BackendServer.hasAccount("demo"));
        assertTrue(texts(mine.requireView()).contains("您还未登录"));
    }

    @Test
    public void mineVipUpgradeAsksLoginOrOffersUnpaid() {
        MyFragment mine = openMine();
        mine.viewBinding.linLoginNotVip.performClick();
        View question = NearAndHomeTest.dialogView(mine, "PublicDialog");
        // When logged out, upgrading asks the user to log in first, and its OK opens the login
        // screen with type 0.
        assertTrue(texts(question).contains("还未登录，是否立即登录？"));
        question.findViewById(R.id.clickOk).performClick();
        assertEquals("Login2Activity0", next());
        login("demo", "123456");
        mine.viewBinding.linLoginNotVip.performClick();
        // As a normal user the click shows the VIP offer. Paying here ends unpaid, so the dialog
        // stays open, BEIDOU stays locked and the label stays normal.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tvVipPay).performClick();
        waitToast("支付未完成");
        assertTrue(offer.isShowing());
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
        assertTrue(texts(mine.requireView()).contains("普通用户"));
    }

    @Test
    public void mineLinksOpenTheirScreens() {
        MyFragment mine = openMine();
        mine.viewBinding.linBtnShouCangDian.performClick();
        assertEquals("CollectActivity0", next());
        mine.viewBinding.clickSet.performClick();
        assertEquals("SettingActivity0", next());
        mine.viewBinding.cardFeekClick.performClick();
        assertEquals("OpinionActivity0", next());
        mine.viewBinding.clickHttp.performClick();
        // The agreement and privacy screens are one activity told apart by type 1 and type 2.
        assertEquals("HttpPrivacy2Activity1", next());
        mine.viewBinding.clickPrivacy.performClick();
        assertEquals("HttpPrivacy2Activity2", next());
        mine.viewBinding.imgAlg3.performClick();
        assertEquals("Login2Activity0", next());
    }

    @Test
    public void loginLogsInAndRefreshesMineTab() {
        MyFragment mine = openMine();
        mine.viewBinding.tvLoginHeaderStatue.performClick();
        mine.viewBinding.imgAlg3.performClick();
        Activity login = follow(main);
        type(login, R.id.etAccount, "demo");
        type(login, R.id.etPassword, "123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The test server gives demo the user id 10001.
        assertEquals("10001", CacheUtils.getLoginData().getUserId());
        shows(mine, "用户ID: demo");
    }

    @Test
    public void loginWrongPasswordShowsServerMessageAndLinksRegister() {
        Activity login = launch(Login2Activity.class);
        type(login, R.id.etAccount, "demo");
        type(login, R.id.etPassword, "bad");
        login.findViewById(R.id.btnLogin).performClick();
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves the cached user name empty.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        login.findViewById(R.id.tvRegister).performClick();
        assertTrue(follow(login) instanceof Regis2Activity);
    }

    @Test
    public void registerChecksThenCreatesAccount() {
        Activity reg = launch(Regis2Activity.class);
        // Empty form: the account message is the one toasted.
        reg.findViewById(R.id.registerButton).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.accountEdit, "newbie");
        type(reg, R.id.passwordEdit, "abc123");
        type(reg, R.id.verifyCodeEdit, "abc123");
        reg.findViewById(R.id.registerButton).performClick();
        // With the fields filled and the passwords matching, only the unticked agreement stops
        // this attempt, and no account reaches the server.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendServer.hasAccount("newbie"));
        // The agreement layout click is what lets the next register attempt go through.
        reg.findViewById(R.id.agreeLayout).performClick();
        reg.findViewById(R.id.registerButton).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.hasAccount("newbie"));
    }

    @Test
    public void registerTakenAccountShowsServerMessage() {
        Activity reg = launch(Regis2Activity.class);
        type(reg, R.id.accountEdit, "demo");
        type(reg, R.id.passwordEdit, "x1");
        type(reg, R.id.verifyCodeEdit, "x1");
        reg.findViewById(R.id.agreeLayout).performClick();
        reg.findViewById(R.id.registerButton).performClick();
        // A taken account shows the server's message and keeps the register screen open.
        waitToast("该账号已被注册");
        assertFalse(reg.isFinishing());
    }

    // ---- net layer rules ----

    @Test
    public void vipGateFollowsAccountAndRemoteConfig() {
        // Logged out: BEIDOU is locked and payment is needed.
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
        assertTrue(CacheUtils.isNeedPay());
        login("demo", "123456");
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
        // A normal user stays locked, and getNumbers reports 1.
        assertEquals(1, CacheUtils.getNumbers());
        BackendServer.setVip("demo", true);
        // Both server changes are followed by a logout and a fresh login before they are checked.
        BackendServer.setConfig("need_pay", false);
        CacheUtils.exitLogin();
        login("demo", "123456");
        assertTrue(CacheUtils.canUse(FeatureEnum.BEIDOU));
        assertFalse(CacheUtils.isNeedPay());
        CacheUtils.exitLogin();
        // After logout the feature locks again and the cached id and password are cleared.
        // need_pay still holds the false from the last config until loadConfigs fetches it again
        // below.
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
        assertNull(CacheUtils.getLoginData().getUserId());
        assertEquals("", CacheUtils.getUserPassword().getPassword());
        assertFalse(CacheUtils.isNeedPay());
        BackendServer.setConfig("need_pay", true);
        settle(LoginNet::loadConfigs);
        assertTrue(CacheUtils.isNeedPay());
    }

    /**
     * Registered on the default event bus, it keeps only the latest of either event. Each step
     * therefore clears it to null before the call it waits on.
     */
    public static class Catcher {
        final AtomicReference<Object> last = new AtomicReference<>();

        @Subscribe
        public void on(AutoLoginEvent e) {
            last.set(e);
        }

        @Subscribe
        public void on(DeleteUserEvent e) {
            last.set(e);
        }
    }

    @Test
    public void serverAndNetworkErrorsReachTheCaller() {
        Catcher c = new Catcher();
        EventBus.getDefault().register(c);
        try {
            // For an unknown account the server's message arrives in AutoLoginEvent.
            LoginNet.login("nobody", "1");
            waitFor(() -> c.last.get() instanceof AutoLoginEvent);
            assertEquals("账号不存在", ((AutoLoginEvent) c.last.get()).getMsg());
            c.last.set(null);
            // Nobody is logged in here, so deregistering fails with the server's message and demo
            // keeps its account.
            LoginNet.logoutAccount("理由");
            waitFor(() -> c.last.get() instanceof DeleteUserEvent);
            assertEquals("账号或密码错误", ((DeleteUserEvent) c.last.get()).getMsg());
            assertTrue(BackendServer.hasAccount("demo"));
            // Pointing the backend URL at an unserved path makes the next calls fail as network
            // errors; the finally block restores it even when an assertion fails.
            System.setProperty("backend.url", "http://127.0.0.1:" + port + "/gone/");
            c.last.set(null);
            LoginNet.login("demo", "123456");
            // Waits for any event, not only AutoLoginEvent, so the cast below fails loudly if a
            // different event arrives.
            waitFor(() -> c.last.get() != null);
            assertEquals("网络连接失败", ((AutoLoginEvent) c.last.get()).getMsg());
            assertEquals("", CacheUtils.getUserPassword().getUserName());
            AtomicReference<String> msg = new AtomicReference<>();
            NetManager.regis("x", "y", (id, m) -> msg.set(id + m));
            waitFor(() -> msg.get() != null);
            // The register callback gets a null id and the message, so joining them gives
            // null网络连接失败.
            assertEquals("null网络连接失败", msg.get());
        } finally {
            EventBus.getDefault().unregister(c);
            System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
        }
    }
}
