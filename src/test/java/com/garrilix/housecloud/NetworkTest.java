/*
 * Drives the app's request classes against a StubServer started afresh for each test, and checks
 * what reaches their callbacks, the EventBus and the server's records. Each test hands a Biz or
 * presenter a callback and the screen provider, then Screens.waitFor idles the paused main looper
 * until the callback has recorded an answer. The tests cover an SMS code sent and checked, a
 * refused connection, a screen closed before its answer, and an image upload read back from the
 * server. Setup clears the saved token and login flag and subscribes the test to the EventBus;
 * teardown undoes that, stops the server and clears the base URL override.
 */
package com.garrilix.housecloud;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.login.biz.MessageCodeBiz;
import com.garrilix.housecloud.model.login.biz.MessageCodeCheckBiz;
import com.garrilix.network.exception.ExceptionEngine;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.presenter.FileUploadEntity;
import com.garrilix.network.presenter.IUploadView;
import com.garrilix.network.presenter.UploadImagePresenter;
import com.garrilix.network.retrofit.HttpRequest;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/**
 * The network layer against the stand-in API server: the app's Biz classes send real HTTP requests
 * through HttpRequest (Retrofit/OkHttp) and HttpRxCallback hands the answers back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkTest {

    /**
     * Used both to request and to check the SMS code, and as the account the upload test logs in
     * with.
     */
    private static final String PHONE = "13800000001";

    private StubServer server;
    /**
     * Starts at RESUME, as for a screen in the foreground; the closed-screen test pushes the later
     * events into it, and every binding the provider hands out watches this subject.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.RESUME);
    /** The screen the requests are bound to, as an RxAppCompatActivity provides it. */
    private final LifecycleProvider<ActivityEvent> screen = new LifecycleProvider<ActivityEvent>() {
        @Override
        public Observable<ActivityEvent> lifecycle() {
            // hide() keeps callers of lifecycle() from pushing events into the subject.
            return lifecycle.hide();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            // The bound stream ends when the given event is emitted into the subject.
            return RxLifecycle.bindUntilEvent(lifecycle, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // The bound stream ends at the event that closes the latest one, e.g. PAUSE after
            // RESUME, DESTROY after CREATE.
            return RxLifecycleAndroid.bindActivity(lifecycle);
        }
    };
    /**
     * Filled by onEvent, which runs on the posting thread since the subscription sets no thread
     * mode; read by the refused-connection test.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // An empty token and a false login flag, so no request carries an earlier test's session;
        // the upload test stores a real token itself.
        SPUtil.putData("SP_KEY_TOKEN", "");
        SPUtil.putData("SP_KEY_IS_LOGIN", false);
        // Needs the @Subscribe method onEvent; from here on every posted EventMessage is
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        // Sticky events would otherwise be delivered again to the next test's registration.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Drops the base URL the refused-connection test set, so later tests do not keep pointing
        // at a closed port.
        System.clearProperty(HttpRequest.BASE_URL_PROPERTY);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Test
    public void smsCodeFromMessageCodeBizValidatesThroughMessageCodeCheckBiz() throws Exception {
        Answer sent = new Answer();
        new MessageCodeBiz().getVerificationCode(PHONE, "", "SMS_CODE_CHANGE_PHONE", screen, sent);
        sent.await();
        assertEquals(MessageCodeBiz.class.getName(), sent.results[0]);

        String code = StubServer.smsCode(PHONE);
        assertNotNull(code);
        Answer checked = new Answer();
        new MessageCodeCheckBiz().check(PHONE, code, "SMS_CODE_CHANGE_PHONE", screen, checked);
        checked.await();
        // A null code means onError was never called.
        assertNull(checked.code);
        assertEquals(MessageCodeCheckBiz.class.getName(), checked.results[0]);
        assertEquals("true", checked.results[1].toString());
    }

    @Test
    public void refusedConnectionGivesConnectErrorAndNetDisconnectMessage() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port; closing the socket at the end of the try leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(HttpRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");

        Answer sent = new Answer();
        new MessageCodeBiz().getVerificationCode(PHONE, "", "SMS_CODE_LOGIN_APP", screen, sent);
        sent.await();

        // The failure reaches onError with ExceptionEngine's connect code and its fixed message,
        // and an EventMessage with the disconnect target is posted.
        assertEquals(ExceptionEngine.CONNECT_ERROR, sent.code);
        assertEquals("连接失败！请检查您的网络", sent.msg);
        assertTrue(events.stream().anyMatch(event -> "SysEventEVENT_NET_DISCONNECT".equals(event.getTarget())));
        // The request never reached the stub server, so it holds no code for this phone.
        assertNull(StubServer.smsCode(PHONE));
    }

    @Test
    public void answerForClosedScreenNeverReachesCallback() throws Exception {
        Answer sent = new Answer();
        new MessageCodeBiz().getVerificationCode(PHONE, "", "SMS_CODE_LOGIN_APP", screen, sent);
        // The screen closes before the looper runs, so the answer, arriving later, finds its
        // binding already ended.
        lifecycle.onNext(ActivityEvent.PAUSE);
        lifecycle.onNext(ActivityEvent.STOP);
        lifecycle.onNext(ActivityEvent.DESTROY);
        // Half a second of real time, idling the looper on each round, gives the answer every
        // chance to arrive before checking that it did not.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse(sent.done);
    }

    @Test
    public void uploadImagePresenterReportsStoredFileUrl() throws Exception {
        // The upload needs a logged-in user's token.
        SPUtil.putData("SP_KEY_TOKEN", server.login(PHONE));
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getFilesDir(), "room.png");
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) {
            // Byte i holds i mod 256 as a signed byte, e.g. i = 300 gives 44, so the download
            // check catches bytes lost or reordered.
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(bytes);
        }

        UploadView view = new UploadView();
        UploadImagePresenter presenter = new UploadImagePresenter(view, screen);
        presenter.uploadImage(Collections.singletonList(image.getAbsolutePath()), app, "room", true);
        // view.result stays null until showResult, so waitFor polls until the presenter reports.
        Object[] result = waitFor(() -> view.result);

        // result holds, in order, the presenter's class name, the parsed FileUploadEntity and the
        // tag passed to uploadImage.
        assertEquals(UploadImagePresenter.class.getName(), result[0]);
        assertEquals("room", result[2]);
        List<String> urls = ((FileUploadEntity) result[1]).getData();
        // One path was uploaded, so exactly one URL comes back.
        assertEquals(1, urls.size());
        String url = urls.get(0);
        // The URL points back at the stub server, so download fetches the stored copy.
        assertTrue(url, url.startsWith(server.baseUrl()));
        assertTrue(view.uploadStarted);
        assertEquals("图片上传中....", view.loading);

        // The server's record for this URL keeps the file's original name and the uploader's
        // userId.
        JsonObject stored = server.store().find("files", "url", url);
        assertEquals("room.png", stored.get("originalName").getAsString());
        assertEquals("1001", stored.get("userId").getAsString());
        assertArrayEquals(bytes, download(url));
    }

    private static byte[] download(String url) throws Exception {
        // Fails the test unless the answer is 200, then reads the body in 4096-byte chunks until
        // read returns -1 at the end of the stream.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A presenter's callback: keeps what reached it. */
    private static class Answer extends HttpRxCallback {
        /**
         * results is set by onSuccess and code and msg by onError; done marks that either ran, and
         * onCancel leaves it false.
         */
        Object[] results;
        String code;
        String msg;
        boolean done;

        @Override
        public void onSuccess(Object... results) {
            this.results = results;
            done = true;
        }

        @Override
        public void onError(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onCancel() {
        }

        void await() throws Exception {
            // Waits up to waitFor's 20 seconds; the callable answers null while nothing has
            // arrived.
            waitFor(() -> done ? Boolean.TRUE : null);
        }
    }

    /**
     * Records what UploadImagePresenter reports; progress, success, failure, closing and error
     * calls are ignored.
     */
    private static class UploadView implements IUploadView {
        Object[] result;
        String loading;
        boolean uploadStarted;

        @Override
        public void process(int pro) {
        }

        @Override
        public void uploadSuccess() {
        }

        @Override
        public void uploadFailed() {
        }

        @Override
        public void onUpLoad() {
            uploadStarted = true;
        }

        @Override
        public void showLoading(String msg) {
            loading = msg;
        }

        @Override
        public void closeLoading() {
        }

        @Override
        public void showToast(String msg) {
            // Any toast fails the test, so a complaint from the presenter shows up as a failure
            // with its message.
            fail("toast: " + msg);
        }

        @Override
        public void showResult(Object[] result) {
            this.result = result;
        }

        @Override
        public void showErrorResult(String code, String msg) {
        }
    }
}
