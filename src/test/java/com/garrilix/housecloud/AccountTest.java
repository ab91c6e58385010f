/*
 * Drives the app's real activities under Robolectric with the main looper paused, against a
 * StubServer started fresh for each test, and checks both what the screens show and what the
 * server stores. Screens are reached by ARouter navigation; each started intent is taken from the
 * shadow application and built into a live activity by startController, which records the
 * controller so stopAll can tear it down. Because the looper is paused, each helper action calls
 * idle(). waitFor is given a supplier that answers null until the awaited state holds, and the
 * supplier's value is what it returns. Login state lives in SPUtil keys, and the login helper
 * stores a server-issued token directly to skip the login screens.
 */
package com.garrilix.housecloud;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity;
import com.garrilix.housecloud.model.personal.activity.AlibabaRealNameActivity;
import com.garrilix.housecloud.model.personal.activity.BindingSMSCodeActivity;
import com.garrilix.housecloud.model.personal.activity.ChangePhoneActivity;
import com.garrilix.housecloud.model.personal.activity.FeedBackActivity;
import com.garrilix.housecloud.model.personal.activity.PersonalInfoActivity;
import com.garrilix.housecloud.model.personal.activity.PersonalInfoEditActivity;
import com.garrilix.housecloud.model.personal.activity.SafeCheckActivity;
import com.garrilix.housecloud.model.personal.activity.SetThirdAccountActivity;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.form.TableItemView;
import com.wellerel.library.webview.activity.X5WebViewActivity;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Login and the personal centre as a user goes through them, against the stand-in API server:
 * SMS, password and WeChat login, setting a password, the safety check before changing the phone
 * or the WeChat binding, profile edits, real-person verification, logout, feedback and the SMS
 * resend countdown.
 * <p>
 * WeChat sign-in and Alibaba's face check are outside services whose stand-ins can't succeed; here
 * the user passes them ({@link UserSignsInToWechat}, {@link UserPassesFaceCheck}), the rest is the
 * app and the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {AccountTest.UserSignsInToWechat.class, AccountTest.UserPassesFaceCheck.class})
public class AccountTest {

    /** Seeded: password "123456", not verified, no WeChat. */
    private static final String PHONE = "13800000001";
    // The seeded password of PHONE, used by the password-login tests.
    private static final String PASSWORD = "123456";
    /** Seeded: verified as 李梅, WeChat bound. */
    private static final String PHONE_2 = "13900000002";
    // No seeded user has this number, so an SMS login with it registers a new account; it is also
    // the target number for the phone change.
    private static final String NEW_PHONE = "13700000007";

    private StubServer server;
    private Application app;
    // Every controller built by startController is kept here so stopAll can drive it to destroy
    // after the test.
    private final List<ActivityController<?>> activities = new ArrayList<>();
    // Filled through runScheduledMainServiceJob and destroyed in stopAll.
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Clears the WeChat account between tests, so a sign-in the test did not ask for fails
        // instead of reusing an earlier identity.
        UserSignsInToWechat.account = null;
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : activities) {
            // Activities the app already finished and destroyed are skipped, as pausing them again
            // would drive the lifecycle out of order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // Sticky events on the default bus outlive a test, so they are cleared before the next
        // test starts.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    // ---- login ----

    @Test
    public void smsLoginWithTheServersCodeLogsInAndReturnsToMain() throws Exception {
        // The login route must resolve to LoginPhoneActivity, which the next line checks.
        Activity login = open("/app/app_login");
        assertTrue(login instanceof LoginPhoneActivity);
        // Asking the code moves the screen to its code step, whose title the next line checks.
        String code = askCode(login, PHONE);
        assertEquals("输入验证码", text(login, R.id.login_title));

        enterCode(login.findViewById(R.id.login_send_message_edit), code);
        click(login, R.id.login_send_message_button);

        // A successful login ends by starting the main screen, taken here from the shadow
        // application.
        Intent main = nextStarted();
        assertEquals("com.garrilix.main.main.activity.MainActivity", main.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
        assertEquals(PHONE, SPUtil.getString("sp.key.login.phone", ""));
        // The token the app stored must be one the server issued to user 1001, the seeded owner of
        // PHONE.
        JsonObject user = server.userByToken(SPUtil.getString("SP_KEY_TOKEN", ""));
        assertNotNull("the stored token is the server's", user);
        assertEquals("1001", user.get("id").getAsString());
    }

    @Test
    public void resendOnTheCodeStepSendsANewCodeOnceTheCountdownEnds() throws Exception {
        Activity login = open("/app/app_login");
        askCode(login, PHONE);
        // Advancing the paused main looper's clock by 70 seconds runs the whole countdown, so the
        // hint reads "获取验证码" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("获取验证码", text(login, R.id.login_send_message_hint));

        click(login, R.id.login_send_message_hint);
        // A second message in the inbox is the resent code; the first came from askCode.
        waitFor(() -> server.sms().inbox(PHONE).size() == 2 ? true : null);
        assertEquals("SMS_CODE_LOGIN_APP", server.sms().inbox(PHONE).get(1).type);
    }

    @Test
    public void eachAgreementLinkOpensItsOwnDocument() throws Exception {
        Activity login = open("/app/app_login");
        TextView agreement = login.findViewById(R.id.login_with_password_agreement);
        // Each link must open its own page, told apart by title and by the route at the end of the
        // URL.
        WebViewEntity terms = tapLink(agreement, "《用户协议》");
        assertEquals("用户服务协议", terms.getTitle());
        assertTrue(terms.getUrl(), terms.getUrl().endsWith("#/protocol"));
        WebViewEntity privacy = tapLink(agreement, "《隐私保护指引》");
        assertEquals("隐私政策", privacy.getTitle());
        assertTrue(privacy.getUrl(), privacy.getUrl().endsWith("#/terms"));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        Activity login = open("/app/app_login");
        String code = askCode(login, PHONE);

        // Chooses a code that surely differs from the one sent: if the server sent "000000",
        // "111111" is typed, otherwise "000000".
        enterCode(login.findViewById(R.id.login_send_message_edit), code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_send_message_button);

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
        assertEquals("", SPUtil.getString("SP_KEY_TOKEN", ""));
        // A refused code starts no screen at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void passwordLogin() throws Exception {
        Activity login = open("/app/app_login");
        // Switches the login screen from SMS mode to password mode, revealing the password field.
        click(login, R.id.login_with_password_change);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_with_password_pwd).getVisibility());
        agree(login);
        type(login, R.id.login_with_password_phone, PHONE);
        type(login, R.id.login_with_password_pwd, PASSWORD);
        // The confirm button's clickable state serves as its enabled state once both fields are
        // filled.
        assertTrue("完成 is enabled", login.findViewById(R.id.login_with_password_confirm).isClickable());
        click(login, R.id.login_with_password_confirm);

        assertEquals("com.garrilix.main.main.activity.MainActivity", nextStarted().getComponent().getClassName());
        assertEquals("1001", server.userByToken(SPUtil.getString("SP_KEY_TOKEN", "")).get("id").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = open("/app/app_login");
        click(login, R.id.login_with_password_change);
        agree(login);
        type(login, R.id.login_with_password_phone, PHONE);
        type(login, R.id.login_with_password_pwd, "654321");
        click(login, R.id.login_with_password_confirm);

        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
    }

    @Test
    public void loginNeedsTheAgreementTicked() throws Exception {
        Activity login = open("/app/app_login");
        type(login, R.id.login_with_password_phone, PHONE);
        click(login, R.id.login_with_password_confirm);

        assertEquals("登录/注册前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        // An empty request log shows the refusal came before any network call.
        assertTrue(server.requestLog().isEmpty());
    }

    @Test
    public void registeringBySmsThenSettingAPasswordWorksForPasswordLogin() throws Exception {
        Activity login = open("/app/app_login");
        // NEW_PHONE has no account, so the SMS login creates one and shows the set-password panel
        // instead of leaving the screen.
        enterCode(login.findViewById(R.id.login_send_message_edit), askCode(login, NEW_PHONE));
        click(login, R.id.login_send_message_button);

        View setPassword = login.findViewById(R.id.login_set_password_parent);
        waitFor(() -> setPassword.getVisibility() == View.VISIBLE ? true : null);
        assertNotNull(server.store().find("users", "phone", NEW_PHONE));
        type(login, R.id.login_set_password_first, "abc12345");
        type(login, R.id.login_set_password_second, "abc12345");
        click(login, R.id.login_set_password_confirm);
        nextStarted();
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the password as the lowercase MD5 hex of the plain text, so the
        // expected value is computed the same way.
        assertEquals(Utils.getMD5("abc12345").toLowerCase(),
                server.store().find("users", "phone", NEW_PHONE).get("password").getAsString());

        // Clearing SPUtil forgets the login, so the second pass starts logged out and must use the
        // new password.
        SPUtil.clear();
        Activity again = open("/app/app_login");
        click(again, R.id.login_with_password_change);
        agree(again);
        type(again, R.id.login_with_password_phone, NEW_PHONE);
        type(again, R.id.login_with_password_pwd, "abc12345");
        click(again, R.id.login_with_password_confirm);
        nextStarted();
        assertEquals(NEW_PHONE, server.userByToken(SPUtil.getString("SP_KEY_TOKEN", "")).get("phone").getAsString());
    }

    @Test
    public void wechatLoginBindsAPhoneBySms() throws Exception {
        // An openid unknown to the server makes the app ask for a phone number to bind.
        UserSignsInToWechat.account = "wx-openid-new";
        Activity login = open("/app/app_login");
        agree(login);
        click(login, R.id.login_weChat);
        waitFor(() -> "绑定手机号".equals(text(login, R.id.login_title)) ? true : null);

        type(login, R.id.login_with_password_phone, PHONE);
        click(login, R.id.login_with_password_confirm);
        // The static smsCode lookup reads the code sent to PHONE for the binding step.
        enterCode(login.findViewById(R.id.login_send_message_edit), waitFor(() -> StubServer.smsCode(PHONE)));
        click(login, R.id.login_send_message_button);

        nextStarted();
        // Binding writes the openid onto the existing PHONE user instead of creating a new
        // account.
        assertEquals("wx-openid-new", server.store().find("users", "phone", PHONE).get("wxId").getAsString());
        assertEquals("1001", server.userByToken(SPUtil.getString("SP_KEY_TOKEN", "")).get("id").getAsString());
    }

    // ---- forced logout ----

    @Test
    public void staleTokenLogsOutAndOpensLogin() throws Exception {
        // Logged in by stored token, without going through the login screens.
        login(PHONE);
        open("/main/mainActivity");
        // After this, the next API call made with the stored token is refused by the server.
        server.revokeToken(SPUtil.getString("SP_KEY_TOKEN", ""));
        open("/app/person_info");

        Intent login = nextStarted();
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // the 401 clears the stored login
        waitFor(() -> SPUtil.getBoolean("SP_KEY_IS_LOGIN", true) ? null : true);
        // The default "x" makes a missing key fail; only an explicitly stored empty token passes.
        assertEquals("", SPUtil.getString("SP_KEY_TOKEN", "x"));
        assertEquals("登录超时,请重新登录", ShadowToast.getTextOfLatestToast());

        // a new login on the screen the 401 opened holds in the main screen it opens
        Activity again = start(login);
        // The screen is built from the exact intent the 401 produced, not opened afresh by route.
        click(again, R.id.login_with_password_change);
        agree(again);
        type(again, R.id.login_with_password_phone, PHONE);
        type(again, R.id.login_with_password_pwd, PASSWORD);
        click(again, R.id.login_with_password_confirm);
        Intent newMainIntent = nextStarted();
        assertEquals("com.garrilix.main.main.activity.MainActivity", newMainIntent.getComponent().getClassName());
        String token = SPUtil.getString("SP_KEY_TOKEN", "");
        // Starting the new main screen must not undo the fresh login; the checks below compare the
        // token before and after.
        Activity newMain = start(newMainIntent);
        assertTrue(SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
        assertEquals(token, SPUtil.getString("SP_KEY_TOKEN", ""));
        assertEquals("1001", server.userByToken(token).get("id").getAsString());
        // Reaching PersonalInfoActivity from the user centre shows that the main screen treats the
        // user as logged in.
        newMain.findViewById(R.id.main_user_center_layout).findViewById(R.id.user_info_layout).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- personal centre ----

    @Test
    public void nicknameEditShowsInTheProfile() throws Exception {
        login(PHONE);
        ActivityController<?> profile = openController("/app/person_info");
        Activity info = (Activity) profile.get();
        TableItemView nickname = info.findViewById(R.id.activity_personal_information_nickname);
        // The row shows the server's nickname as the hint of its edit text, which arrives only
        // after the profile loads.
        waitFor(() -> "张先生".contentEquals(nickname.getEditText().getHint()) ? true : null);

        nickname.performClick();
        // The profile is paused while the edit screen is in front, then resumed at the end so its
        // reload can show the new name.
        profile.pause();
        Activity edit = start(nextStarted());
        assertTrue(edit instanceof PersonalInfoEditActivity);
        assertEquals("张先生", text(edit, R.id.activity_personal_info_edit_text));
        type(edit, R.id.activity_personal_info_edit_text, "小张");
        // The save action is found by its text inside the edit screen's title bar.
        clickable(findText(edit.findViewById(R.id.activity_personal_info_edit_title_bar), "保存")).performClick();

        waitFor(() -> edit.isFinishing() ? true : null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小张", server.store().byId("users", "1001").get("name").getAsString());
        profile.resume();
        waitFor(() -> "小张".contentEquals(nickname.getEditText().getHint()) ? true : null);
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        login(PHONE);
        Activity edit = open("/app/info_edit");
        // Setting an empty nickname must be refused on the device, without touching the server's
        // value.
        type(edit, R.id.activity_personal_info_edit_text, "");
        clickable(findText(edit.findViewById(R.id.activity_personal_info_edit_title_bar), "保存")).performClick();

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The stored name is still the seeded one, so no update reached the server.
        assertEquals("张先生", server.store().byId("users", "1001").get("name").getAsString());
    }

    @Test
    public void avatarUploadShowsTheStoredUrl() throws Exception {
        login(PHONE);
        ActivityController<?> profile = openController("/app/person_info");
        Activity info = (Activity) profile.get();
        info.findViewById(R.id.activity_personal_information_avatar_parent).performClick();
        // Tapping the avatar row opens a sheet dialog, whose take-picture option leads to the
        // image picker.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_take_pics).performClick();

        Intent picker = nextStarted();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // the picker hands back the cropped picture
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("crop", picture().getPath()));

        JsonObject user = server.store().byId("users", "1001");
        // The seeded avatar is empty, so the supplier answers null until the upload has stored a
        // URL.
        String url = waitFor(() -> {
            String avatar = user.get("avatar").getAsString();
            return avatar.isEmpty() ? null : avatar;
        });
        // The avatar URL must belong to a stored file record owned by user 1001.
        JsonObject file = server.store().find("files", "url", url);
        assertNotNull("the avatar is the uploaded file", file);
        assertEquals("1001", file.get("userId").getAsString());
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // Pausing and resuming reloads the profile, which must then store the new avatar URL in
        // SPUtil.
        profile.pause().resume();
        waitFor(() -> url.equals(SPUtil.getString("sp.key.login.user.avatar", "")) ? true : null);
    }

    @Test
    public void changePhoneThroughTheSafetyCheckStoresTheNewNumber() throws Exception {
        login(PHONE);
        Activity info = open("/app/person_info");
        info.findViewById(R.id.activity_personal_information_mobile).performClick();
        // The mobile row first shows a dialog; its "更换" button leads to the safety check.
        clickable(findText(dialogView(), "更换")).performClick();

        Activity change = passSafetyCheckBySms(PHONE);
        assertTrue(change instanceof ChangePhoneActivity);
        type(change, R.id.activity_change_sms_phone, NEW_PHONE);
        click(change, R.id.activity_change_sms_send);
        // The code is looked up by type, so only the change-phone code sent to the new number
        // counts.
        String code = waitFor(() -> server.sms().lastCode(NEW_PHONE, "SMS_CODE_CHANGE_PHONE"));
        type(change, R.id.activity_change_sms_code, code);
        click(change, R.id.activity_change_sms_confirm);

        waitFor(() -> change.isFinishing() ? true : null);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        // Both the local login phone and the server's record must hold the new number.
        assertEquals(NEW_PHONE, SPUtil.getString("sp.key.login.phone", ""));
        assertEquals(NEW_PHONE, server.store().byId("users", "1001").get("phone").getAsString());
    }

    @Test
    public void safetyCheckByIdentityNeedsTheRightIdNumber() throws Exception {
        // PHONE_2 is the verified user, so the identity-check option is offered.
        login(PHONE_2);
        Activity info = open("/app/person_info");
        info.findViewById(R.id.activity_personal_information_password).performClick();
        Activity check = start(nextStarted());
        assertTrue(check instanceof SafeCheckActivity);
        // The identity option is tapped only once the app has stored the verified flag.
        waitFor(() -> SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false) ? true : null);
        click(check, R.id.check_account_identity_info);

        Activity identity = start(nextStarted());
        // The verified name is shown masked except for its last character.
        assertEquals("**梅", ((TableItemView) identity.findViewById(R.id.real_name)).getText());
        TableItemView idNumber = identity.findViewById(R.id.real_id_card_number);
        // The first number differs from the right one only in its last character and must be
        // refused.
        idNumber.getEditText().setText("330106199203154321");
        click(identity, R.id.real_name_commit);
        waitFor(() -> "身份验证失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // A failed check opens no next screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        Thread.sleep(1100); // the commit button takes one tap a second
        idNumber.getEditText().setText("33010619920315432X");
        click(identity, R.id.real_name_commit);
        Activity setPassword = start(nextStarted());
        // The screen class is checked by name, as it is not imported.
        assertEquals("com.garrilix.housecloud.model.personal.activity.PersonSetPasswordActivity", setPassword.getClass().getName());
        type(setPassword, R.id.activity_password_one, "pass5678");
        type(setPassword, R.id.activity_password_two, "pass5678");
        click(setPassword, R.id.activity_change_sms_confirm);
        waitFor(() -> setPassword.isFinishing() ? true : null);
        // The new password is stored as lowercase MD5 hex on user 1002, the owner of PHONE_2.
        assertEquals(Utils.getMD5("pass5678").toLowerCase(), server.store().byId("users", "1002").get("password").getAsString());
        // the new password travels in the body, not in the address
        assertTrue(server.requestLog().contains("POST app/sysUser/update-password"));
    }

    @Test
    public void wechatBindThenUnbind() throws Exception {
        login(PHONE);
        Activity info = open("/app/person_info");
        info.findViewById(R.id.activity_personal_information_third_authorize).performClick();
        Activity third = passSafetyCheckBySms(PHONE);
        assertTrue(third instanceof SetThirdAccountActivity);
        TextView state = third.findViewById(R.id.status_desc_view);
        // The layout already reads 未绑定; the switch works once the state query has answered.
        waitFor(() -> ReflectionHelpers.getField(third, "bindState"));
        assertEquals("未绑定", state.getText().toString());

        // The WeChat account is chosen just before the tap that starts the sign-in.
        UserSignsInToWechat.account = "wx-openid-1001";
        click(third, R.id.status_view);
        waitFor(() -> "已绑定".contentEquals(state.getText()) ? true : null);
        JsonObject user = server.store().byId("users", "1001");
        assertEquals("wx-openid-1001", user.get("wxId").getAsString());
        // Binding creates exactly one third-account record for the user.
        assertEquals(1, server.store().where("thirdAccounts", "userId", "1001").size());

        Thread.sleep(1100); // the switch takes one tap a second
        click(third, R.id.status_view);
        // Unbinding asks for confirmation in a dialog first.
        clickable(findText(dialogView(), "确定")).performClick();
        waitFor(() -> "未绑定".contentEquals(state.getText()) ? true : null);
        // The user object was fetched before unbinding, so this check relies on the store changing
        // that same object.
        assertFalse(user.has("wxId"));
        assertTrue(server.store().where("thirdAccounts", "userId", "1001").isEmpty());
    }

    @Test
    public void realPersonVerificationMarksTheUserVerified() throws Exception {
        login(PHONE);
        Activity info = open("/app/person_info");
        TableItemView authentication = info.findViewById(R.id.activity_personal_information_authentication);
        // The seeded PHONE user starts unverified, as the row's hint shows.
        waitFor(() -> "未实名".contentEquals(authentication.getEditText().getHint()) ? true : null);
        authentication.performClick();

        // The face check shadow reports a pass, so the verify screen finishes by itself.
        Activity verify = start(nextStarted());
        assertTrue(verify instanceof AlibabaRealNameActivity);
        waitFor(() -> verify.isFinishing() ? true : null);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false));
        JsonObject user = server.store().byId("users", "1001");
        assertTrue(user.get("realFlag").getAsBoolean());
        assertEquals("张伟", user.get("realName").getAsString());
        // The server records a certification with status PASS for the user.
        assertEquals("PASS", server.store().find("certifications", "userId", "1001").get("status").getAsString());
    }

    @Test
    public void logoutClearsTheStoredLogin() throws Exception {
        login(PHONE);
        String token = SPUtil.getString("SP_KEY_TOKEN", "");
        Activity info = open("/app/person_info");
        info.findViewById(R.id.activity_personal_information_logout).performClick();
        clickable(findText(dialogView(), "确定")).performClick();

        // Confirming finishes the profile screen at once, before any server answer arrives.
        assertTrue(info.isFinishing());
        assertFalse(SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
        assertEquals("", SPUtil.getString("SP_KEY_TOKEN", ""));
        assertEquals("", SPUtil.getString("sp.key.login.phone", ""));
        // The logout request must reach the server, after which the old token no longer maps to a
        // user.
        waitFor(() -> server.requestLog().stream().anyMatch(r -> r.startsWith("GET app/oauth/logout")) ? true : null);
        waitFor(() -> server.userByToken(token) == null ? true : null);
        idle();
        // After idling, no login screen has been started by the logout.
        assertNull("no login screen after logging out", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void feedbackWithTextIsStoredAndEmptyIsRefused() throws Exception {
        login(PHONE);
        Activity info = open("/app/person_info");
        info.findViewById(R.id.activity_personal_information_feedback).performClick();
        Activity feedback = start(nextStarted());
        assertTrue(feedback instanceof FeedBackActivity);

        // A content of only spaces is refused like an empty one, with nothing stored.
        type(feedback, R.id.activity_feed_back_content, "   ");
        click(feedback, R.id.activity_feed_back_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().list("feedbacks").isEmpty());

        type(feedback, R.id.activity_feed_back_content, "地图找房希望能按地铁线筛选");
        click(feedback, R.id.activity_feed_back_submit);
        waitFor(() -> feedback.isFinishing() ? true : null);
        assertEquals("您的反馈已经提交，谢谢您的支持", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store().list("feedbacks").get(0);
        assertEquals("地图找房希望能按地铁线筛选", stored.get("content").getAsString());
        assertEquals("1001", stored.get("userId").getAsString());
        // The stored feedback carries the user id and the client type "APP_C".
        assertEquals("APP_C", stored.get("clientType").getAsString());
    }

    // ---- SMS resend countdown ----

    @Test
    public void resendButtonCountsDownAfterACodeIsSent() throws Exception {
        // Given the services list that stopAll destroys after the test.
        runScheduledMainServiceJob(app, services);
        login(PHONE);
        // The route carries a toPage extra naming the change-phone screen.
        ARouter.getInstance().build("/app/APP_INPUT_SMS_CODE").withString("toPage", "/app/APP_CHANGE_PHONE").navigation();
        Activity sms = start(nextStarted());
        assertTrue(sms instanceof BindingSMSCodeActivity);
        TextView resend = sms.findViewById(R.id.login_send_message);
        // No tap is made here, so the code screen sends a code on its own when it opens.
        waitFor(() -> StubServer.smsCode(PHONE));
        waitFor(() -> resend.getText().toString().endsWith("S后可重新获取") ? true : null);
        int first = seconds(resend);
        // The countdown has just started, so more than 50 seconds remain.
        assertTrue(first > 50);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int later = seconds(resend);
        // Ten seconds of looper time lower the count by 9 to 11, allowing for tick rounding; from
        // 59 the later value must fall between 48 and 50.
        assertTrue(first + " then " + later, later <= first - 9 && later >= first - 11);
        click(sms, R.id.login_send_message);
        // A tap during the countdown shows a toast and sends nothing, so the inbox still holds one
        // message.
        assertEquals("短信验证码已经发送，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.sms().inbox(PHONE).size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", resend.getText().toString());
        // Once the countdown ends, the stored countdown flag is false again.
        assertFalse(SPUtil.getBoolean("SP_KEY_MESSAGE_COUNT_DOWN", true));
    }

    @Test
    public void changePhoneScreenCountsDownAndHoldsTheResend() throws Exception {
        runScheduledMainServiceJob(app, services);
        login(PHONE);
        Activity change = open("/app/APP_CHANGE_PHONE");
        TextView send = change.findViewById(R.id.activity_change_sms_send);
        type(change, R.id.activity_change_sms_phone, NEW_PHONE);
        click(change, R.id.activity_change_sms_send);
        waitFor(() -> server.sms().lastCode(NEW_PHONE, "SMS_CODE_CHANGE_PHONE"));
        waitFor(() -> send.getText().toString().endsWith("S后重新获取") ? true : null);

        Thread.sleep(1100); // the send button takes one tap a second
        click(change, R.id.activity_change_sms_send);
        assertEquals("验证码已经发送！请耐心等待...", ShadowToast.getTextOfLatestToast());
        // The second tap sent no new code to the new number.
        assertEquals(1, server.sms().inbox(NEW_PHONE).size());
    }

    // ---- the user's part in the outside services ----

    /** The user signs in to WeChat as {@link #account} when the app asks (ShareSDK showUser). */
    @Implements(Wechat.class)
    public static class UserSignsInToWechat {
        /**
         * Static because the shadow is created by Robolectric, not by the test; it is reset before
         * each test and set by tests that sign in.
         */
        static String account;

        @RealObject
        private Wechat wechat;

        @Implementation
        protected void showUser(String userId) {
            if (account == null) {
                // fail throws, so the app never receives a sign-in the test did not ask for.
                fail("the test did not say which WeChat account signs in");
            }
            PlatformDb db = wechat.getDb();
            // The profile fields are written by reflection into the platform's PlatformDb, where
            // the app reads the signed-in user.
            ReflectionHelpers.setField(db, "userId", account);
            ReflectionHelpers.setField(db, "userName", "微信用户");
            ReflectionHelpers.setField(db, "userIcon", "");
            ReflectionHelpers.setField(db, "userGender", "m");
            // Completion is reported by calling Platform's own reportComplete by reflection,
            // passing 8 as its int argument, instead of calling the app's listener directly.
            ReflectionHelpers.callInstanceMethod(Platform.class, wechat, "reportComplete",
                    ReflectionHelpers.ClassParameter.from(int.class, 8));
        }
    }

    /** The user passes Alibaba's face check for the token the app got from its server. */
    @Implements(RPVerify.class)
    public static class UserPassesFaceCheck {
        @Implementation
        public static void start(Context context, String verifyToken, final RPEventListener listener) {
            // The app must have obtained a verify token from its server before it starts the
            // check.
            assertNotNull(verifyToken);
            // The result is posted to the main looper rather than given at once, so it arrives
            // only after start returns and the looper runs.
            new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过"));
        }
    }

    // ---- helpers ----

    private void login(String phone) {
        // server.login issues a real token for the phone, and the three stored keys are the ones
        // the tests above read.
        SPUtil.putData("SP_KEY_TOKEN", server.login(phone));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("sp.key.login.phone", phone);
    }

    /**
     * From the safety check screen the row opened, by SMS code to the login phone; answers the
     * screen the check leads to.
     */
    private Activity passSafetyCheckBySms(String phone) throws Exception {
        Activity check = start(nextStarted());
        assertTrue(check instanceof SafeCheckActivity);
        click(check, R.id.check_account_send_message);
        Activity sms = start(nextStarted());
        assertTrue(sms instanceof BindingSMSCodeActivity);
        // Only a security-check code sent to the login phone counts.
        String code = waitFor(() -> server.sms().lastCode(phone, "SMS_CODE_SECURITY_CHECK"));
        enterCode(sms.findViewById(R.id.activity_sms_code), code);
        click(sms, R.id.login_send_message_confirm);
        // Confirming the code starts the screen the check guards, which is returned for the caller
        // to use.
        return start(nextStarted());
    }

    private static int seconds(TextView resend) {
        String text = resend.getText().toString();
        // For text such as "59S后可重新获取", the digits before the first 'S' are parsed, giving 59.
        return Integer.parseInt(text.substring(0, text.indexOf('S')));
    }

    private static File picture() throws Exception {
        // A 200×200 solid blue bitmap saved as a PNG in a temp file serves as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Activity open(String path) throws Exception {
        return (Activity) openController(path).get();
    }

    /** Navigates to path as the app does, then lets the system start the activity it asked for. */
    private ActivityController<?> openController(String path) throws Exception {
        // Robolectric only records activities the app starts, without creating them, so the intent
        // is collected and built by hand.
        ARouter.getInstance().build(path).navigation();
        return startController(nextStarted());
    }

    private Activity start(Intent intent) throws Exception {
        return (Activity) startController(intent).get();
    }

    private ActivityController<?> startController(Intent intent) throws Exception {
        // The activity class is resolved from the intent's component name, so any screen the app
        // starts can be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume with the given intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Idling lets work posted during startup run before the test inspects the screen.
        idle();
        return controller;
    }

    private Intent nextStarted() throws Exception {
        // Waits until the app has started an activity, and returns that intent.
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Taps the link over the text and returns the page it opens. */
    private WebViewEntity tapLink(TextView view, String link) throws Exception {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        // Clicks the first clickable span over the link text, as a tap on it would.
        text.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(view);
        Intent page = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page the browser will show arrives as a serialised WebViewEntity extra.
        return (WebViewEntity) page.getSerializableExtra(X5WebViewActivity.INTENT_KEY_WEB_VIEW);
    }

    private static void agree(Activity login) {
        ((CheckBox) login.findViewById(R.id.login_service_check)).setChecked(true);
    }

    /** Ticks the agreement, asks a code for {@code phone} on the login screen and returns the code the server sent. */
    private static String askCode(Activity login, String phone) throws Exception {
        agree(login);
        type(login, R.id.login_with_password_phone, phone);
        click(login, R.id.login_with_password_confirm);
        // The code is read from the server, not from the screen.
        return waitFor(() -> StubServer.smsCode(phone));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling after input lets work the change posted on the paused looper run before the next
        // step.
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types the code into the code boxes' input field. */
    private static void enterCode(View codeView, String code) {
        // The code view is a composite, so its input field is found by search rather than by id.
        EditText input = find(codeView, EditText.class);
        assertNotNull("the code input", input);
        input.setText(code);
        idle();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is showing", dialog);
        assertTrue(dialog.isShowing());
        // The decor view is the dialog's root, so searches cover everything the dialog shows.
        return dialog.getWindow().getDecorView();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first pre-order search: the root itself is checked first, then each child in
        // order, and null means no view of the type exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
