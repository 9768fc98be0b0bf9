/*
 * Calls OkHttpHelper.postNoLoading against a TestBackend that is started and stopped around each
 * test. Replies reach the test through a BaseCallback on another thread, so results are passed
 * back through an AtomicReference or a CountDownLatch. The expired-token test registers an
 * EventBus subscriber before posting and always unregisters it. The last test calls GsonUtils
 * directly, with no network.
 */
package io.dcloud.H5A9C1555.code.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.TestBackend;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OkHttpHelper against the backend replacement: success replies and an expired token. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void codeZeroReachesOnSuccessWithTheBody() throws Exception {
        // Each callback branch writes a different string, so a failure or an error leaves text
        // that JSONObject cannot parse, and the test fails with that text visible.
        final AtomicReference<String> body = new AtomicReference<>();
        OkHttpHelper.getInstance().postNoLoading("/api/m1/version/base-config", new RequestParam(), new BaseCallback() {
            @Override
            public void onSuccess(Response response, String jsonResult) {
                body.set(jsonResult);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                body.set("failure " + e);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                body.set("error " + errorMsg);
            }
        });
        // The callback runs off the test thread, so until polls the reference until one of the
        // branches has set it.
        TestBackend.until(() -> body.get() != null);
        JSONObject reply = new JSONObject(body.get());
        assertEquals(0, reply.getInt("code"));
        // The image URL has to begin with the test server's own URL. This shows that the base
        // config served to the app points at this backend.
        assertTrue(reply.getJSONObject("data").getString("coopen_img").startsWith(backend.server.url()));
    }

    @Test
    public void aTokenTheServerRefusesPostsTokenEvent() throws Exception {
        // The refused token is stored before the post so that OkHttpHelper sends it with the
        // request.
        SPUtils.getInstance().setLoginToken("expired-token");
        TokenListener listener = new TokenListener();
        // The listener is registered before the request is sent so that an early TokenEvent cannot
        // be missed. The finally block unregisters it even when an assertion fails.
        EventBus.getDefault().register(listener);
        try {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/user/check-token", new RequestParam(), new BaseCallback() {
                @Override
                public void onSuccess(Response response, String jsonResult) {
                    throw new AssertionError("a 403 reply must not reach onSuccess");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onError(Response response, String errorMsg) {
                }
            });
            // The test waits up to 10 seconds for a single delivery. If none arrives, await
            // returns false and the message "no TokenEvent" is shown.
            assertTrue("no TokenEvent", listener.received.await(10, TimeUnit.SECONDS));
            assertTrue(listener.event.getShow());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aStringFieldTheServerSendsAsNullIsReadAsEmpty() {
        // A JSON null in a String field is read as an empty string rather than null, so callers
        // can use getMsg without a null check.
        assertEquals("", GsonUtils.gsonFrom("{\"code\":1,\"msg\":null}", ResHeadBean.class).getMsg());
    }

    public static class TokenListener {
        final CountDownLatch received = new CountDownLatch(1);
        TokenEvent event;

        @Subscribe
        public void onToken(TokenEvent e) {
            event = e;
            received.countDown();
        }
    }
}
