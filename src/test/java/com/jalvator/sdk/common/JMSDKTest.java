/*
 * JMSDK's calls as the game makes them, on both paths, with the stub server on this
 * machine's loopback.
 */
package com.jalvator.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.config.WebApi;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.jalvator.server.SdkServer;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Tests share static state that outlives a test: AppConfig's fields, the call lists of JiMiSDK and
 * QuickSDK's Sdk, and JiMiSDK's statistics events. setUp resets them before each test, so a new
 * test that touches other static state must reset it there too.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSDKTest {
    /**
     * The key the server is started with. The tests pass it to JMSDK, and one expects a login to
     * be refused once AppConfig.appKey no longer matches it.
     */
    private static final String KEY = "test-app-key";
    /**
     * Every object a JMSDK listener hands back, in order. answers::add serves as ApiListenerInfo
     * and UserApiListenerInfo alike, so logins, payments and logouts all land here.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * The very list JiMiSDK's statistics object keeps, not a copy, so clearing it here clears
     * theirs; that object is static and would carry events over between tests otherwise.
     */
    private final List<String> events = JiMiSDK.getStatisticsSDK().getEvents();
    private SdkServer server;
    private Activity activity;

    /** An app whose assets hold no config file. */
    public static class NoConfigActivity extends Activity {
        /**
         * Throwing here makes ConfigUtils find no config, so init leaves AppConfig.switch_login as
         * the test set it instead of reading it from the assets.
         */
        @Override
        public AssetManager getAssets() {
            throw new IllegalStateException("no assets");
        }
    }

    /** Runs the main looper until done holds, while the server answers on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about 5 seconds, without failing; the caller's
        // asserts then report what is missing. Idling in each round runs whatever was posted to
        // the main looper meanwhile, so answers delivered there can arrive.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new server per test; its URL goes into the property WebApi reads, so every request
        // goes to this server instead of the fixed base.
        server = new SdkServer(KEY);
        System.setProperty(WebApi.SERVER_PROPERTY, server.getUrl());
        // Names the account that both SDK logins sign in; clearing it makes a login answer null,
        // as when the player cancels.
        System.setProperty(User.ACCOUNT_PROPERTY, "player1");
        // Each test starts with the server's default otype; only one test sets "2".
        System.clearProperty(SdkServer.OTYPE_PROPERTY);
        // Reset to null because init is expected to set switch_login itself ("0" from the assets
        // config) and the JiMiSDK-path tests set "1" before init.
        AppConfig.switch_login = null;
        AppConfig.is_sdk_float_on = null;
        JiMiSDK.getCalls().clear();
        Sdk.getInstance().getCalls().clear();
        events.clear();
        // A plain Activity does not call JMSDK, so building it records no lifecycle calls in
        // either list.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper once so callbacks posted during init have run; the list is returned as
     * it stands, empty if nothing answered yet.
     */
    private List<String> init(Activity activity, String key) {
        final List<String> inits = new ArrayList<>();
        JMSDK.initInterface(activity, 1, key, new InitListener() {
            @Override
            public void Success(String s) {
                inits.add(s);
            }

            @Override
            public void fail(String s) {
                inits.add("fail: " + s);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return inits;
    }

    /**
     * switch_login is set before init and the activity has no config file, so init cannot
     * overwrite the "1"; init must answer exactly "success".
     */
    private Activity initJiMiPath() {
        AppConfig.switch_login = "1";
        Activity noConfig = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
        assertEquals(Arrays.asList("success"), init(noConfig, KEY));
        return noConfig;
    }

    /**
     * Logs in on the QuickSDK path and asserts exactly one answer, which it removes so answers is
     * empty again for the caller.
     */
    private LoginMessageinfo loginQuick() throws Exception {
        init(activity, KEY);
        JMSDK.login(activity, 1, KEY, answers::add);
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        return (LoginMessageinfo) answers.remove(0);
    }

    /**
     * Clears events first, so later asserts see only what this payment reports. It does not wait:
     * callers wait on answers or events as the path needs.
     */
    private PaymentInfo pay(String amount) {
        events.clear();
        PaymentInfo info = new PaymentInfo();
        info.setCporderid("cp-7");
        info.setOrdername("60 gems");
        info.setAmount(amount);
        info.setRoleid("r1");
        JMSDK.payment(activity, info, answers::add);
        return info;
    }

    @Test
    public void initOnQuickPathStartsQuickSdkAndForwardsCreateAndResume() {
        assertEquals(Arrays.asList("success"), init(activity, KEY));
        // "0" is read from the default activity's assets config during init.
        assertEquals("0", AppConfig.switch_login);
        // Init on this path is expected to replay the start of the lifecycle: QuickSDK gets
        // onStart as well, JiMiSDK only onCreate and onResume.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), Sdk.getInstance().getCalls());
        assertEquals(Arrays.asList("onCreate", "onResume"), JiMiSDK.getCalls());
    }

    @Test
    public void initReportsJiMiFailureAndMissingQuickConfig() throws Exception {
        // An empty key is refused before anything else, and the reason reaches the game's fail
        // callback.
        assertEquals(Arrays.asList("fail: empty app key"), init(activity, ""));

        // JMSDK keeps appId in a private static field; it is set to null by reflection before the
        // second init, which with no config file must answer a bare "fail".
        Field appId = JMSDK.class.getDeclaredField("appId");
        appId.setAccessible(true);
        appId.set(null, null);
        assertEquals(Arrays.asList("fail"), init(Robolectric.buildActivity(NoConfigActivity.class).setup().get(), KEY));
    }

    @Test
    public void initOnJiMiPathPassesJiMiResultAndLeavesQuickSdkAlone() {
        initJiMiPath();
        assertTrue(Sdk.getInstance().getCalls().isEmpty());
    }

    @Test
    public void quickLoginExchangesTheAccountAtTheServer() throws Exception {
        LoginMessageinfo info = loginQuick();
        assertEquals("success", info.getResult());
        // The server builds the name from the account, e.g. "player1" gives "player_player1", and
        // the openid it returns is stored in AppConfig.openid.
        assertEquals("player_player1", info.getUname());
        assertNotNull(info.getGametoken());
        assertEquals(AppConfig.openid, info.getOpenid());
        // A successful server login reports one statistics event, "login " followed by the openid.
        assertEquals(Arrays.asList("login " + info.getOpenid()), events);
    }

    @Test
    public void quickLoginGivesNullWhenCancelledOrRefused() throws Exception {
        init(activity, KEY);
        // With no account the login never reaches the server, so one idle is enough for the null
        // answer.
        System.clearProperty(User.ACCOUNT_PROPERTY);
        JMSDK.login(activity, 1, KEY, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList((Object) null), answers);

        answers.clear();
        System.setProperty(User.ACCOUNT_PROPERTY, "player1");
        // login is still passed KEY, yet with AppConfig.appKey changed the answer must be null and
        // no login event may be reported.
        AppConfig.appKey = "another-key";
        JMSDK.login(activity, 1, KEY, answers::add);
        waitFor(() -> !answers.isEmpty());
        assertEquals(Arrays.asList((Object) null), answers);
        assertTrue(events.isEmpty());
    }

    @Test
    public void quickLoginReportsFailWhenTheServerIsDown() throws Exception {
        // A server that cannot be reached gives a LoginMessageinfo whose result is "fail", not the
        // null of a refused or cancelled login.
        server.stop();
        assertEquals("fail", loginQuick().getResult());
    }

    @Test
    public void jiMiLoginShowsTheFloatOnlyForSuccessWithFloatOn() throws Exception {
        Activity game = initJiMiPath();
        // Three logins: success with the float off, a cancelled login with it on, then success
        // with it on; only the last may show the float.
        AppConfig.is_sdk_float_on = "0";
        JMSDK.login(game, 1, KEY, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", ((LoginMessageinfo) answers.get(0)).getResult());
        assertFalse(JiMiSDK.isFloatShown());

        AppConfig.is_sdk_float_on = "1";
        System.clearProperty(User.ACCOUNT_PROPERTY);
        JMSDK.login(game, 1, KEY, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answers.get(1));
        assertFalse(JiMiSDK.isFloatShown());

        System.setProperty(User.ACCOUNT_PROPERTY, "player1");
        JMSDK.login(game, 1, KEY, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JiMiSDK.isFloatShown());
    }

    @Test
    public void quickPaymentSendsTheServerOrderAndReportsTheOutcome() throws Exception {
        loginQuick();
        pay("1234");
        // The QuickSDK path reports to statistics rather than to answers, so the wait is on
        // events.
        waitFor(() -> !events.isEmpty());
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // "OD" ids come from the server's order, and 1234 cents become an amount of 12.34; the
        // first event says the payment has not gone through yet.
        assertTrue(order.getCpOrderID().startsWith("OD"));
        assertEquals(12.34, order.getAmount(), 1e-4);
        assertEquals(Arrays.asList("pay " + order.getCpOrderID() + " Quick false"), events);

        // As if the player had paid in QuickSDK's own screens.
        QuickSDK.getInstance().getChargeNotifier().onSuccess();
        // The charge notifier firing yields a second event marked true, while the game's listener
        // still receives nothing.
        assertEquals("pay " + order.getCpOrderID() + " Quick true", events.get(1));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void otherOtypePaysThroughJiMiWithThePaymentInfoKept() throws Exception {
        loginQuick();
        // Any otype the server answers other than its default sends the payment to JiMiSDK, which
        // answers "fail" here; the PaymentInfo kept for it must be the same instance the game
        // passed.
        System.setProperty(SdkServer.OTYPE_PROPERTY, "2");
        PaymentInfo info = pay("600");
        waitFor(() -> !answers.isEmpty());
        assertEquals(Arrays.asList("fail"), answers);
        assertSame(info, PayDataRequest.getmPayInfo());
        assertTrue(JiMiSDK.getCalls().get(JiMiSDK.getCalls().size() - 1).matches("payment OD\\d+ cp-7"));
    }

    @Test
    public void refusedOrLostOrderStartsNoPaymentAndReportsFail() throws Exception {
        loginQuick();
        OrderInfo before = Payment.getInstance().getOrderInfo();
        int calls = JiMiSDK.getCalls().size();
        // An amount of "0" is expected to be refused by the server, and the second order fails
        // because the server is stopped; both answer "fail", QuickSDK's order stays the one from
        // before, JiMiSDK gets no new call and no event is reported.
        pay("0");
        waitFor(() -> !answers.isEmpty());
        server.stop();
        pay("600");
        waitFor(() -> answers.size() > 1);
        assertEquals(Arrays.asList("fail", "fail"), answers);
        assertSame(before, Payment.getInstance().getOrderInfo());
        assertEquals(calls, JiMiSDK.getCalls().size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void roleDataMarksANewRoleForQuickSdk() {
        init(activity, KEY);
        // Each case is {role data type, level, expected isCreateRole}: only type "1" with level
        // "1" marks a new role, so "1"/"2" and "2"/"0" do not.
        String[][] cases = {{"1", "1", "true"}, {"1", "2", "false"}, {"2", "0", "false"}};
        for (String[] c : cases) {
            JMSDK.setExtData(activity, c[0], "r1", "Hero", c[1], "m", "s1", "Zone 1", "0", "10", "0", "", "", "");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.parseBoolean(c[2]), User.getInstance().isCreateRole());
        }
        assertEquals("r1", User.getInstance().getGameRoleInfo().getGameRoleID());
        // JiMiSDK gets the role data as well, even on the QuickSDK path.
        assertTrue(JiMiSDK.getCalls().contains("setExtData 2 r1"));
    }

    @Test
    public void logoutAndAccountSwitchTellTheListener() {
        // The listener is set before init; each "logout" below reaches answers through it.
        JMSDK.setUserListener(answers::add);
        init(activity, KEY);
        JMSDK.switchAccount(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // On the QuickSDK path one logout comes from switchAccount itself and one from QuickSDK's
        // switch-account notifier, and each reports a switchAccount event.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("player2", "t"));
        assertEquals(Arrays.asList("logout", "logout"), answers);
        assertEquals(Arrays.asList("switchAccount", "switchAccount"), events);

        AppConfig.switch_login = "1";
        JMSDK.switchAccount(activity);
        // On the JiMiSDK path the logout arrives at once, with no idle, as the third answer.
        assertEquals(3, answers.size());
    }

    @Test
    public void exitFinishesTheGameOnBothPaths() {
        final List<String> exits = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void ExitSuccess(String s) {
                exits.add(s);
            }

            @Override
            public void fail(String s) {
                exits.add("fail");
            }
        };
        init(activity, KEY);
        JMSDK.exit(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // On the QuickSDK path exit finishes the activity and reports an exit event.
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("exit"), events);

        Activity game = initJiMiPath();
        JMSDK.exit(game, listener);
        assertTrue(game.isFinishing());
        // Both paths hand the listener "success".
        assertEquals(Arrays.asList("success", "success"), exits);
    }

    @Test
    public void lifecycleReachesQuickSdkOnlyOnItsPath() {
        // JMSDK is called twice over, once per path. QuickSDK's Sdk must see only the "0" round,
        // while JiMiSDK sees both, so its list holds the six names twice.
        List<String> expected = Arrays.asList("onRestart", "onPause", "onStop", "onDestroy", "onNewIntent", "onActivityResult");
        for (String path : new String[] {"0", "1"}) {
            AppConfig.switch_login = path;
            JMSDK.onRestart(activity);
            JMSDK.onPause(activity);
            JMSDK.onStop(activity);
            JMSDK.onDestroy(activity);
            JMSDK.onNewIntent(new Intent());
            JMSDK.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        }
        assertEquals(expected, Sdk.getInstance().getCalls());
        assertEquals(expected, JiMiSDK.getCalls().subList(0, 6));
        assertEquals(expected, JiMiSDK.getCalls().subList(6, 12));
    }
}
