package com.brisavel.administrator.yanweijinfus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

/**
 * Starts the backend stand-in once per JVM, resets its state before each test, and offers the
 * few helpers the tests share: HTTP to the stand-in, waiting for background calls, screen texts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The stand-in's address (stubs/hosts points the app's host names there). */
    protected static final String STUB = "http://" + System.getProperty("stub.ip", "127.0.0.1") + ":8080";

    @Before
    public void resetBackend() throws IOException {
        StubServer.start();
        http("POST", STUB + "/_stub/reset", "");
        context().getSharedPreferences("user_info", 0).edit().clear().commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A call to the stand-in, as the app would make it; answers the body. */
    protected static String http(String method, String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (method.equals("POST")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The rows of one table of the stand-in. */
    protected static JsonArray table(String name) throws IOException {
        return JsonParser.parseString(http("GET", STUB + "/_stub/table/" + name, "")).getAsJsonArray();
    }

    /** The stand-in's user with that mobile, or null (seeded investors come first in its table). */
    protected static JsonObject user(String mobile) throws IOException {
        for (Object o : table("users")) {
            if (((JsonObject) o).get("mobile").getAsString().equals(mobile)) {
                return (JsonObject) o;
            }
        }
        return null;
    }

    /**
     * A user in the stand-in (as registration makes one), logged in on the device as
     * LandingActivity stores a login. Answers the user's id.
     */
    protected static int loggedInUser(String mobile, String password) throws IOException {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("userName", "user" + mobile.substring(7));
        u.addProperty("password", password);
        for (String k : new String[]{"cashPwd", "trueName", "myImg", "idCardNo", "agentMobile", "sex"}) {
            u.addProperty(k, "");
        }
        u.addProperty("idCardVerified", 0);
        for (String k : new String[]{"investTotal", "balance", "redPacket", "withdrawAccount", "profitTotal"}) {
            u.addProperty(k, 0.0);
        }
        int id = JsonParser.parseString(http("POST", STUB + "/_stub/insert/users", u.toString())).getAsJsonObject().get("id").getAsInt();
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_ID", "" + id);
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_NAME", u.get("userName").getAsString());
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_Mobile", mobile);
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_MyImg", "");
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_TRUE_NAME", "");
        return id;
    }

    /** The last SMS code the stand-in "sent" to that mobile. */
    protected static String smsCode(String mobile) throws IOException {
        String code = null;
        for (Object o : table("sms")) {
            JsonObject sms = (JsonObject) o;
            if (sms.get("mobile").getAsString().equals(mobile)) {
                code = sms.get("verifyCode").getAsString();
            }
        }
        return code;
    }

    /** Runs the main looper until the condition holds (background calls post back to it), for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another one; checks which and answers its intent. */
    protected static Intent started(Activity from, Class<?> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text the TextView with that id shows. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says the text. */
    protected static void toastIs(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the visible TextViews (buttons too) under the view, one line each. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
