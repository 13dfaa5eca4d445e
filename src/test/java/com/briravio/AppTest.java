/*
 * Base of the Robolectric tests: before each test it resets the shared StubServer, points the app
 * at it through the xz.server property, clears static state that survives between tests and wraps
 * every scheduled Rx action in a counter. settle and waitFor then spin the main looper until the
 * server, OkHttp's dispatcher and that counter all report nothing in flight, and the looper is
 * idle. The remaining helpers build activities, read started intents and collect shown text.
 */
package com.briravio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server with its starting data, and an app with nothing
 * stored. Helpers wait for the server's answers, which reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Robolectric runs the app on a desktop JVM; named as Android's VM, libraries such as
        // Retrofit behave as on a device (answers are handed to the main thread).
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;

    /** Rx tasks of the volunteer module running now: a request, with its answer's reading. */
    private static final AtomicInteger rxTasksRunning = new AtomicInteger();

    @Before
    public void resetAppAndServer() throws Exception {
        // The server object outlives a single test, so reset discards the data and requests an
        // earlier test left behind.
        server = StubServer.shared();
        server.reset();
        // Each Robolectric sandbox (one per graphics mode) has a server of its own.
        System.setProperty("xz.server", server.url());
        // The app keeps its preferences and its LiveData channels in statics, which outlive the
        // application of an earlier test.
        setStatic(SpUtils.class, "util", null);
        // With util nulled, getInstance is called with this test's application, so the store is
        // tied to the current one.
        SpUtils.getInstance(RuntimeEnvironment.getApplication(), "xz_app");
        // The bus map is cleared in place, dropping channels that activities of earlier tests
        // registered.
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.get())).clear();
        // EventBus's getDefault builds a new instance when this field is null, so no subscriber of
        // an earlier test remains.
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The picture picker ignores a second open within 0.8 s of the last, on a clock that
        // every test starts again.
        setStatic(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        // The hook is replaced, not stacked, on every test; the counter is raised for the whole
        // run of an action and the finally lowers it even when the action throws.
        RxJavaHooks.setOnScheduleAction(task -> () -> {
            rxTasksRunning.incrementAndGet();
            try {
                task.call();
            } finally {
                rxTasksRunning.decrementAndGet();
            }
        });
    }

    /** Lets the server's last answers arrive, so that none reaches the next test. */
    @After
    public void finishAnswers() {
        settle();
    }

    /**
     * Waits until no request of the app is under way and the main looper has handled every
     * answer, also those that start the next request.
     */
    protected void settle() {
        // All conditions are checked in one pass: a finished request posts its answer to the
        // looper, which may start another request, so waitFor keeps idling until one pass finds
        // everything quiet.
        waitFor(() -> server.active() == 0 && appCallsRunning() == 0 && rxTasksRunning.get() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // A last idle runs anything posted between the successful check and the return.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads RetrofitApi's private retrofit field from its singleton and asks the OkHttp dispatcher
     * how many calls are executing; the casts assume the call factory is an OkHttpClient,
     * otherwise a ClassCastException ends the test.
     */
    private static int appCallsRunning() {
        try {
            Field retrofit = com.briravio.common.net.RetrofitApi.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Object built = retrofit.get(com.briravio.common.net.RetrofitApi.getInstance(null));
            return ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) built).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure rather than a silent zero.
            throw new AssertionError(e);
        }
    }

    /**
     * Meant for static fields only: set ignores its null target for a static field, but an
     * instance field would throw.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what the main looper holds now. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, with the server's answers, until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // Measured in real time, not looper time, because the server answers on other threads; the
        // loop sleeps 20 ms between checks and fails after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the first check lets answers already queued count toward the
            // condition.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server has seen a request whose path?query contains the text. */
    protected void waitForRequest(String text) {
        // Matches anywhere in each recorded request string, e.g. info/1001 matches the profile
        // lookup for member 1001.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains(text)));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible; the extra idle then
        // runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity that this one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so repeated calls walk the started intents in
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of all shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE skips its whole subtree, so text inside a hidden container
        // never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so only views with at least one character are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
