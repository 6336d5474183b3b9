/*
 * Tests MainActivity's indicators that persist through preferences. The dot on tab 3 and the add
 * hint disappear once seen and stay hidden in a new activity. The dot on tab 2 appears only after
 * a successful news request and clears when tab 2 is opened. A local JDK HttpServer answers /news,
 * and HOST points at it for the test's duration.
 */
package com.priralio.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.AppTest;
import com.priralio.common.R;
import com.priralio.common.utils.NetUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

public class MainActivityTest extends AppTest {

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void dotsAndAddHintShowUntilSeen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_dot_3));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_guide_add));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_dot_2));
        ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        idle();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_dot_3));
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.tv_guide_add));

        // A second activity reads the stored flags, so both indicators stay hidden without any
        // further clicks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_dot_3));
        assertEquals(View.GONE, visibility(activity, R.id.tv_guide_add));
    }

    @Test
    public void theNewsAnswerShowsTheDotOnTab2AndAFailureChangesNothing() throws Exception {
        // A one-element array so that the handler lambda can read a status the test changes
        // between phases.
        int[] status = {200};
        // Incremented on the server's thread and read on the test thread, hence atomic.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 asks the system for a free port, which getAddress reports back.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/news", exchange -> {
            byte[] body = "news".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the response has been sent and closed, so a count of 2 means both
            // answers went out.
            requests.incrementAndGet();
        });
        server.start();
        // Saved for the finally block, since HOST is static and would otherwise carry into later
        // tests.
        String host = NetUtils.HOST;
        NetUtils.HOST = "http://localhost:" + server.getAddress().getPort();
        try {
            // Set true so that the last check can see opening tab 2 clear it.
            SPStaticUtils.put("showNewVersion", true);
            List<Object> answers = new ArrayList<>();
            NetUtils.ResponseCallBack callBack = new NetUtils.ResponseCallBack() {
                @Override
                public void onSucces(Object result) {
                    // Confirms that getNews posts its result to the main looper.
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    answers.add(result);
                }

                @Override
                public void onError(String error) {
                    answers.add("error");
                }
            };

            // In this phase both the activity's own request and the direct getNews call get a 500,
            // which is why the wait expects two requests.
            status[0] = 500;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            NetUtils.getNews(callBack);
            waitUntil(() -> answers.size() == 1 && requests.get() == 2);
            // The extra sleep and idle let the activity's failed answer reach the main thread too,
            // so the dot is checked after both answers.
            Thread.sleep(100);
            idle();
            assertEquals("error", answers.get(0));
            assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_dot_2));

            status[0] = 200;
            // Effectively final so that the lambda below can read it; with status 200, the
            // activity's own request is what shows the dot.
            MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> visibility(shown, R.id.iv_dot_2) == View.VISIBLE);
            NetUtils.getNews(callBack);
            waitUntil(() -> answers.size() == 2);
            assertEquals("news", answers.get(1));
            // Tab 2 is opened on the activity whose dot was shown.
            activity = shown;
            ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
            idle();
            assertEquals(View.INVISIBLE, visibility(activity, R.id.iv_dot_2));
            // assertEquals boxes false here, so Boolean values are compared.
            assertEquals(false, SPStaticUtils.getBoolean("showNewVersion"));
        } finally {
            // Restored and stopped even when an assertion fails.
            NetUtils.HOST = host;
            server.stop(0);
        }
    }

    /**
     * Waits for what the background requests hand to the main thread.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each draining the main looper so that
        // posted callbacks run; the final assertion reports a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
