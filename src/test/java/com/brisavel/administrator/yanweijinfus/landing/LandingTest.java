/*
 * Exercises the login, registration, agreement and password-reset screens against the server at
 * STUB. It checks the toasts, the shared-preference fields a successful login writes, and which
 * screen each step starts. user(mobile, password) inserts an account, while the one-argument user
 * and smsCode from AppTestBase read the server's state back. pref reads the stored login fields
 * with "" as default, so an unset field compares equal to "".
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingTest extends AppTestBase {

    /**
     * The one account number the tests register, log in and reset.
     */
    private static final String MOBILE = "13800000001";

    /** A user in the stand-in, as registration leaves one. */
    private static void user(String mobile, String password) throws IOException {
        // Inserts a record shaped like a registered account with an empty cashPwd; the name, true
        // name and image fields are what a login copies into preferences.
        http("POST", STUB + "/_stub/insert/users", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"userName\":\"小王\",\"trueName\":\"王五\",\"myImg\":\"/uploads/u1.png\",\"cashPwd\":\"\"}");
    }

    /**
     * Runs setup, which takes the activity through create, start and resume, and returns it;
     * unlike HomeBase, the controller is not kept.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started, opened as the app opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        // started asserts that from launched cls and yields that intent, so the next screen opens
        // with the extras the app sent.
        return open(cls, started(from, cls));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getParam returns Object; the cast holds because the default passed is a String.
     */
    private static String pref(String key) {
        return (String) SharedPreferencesUtilQSF.getParam(context(), key, "");
    }

    /** Logs in on a fresh login screen; answers the screen. */
    private static LandingActivity login(String mobile, String password) {
        // A fresh login screen each time, so field contents and state from an earlier attempt do
        // not carry over.
        LandingActivity a = open(LandingActivity.class, null);
        type(a, R.id.activity_landing_number, mobile);
        type(a, R.id.activity_landing_password, password);
        click(a, R.id.activity_landing_landing_Button);
        return a;
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        user(MOBILE, "secret1");

        LandingActivity wrong = login(MOBILE, "secret2");
        toastIs("账号或密码错误");
        // A failed login leaves the latest dialog dismissed, stores no USER_ID and starts no
        // activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", pref("USER_ID"));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LandingActivity a = login(MOBILE, "secret1");
        started(a, MainActivityDemo.class);
        assertTrue(a.isFinishing());
        // USER_ID must equal the id the server assigned to the account, and the other fields come
        // from the inserted record.
        assertEquals(user(MOBILE).get("id").getAsString(), pref("USER_ID"));
        assertEquals("小王", pref("USER_NAME"));
        assertEquals(MOBILE, pref("USER_Mobile"));
        assertEquals("/uploads/u1.png", pref("USER_MyImg"));
        assertEquals("王五", pref("USER_TRUE_NAME"));
    }

    @Test
    public void eyeTogglesThePasswordAndCancelOpensTheMainScreen() throws Exception {
        LandingActivity a = open(LandingActivity.class, null);
        EditText password = a.findViewById(R.id.activity_landing_password);
        ImageView eye = a.findViewById(R.id.activity_landing_eye_img);

        // The field starts with its password visible: the first tap hides it with the closed-eye
        // image, the second shows it again. Drawables are compared by constant state because
        // getDrawable returns a new instance each call.
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertSame(a.getDrawable(R.mipmap.landing_cancle_passward_close).getConstantState(), eye.getBackground().getConstantState());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertSame(a.getDrawable(R.mipmap.landing_cancle_passward).getConstantState(), eye.getBackground().getConstantState());

        click(a, R.id.activity_landing_cancel_img);
        started(a, MainActivityDemo.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        LandingActivity landing = open(LandingActivity.class, null);
        click(landing, R.id.activity_landing_account);
        LandingDetailRegisterActivity a = next(landing, LandingDetailRegisterActivity.class);

        type(a, R.id.activity_landing_detail_register_number, MOBILE);
        // Requesting a code shows the sent toast and starts a countdown; "60秒" or "59秒" allows for
        // one tick having passed, and the button stays unclickable while it runs.
        click(a, R.id.activity_landing_detail_register_code);
        toastIs("信息已发送");
        TextView codeView = a.findViewById(R.id.activity_landing_detail_register_code);
        assertTrue(codeView.getText().toString().matches("(60|59)秒"));
        assertFalse(codeView.isClickable());
        // The code the server recorded for MOBILE, used below as the correct input.
        String code = smsCode(MOBILE);

        type(a, R.id.et_user_name, "小李");
        type(a, R.id.et_longin_pwd, "pass123");
        type(a, R.id.et_longin_pwd2, "pass123");
        click(a, R.id.bt_landing_is_ok);
        // Each following step fixes one condition and exposes the next check: empty code, then the
        // unchecked agreement, then mismatched passwords, then a wrong code, then success.
        toastIs("请补充完整信息");

        type(a, R.id.et_auth_codee, code);
        type(a, R.id.et_referral_code, "13900000009");
        click(a, R.id.bt_landing_is_ok);
        toastIs("请阅读并同意注册协议");

        ((CheckBox) a.findViewById(R.id.check_box_is_ok)).setChecked(true);
        type(a, R.id.et_longin_pwd2, "pass124");
        click(a, R.id.bt_landing_is_ok);
        toastIs("两次输入密码不一样");
        type(a, R.id.et_longin_pwd2, "pass123");
        type(a, R.id.et_auth_codee, "000000");
        click(a, R.id.bt_landing_is_ok);
        toastIs("验证码错误");
        // A rejected code leaves no account for MOBILE.
        assertNull(user(MOBILE));

        type(a, R.id.et_auth_codee, code);
        click(a, R.id.bt_landing_is_ok);
        toastIs("注册成功");
        // The user count is taken after the successful registration, so the repeated submit below
        // can be shown to add no row.
        int users = table("users").size();
        JsonObject u = user(MOBILE);
        assertEquals(MOBILE, u.get("mobile").getAsString());
        assertEquals("小李", u.get("userName").getAsString());
        // The referral number is stored as agentMobile; a new account has an empty cashPwd and a
        // zero balance.
        assertEquals("13900000009", u.get("agentMobile").getAsString());
        assertEquals("", u.get("cashPwd").getAsString());
        assertEquals(0, u.get("balance").getAsDouble(), 0);

        // Resubmitting the same form is refused because the number is already registered.
        click(a, R.id.bt_landing_is_ok);
        toastIs("该手机号码已注册");
        assertEquals(users, table("users").size());

        // The new password logs in, and USER_NAME becomes the registered name.
        started(login(MOBILE, "pass123"), MainActivityDemo.class);
        assertEquals("小李", pref("USER_NAME"));
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        LandingDetailRegisterActivity register = open(LandingDetailRegisterActivity.class, null);
        click(register, R.id.activity_landing_detail_register_service_agreement);
        LandingDetailRegisterActivityAgreement a = next(register, LandingDetailRegisterActivityAgreement.class);
        WebView web = a.findViewById(R.id.activity_landing_detail_register_deal_webview);
        // The agreement page loads a fixed url, and its back image finishes the screen.
        assertEquals("http://www.service.example/h5page-page_proxy.html", shadowOf(web).getLastLoadedUrl());
        click(a, R.id.activity_landing_detail_register_deal_back_img);
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPasswordResetsTheLoginPassword() throws Exception {
        user(MOBILE, "oldpass1");
        LandingActivity landing = open(LandingActivity.class, null);
        click(landing, R.id.activity_landing_forget_password);
        LandingActivityForgetPassword a = next(landing, LandingActivityForgetPassword.class);

        type(a, R.id.activity_landing_forget_password_et_number, MOBILE);
        click(a, R.id.activity_landing_forget_password_textCode);
        toastIs("信息已发送");
        // A code the server did not issue gives the invalid-code toast and starts no screen.
        type(a, R.id.activity_landing_forget_password_et_code, "000000");
        click(a, R.id.activity_landing_forget_password_next);
        toastIs("您的验证码已失效");
        assertNull(shadowOf(a).getNextStartedActivity());

        // a code sent to one number does not reset another's password
        user("13800000002", "other12");
        type(a, R.id.activity_landing_forget_password_et_number, "13800000002");
        type(a, R.id.activity_landing_forget_password_et_code, smsCode(MOBILE));
        click(a, R.id.activity_landing_forget_password_next);
        toastIs("您的验证码已失效");
        assertNull(shadowOf(a).getNextStartedActivity());

        // The code field still holds the code sent to MOBILE, so switching the number back passes;
        // the reset screen opens and the forgot screen finishes.
        type(a, R.id.activity_landing_forget_password_et_number, MOBILE);
        click(a, R.id.activity_landing_forget_password_next);
        LandingActivityForgetPasswordReset reset = next(a, LandingActivityForgetPasswordReset.class);
        assertTrue(a.isFinishing());

        type(reset, R.id.activity_landing_forget_password_reset_newPassword, "newpass1");
        type(reset, R.id.activity_landing_forget_password_reset_oldPassword, "newpass2");
        click(reset, R.id.activity_landing_froget_password_reset_sure);
        // Mismatched passwords and a three-character pair give the same toast, since the rule
        // covers both a mismatch and fewer than six characters.
        toastIs("两次输入密码不一样或小于六位");
        type(reset, R.id.activity_landing_forget_password_reset_newPassword, "abc");
        type(reset, R.id.activity_landing_forget_password_reset_oldPassword, "abc");
        click(reset, R.id.activity_landing_froget_password_reset_sure);
        toastIs("两次输入密码不一样或小于六位");
        assertNull(shadowOf(reset).getNextStartedActivity());

        type(reset, R.id.activity_landing_forget_password_reset_newPassword, "newpass1");
        type(reset, R.id.activity_landing_forget_password_reset_oldPassword, "newpass1");
        click(reset, R.id.activity_landing_froget_password_reset_sure);
        toastIs("密码修改成功--200");
        LandingActivitySuccess success = next(reset, LandingActivitySuccess.class);
        // The stored password is now the new one.
        assertEquals("newpass1", user(MOBILE).get("password").getAsString());

        // a number with no account gets no success screen
        LandingActivityForgetPasswordReset unknown = open(LandingActivityForgetPasswordReset.class,
                new Intent().putExtra("number2", "13800000009"));
        type(unknown, R.id.activity_landing_forget_password_reset_newPassword, "newpass1");
        type(unknown, R.id.activity_landing_forget_password_reset_oldPassword, "newpass1");
        click(unknown, R.id.activity_landing_froget_password_reset_sure);
        toastIs("用户不存在");
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // The success screen's login button starts LandingActivity; afterwards the old password is
        // refused and the new one logs in and sets USER_ID.
        click(success, R.id.activity_landing_success_landing);
        started(success, LandingActivity.class);
        login(MOBILE, "oldpass1");
        toastIs("账号或密码错误");
        started(login(MOBILE, "newpass1"), MainActivityDemo.class);
        assertEquals(user(MOBILE).get("id").getAsString(), pref("USER_ID"));
    }
}
