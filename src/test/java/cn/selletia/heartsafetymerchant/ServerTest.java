package cn.selletia.heartsafetymerchant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import stubserver.StubServer;

/**
 * Base of the tests: the server stand-in with seed.json, the app pointed at it, and a wait for
 * what the screen shows once the reply is in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    public interface Condition {
        boolean met();
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/seed.json");
        Constants.HOST = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main thread's work until the condition holds (at most 10 s), checked only once no
     * request to the server is on its way and every reply has been handed to the screen, so that
     * what a screen showed before a reply can't pass for what it shows after.
     */
    protected static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean quiet = requestsInFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && requestsInFlight() == 0 && condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the server has answered that many requests and the replies have been handed
     * to the screen.
     */
    protected void awaitAnswered(final int count) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return server.answered >= count;
            }
        });
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int requestsInFlight() {
        try {
            Field client = HttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(HttpUtil.getInstance())).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
