package com.garrilix.network.retrofit;

import android.text.TextUtils;

import com.garrilix.base.constant.Constants;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.BuildConfig;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.observer.HttpRxObservable;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求入口. The params carry the endpoint path under "API_URL" and the request parameters
 * beside it; baseUrlKey names the server ("TEST": the API gateway). GET sends the parameters as
 * query, POST as a JSON body. The logged-in user's token goes in the Authorization header. The
 * answer is the {@link HttpResponse} envelope; HttpRxObservable unwraps it.
 * <p>
 * The system property {@value #BASE_URL_PROPERTY}, when set, replaces every server address (used
 * by tests and the start example to reach the local stand-in server).
 */
public class HttpRequest {

    public enum Method {
        GET, POST
    }

    public static final String API_URL = "API_URL";
    public static final String BASE_URL_PROPERTY = "housecloud.api.url";
    public static final String TOKEN_HEADER = "Authorization";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final Map<String, ApiService> SERVICES = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    interface ApiService {
        @GET
        Call<ResponseBody> get(@Url String path, @Header(TOKEN_HEADER) String authorization, @QueryMap Map<String, String> query);

        @POST
        Call<ResponseBody> post(@Url String path, @Header(TOKEN_HEADER) String authorization, @Body RequestBody body);
    }

    public void request(Method method, String baseUrlKey, TreeMap<String, Object> params, LifecycleProvider provider, HttpRxCallback callback) {
        Observable observable = HttpRxObservable.getObservable(handleRequest(method, baseUrlKey, params), provider, callback);
        observable.subscribe(callback);
    }

    public void request(Method method, String baseUrlKey, TreeMap<String, Object> params, HttpRxCallback callback) {
        request(method, baseUrlKey, params, null, callback);
    }

    /**
     * A cold observable: each subscription sends the request once and emits the answer's envelope.
     * A non-2xx status fails with retrofit's HttpException. The token is the one stored when the
     * request is made, so a logout that clears it right after still sends it.
     */
    public Observable<HttpResponse> handleRequest(final Method method, final String baseUrlKey, final TreeMap<String, Object> params) {
        String token = SPUtil.getString("SP_KEY_TOKEN", "");
        final String authorization = TextUtils.isEmpty(token) ? null : "Bearer " + token;
        return Observable.create(emitter -> {
            TreeMap<String, Object> values = new TreeMap<>(params);
            String path = String.valueOf(values.remove(API_URL));
            ApiService service = service(getBaseUrl(baseUrlKey));
            final Call<ResponseBody> call;
            if (method == Method.POST) {
                call = service.post(path, authorization, RequestBody.create(GSON.toJson(values), JSON));
            } else {
                call = service.get(path, authorization, query(values));
            }
            emitter.setCancellable(call::cancel);
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            ResponseBody body = response.body();
            HttpResponse httpResponse = body == null ? null : GSON.fromJson(body.string(), HttpResponse.class);
            if (httpResponse == null) {
                throw new JsonParseException("empty answer from " + path);
            }
            emitter.onNext(httpResponse);
            emitter.onComplete();
        });
    }

    /**
     * The server address for a key, ending in "/".
     */
    public static String getBaseUrl(String baseUrlKey) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            if ("TEST".equals(baseUrlKey)) {
                url = BuildConfig.TEST_API;
            } else if ("TI_PHONE".equals(baseUrlKey)) {
                url = Constants.BASE_TI_PHONE;
            } else {
                throw new IllegalArgumentException("unknown server: " + baseUrlKey);
            }
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The shared client: timeouts and (in debug builds) request logging.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(BuildConfig.LOG_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    private static ApiService service(String baseUrl) {
        ApiService service = SERVICES.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }

    /**
     * Query values: nulls are left out, lists and arrays go comma-joined, beans as JSON.
     */
    private static Map<String, String> query(Map<String, Object> values) {
        Map<String, String> query = new TreeMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof Iterable) {
                StringBuilder builder = new StringBuilder();
                for (Object item : (Iterable<?>) value) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(item instanceof CharSequence || item instanceof Number || item instanceof Boolean
                            ? String.valueOf(item) : GSON.toJson(item));
                }
                query.put(entry.getKey(), builder.toString());
            } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
                query.put(entry.getKey(), String.valueOf(value));
            } else {
                query.put(entry.getKey(), GSON.toJson(value));
            }
        }
        return query;
    }
}
