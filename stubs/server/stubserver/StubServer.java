package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the app's API server (the gateway behind BuildConfig.TEST_API), which can't be had:
 * a small working replacement on the JDK's HttpServer and Gson, holding its data in memory
 * (seeded from stubs/server/seed/*.json, read relative to the project folder) and computing each
 * answer from that data and the request.
 * <p>
 * {@link #start()} binds a free port on 127.0.0.1 and sets the system property
 * {@value #BASE_URL_PROPERTY}, which the app's HttpRequest reads, to its base URL. Each area adds
 * its endpoints in its own class {@code stubserver.<Area>Api implements StubApi}, found on the
 * class path at start. Handlers run one at a time, so they may read and change the store freely.
 */
public class StubServer {

    public static final String BASE_URL_PROPERTY = "housecloud.api.url";
    /** The seed folder, relative to the project folder (Maven's basedir and working directory). */
    public static final String SEED_DIR = "stubs/server/seed";

    /** A handler's answer: the returned value is sent as ok(value) unless the call answered itself. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Sms sms = new Sms();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Object lock = new Object();

    /** A stored upload. */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts a server with fresh seed data and every area's endpoints, and points the app at it.
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(Store.load(seedDir()));
        for (StubApi api : discoverApis()) {
            api.register(server);
        }
        server.http.start();
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl);
        current = server;
        return server;
    }

    /** Stops the server; the app's setting is cleared if it still points here. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (baseUrl.equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
        if (current == this) {
            current = null;
        }
    }

    /** The server started last (and not stopped), or null. */
    public static StubServer current() {
        return current;
    }

    /** The latest SMS code the running server sent to mobile, or null: the tests' SMS inbox. */
    public static String smsCode(String mobile) {
        return current == null ? null : current.sms.lastCode(mobile);
    }

    /** e.g. "http://127.0.0.1:40123/" */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public Sms sms() {
        return sms;
    }

    /** "METHOD path?query" of each request, in arrival order. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // ---- routes ----

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    /** A path answered for any method. */
    public void any(String path, Handler handler) {
        route("*", path, handler);
    }

    /** Every path under prefix (e.g. "files/") for the method ("*": any). */
    public void prefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + strip(prefix), handler);
    }

    public void route(String method, String path, Handler handler) {
        String key = method + " " + strip(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("registered twice: " + key);
        }
        routes.put(key, handler);
    }

    // ---- login ----

    /** Issues a token for a user record; later calls sending it act as that user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (tokens) {
            tokens.put(token, Store.str(user, "id"));
        }
        return token;
    }

    /**
     * Logs in the stored user with this phone, as tests do: returns a token to put in the app's
     * SPUtil "SP_KEY_TOKEN" (with "SP_KEY_IS_LOGIN" true).
     */
    public String login(String phone) {
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            throw new IllegalArgumentException("no stored user with phone " + phone);
        }
        return issueToken(user);
    }

    /** The user a token belongs to, or null. */
    public JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        String id;
        synchronized (tokens) {
            id = tokens.get(token);
        }
        return id == null ? null : store.byId("users", id);
    }

    public void revokeToken(String token) {
        synchronized (tokens) {
            tokens.remove(token);
        }
    }

    // ---- files ----

    /** Keeps bytes under name; answers the URL they are served at (GET). */
    public String putFile(String name, String contentType, byte[] bytes) {
        synchronized (files) {
            files.put(name, new StoredFile(name, contentType, bytes));
        }
        return baseUrl + "files/" + name;
    }

    public StoredFile file(String name) {
        synchronized (files) {
            return files.get(name);
        }
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange exchange) {
        String path = strip(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getRawQuery();
        requestLog.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        Call call = new Call(this, exchange, path);
        try {
            Handler handler = find(exchange.getRequestMethod(), path);
            if (handler == null) {
                throw isKnownPath(path) ? new ApiError(405, 405, "请求方式不支持")
                        : new ApiError(404, 404, "接口不存在: " + path);
            }
            call.read();
            Object result;
            synchronized (lock) {
                result = handler.handle(call);
            }
            if (!call.answered()) {
                call.ok(result);
            }
        } catch (ApiError e) {
            if (!call.answered()) {
                call.error(e.status, e.code, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (!call.answered()) {
                call.error(500, 500, "服务器错误: " + e);
            }
        }
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        if (handler == null) {
            handler = routes.get("* " + path);
        }
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                String key = entry.getKey();
                int space = key.indexOf(' ');
                String routeMethod = key.substring(0, space);
                if ((routeMethod.equals("*") || routeMethod.equals(method)) && path.startsWith(key.substring(space + 1))) {
                    return entry.getValue();
                }
            }
        }
        return handler;
    }

    private boolean isKnownPath(String path) {
        for (String key : routes.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    // ---- discovery ----

    /** Every class stubserver.*Api on the class path that implements StubApi, by name. */
    private static List<StubApi> discoverApis() throws IOException {
        ClassLoader loader = StubServer.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> folders = loader.getResources("stubserver");
        while (folders.hasMoreElements()) {
            URL url = folders.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] entries = new File(URI.create(url.toString())).listFiles();
                if (entries != null) {
                    for (File entry : entries) {
                        addApiName(names, entry.getName());
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                String jarPath = url.getPath().substring("file:".length(), url.getPath().indexOf("!"));
                try (JarFile jar = new JarFile(URLDecoder.decode(jarPath, "UTF-8"))) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith("stubserver/") && name.indexOf('/', "stubserver/".length()) < 0) {
                            addApiName(names, name.substring("stubserver/".length()));
                        }
                    }
                }
            }
        }
        List<StubApi> apis = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName("stubserver." + name, true, loader);
                if (StubApi.class.isAssignableFrom(type) && !type.isInterface()) {
                    apis.add((StubApi) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot create stubserver." + name, e);
            }
        }
        return apis;
    }

    private static void addApiName(TreeSet<String> names, String fileName) {
        if (fileName.endsWith("Api.class") && !fileName.contains("$") && !fileName.equals("StubApi.class")) {
            names.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

    static Path seedDir() {
        return Paths.get(System.getProperty("user.dir"), SEED_DIR);
    }
}
