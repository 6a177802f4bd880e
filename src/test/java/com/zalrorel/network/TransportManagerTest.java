package com.zalrorel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zalrorel.R;
import com.zalrorel.model.BlockCartRequestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.session.PrefsStore;
import app.ui.AesCipher;

/** The numbered-request rules of TransportManager against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class TransportManagerTest {
    private HttpServer server;
    private volatile int httpStatus = 200;
    private volatile String body;
    private volatile Headers headers;
    private String savedBackend;
    private final Context context = RuntimeEnvironment.getApplication();
    private Object success, failure;
    private Thread deliveredOn;

    private final EventListener listener = new EventListener() {
        @Override public void onSuccessResponse(RequestObject requestObject, Result result) { success = result; deliveredOn = Thread.currentThread(); }
        @Override public void onFailureResponse(RequestObject requestObject, Object result) { failure = result; deliveredOn = Thread.currentThread(); }
        @Override public void passData(int viewType, Object data) { }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(httpStatus, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        savedBackend = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        dropCachedClients();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        if (savedBackend == null) System.clearProperty("backend.url"); else System.setProperty("backend.url", savedBackend);
        dropCachedClients();
        TransportManager.getInstance().setToken(null, null);
        PrefsStore.getInstance(context).setEncryptionKey(null);
    }

    @Test
    public void code200ReachesTheListenerOnTheMainThread() {
        body = "{\"code\":200,\"data\":{},\"status\":{\"code\":200,\"displayableMessage\":\"ok\"}}";
        send(new RequestObject(11, null, context, "getHelpAndSupportData"));
        assertEquals(200, ((Result) success).getCode());
        assertNull(failure);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
    }

    @Test
    public void otherCodesAndHttpErrorsReachOnFailureResponse() {
        body = "{\"code\":400,\"status\":{\"code\":400,\"displayableMessage\":\"No such shop\"}}";
        send(new RequestObject(11, null, context, "getHelpAndSupportData"));
        assertEquals("No such shop", ((ErrorData) failure).getDisplayableMesage());
        assertNull(success);

        failure = null;
        httpStatus = 503;
        send(new RequestObject(11, null, context, "getHelpAndSupportData"));
        assertEquals(502, ((ErrorData) failure).getCode());
        assertEquals(context.getString(R.string.Something_went_wrong_error), ((ErrorData) failure).getDisplayableMesage());

        failure = null;
        httpStatus = 404;
        send(new RequestObject(11, null, context, "getHelpAndSupportData"));
        assertEquals(500, ((ErrorData) failure).getCode());
    }

    @Test
    public void headersFollowTheClientMode() {
        body = "{\"code\":200,\"status\":{\"code\":200}}";
        TransportManager.getInstance().setToken("{\"userId\":5}", null);
        send(new RequestObject(11, null, context, "getHelpAndSupportData"));
        assertEquals("{\"userId\":5}", headers.getFirst("user_data"));
        assertNull(headers.getFirst("rapidbox_signature"));

        String key = "0123456789ABCDEF";
        PrefsStore.getInstance(context).setEncryptionKey(key);
        BlockCartRequestData block = new BlockCartRequestData();
        success = null;
        send(new RequestObject(1477, block, context, "handleBlockRequest"));
        assertEquals(AesCipher.encrypt("{\"userId\":5}", key), headers.getFirst("user_data"));
        assertEquals(AesCipher.encrypt(new Gson().toJson(block), key), headers.getFirst("rapidbox_signature"));
    }

    private void send(RequestObject request) {
        success = null;
        deliveredOn = null;
        TransportManager.getInstance(listener).passData(request);
        long deadline = System.currentTimeMillis() + 10000;
        while (success == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("no answer", success != null || failure != null);
    }

    /** The clients are cached in static fields for the life of the process: rebuild them for this server. */
    static void dropCachedClients() throws Exception {
        for (Field f : TransportManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == IApiNetwork.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }
}
