/*
 * Fetches a virtual phone number from a host named by a GetVirtualNumberLinkResponse, using its
 * own Retrofit and OkHttp setup instead of the shared request layer. requestTIPhoneAlone first
 * copies the link's parameters into a PhoneTransferRequest and a sorted map. It then reuses or
 * rebuilds the Retrofit instance for the link's host and enqueues an asynchronous call. A returned
 * number is broadcast on the default EventBus under the TPHONE tag; any other outcome becomes a
 * toast on the attached view.
 */
package com.garrilix.common.phone.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.common.phone.biz.VirtualNumberAPI;
import com.garrilix.common.phone.request.PhoneTransferRequest;
import com.garrilix.common.phone.response.GetVirtualNumberLinkResponse;
import com.garrilix.common.phone.response.VirtualPhoneNumberResponse;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TIPhonePresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    private String tag = TIPhonePresenter.class.getName();
    public static final String CONTENT_TYPE = "application/json;charset=UTF-8";
    /**
     * Overwritten on each requestTIPhoneAlone call, so only the latest link's values are kept.
     */
    private PhoneTransferRequest phoneTransferRequest;
    /**
     * Instance field, so each presenter keeps its own Retrofit cache even though the client is
     * static.
     */
    private Retrofit retrofit;
    /**
     * Static, so it is shared by all presenters and reassigned each time okHttpClient() runs.
     */
    private static OkHttpClient client;
    private TreeMap<String, String> params;

    public TIPhonePresenter(){

    }
    public TIPhonePresenter(IBaseView iBaseView, LifecycleProvider lifecycleProvider) {
        super(iBaseView, lifecycleProvider);
    }

    public void requestTIPhone(GetVirtualNumberLinkResponse response) {

    }

    public void requestTIPhoneAlone(GetVirtualNumberLinkResponse item) {
        initRequestParam(item);
        // Retrofit is built on the first call and rebuilt whenever item.getHost() differs from
        // the current base URL. Retrofit rejects a base URL that does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(item.getHost())) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(item.getHost())
                    .client(okHttpClient())
                    .build();
        }

        VirtualNumberAPI api = retrofit.create(VirtualNumberAPI.class);
        // The relative path is the full URL with the host text removed: host H/ and full path
        // H/v1/num give v1/num, which Retrofit resolves against the base URL. replace() removes
        // every occurrence of the host, not just the leading one.
        Call<VirtualPhoneNumberResponse> call = api.getVirtualPhone(item.getFullPath().replace(item.getHost(), ""));
        // enqueue returns at once, and the results arrive later; on Android, Retrofit delivers
        // these callbacks on the main thread, so the view can be touched from them.
        call.enqueue(new Callback<VirtualPhoneNumberResponse>() {
            @Override
            public void onResponse(Call<VirtualPhoneNumberResponse> call, Response<VirtualPhoneNumberResponse> response) {
                if (response.body() != null) {
                    // A non-empty telX takes precedence over any description, and the number
                    // reaches listeners through EventBus rather than through the view.
                    if(Utils.isNotNullOrZeroLength(response.body().getTelX())){
                        EventBus.getDefault().post(new EventMessage("TPHONE", response.body().getTelX()));
                    }else if(Utils.isNotNullOrZeroLength(response.body().getDescription())){
                        // Reached only when telX is empty; a server description is preferred over
                        // the fixed failure message.
                        toastIfAttached(response.body().getDescription());
                    }else{
                        toastIfAttached("号码获取失败");
                    }
                } else {
                    toastIfAttached("号码获取失败");
                }
            }

            @Override
            public void onFailure(Call<VirtualPhoneNumberResponse> call, Throwable t) {
                toastIfAttached("号码获取失败");
            }
        });
    }

    /**
     * Skips the toast when the view has been detached, since replies can arrive after it is gone.
     */
    private void toastIfAttached(String message) {
        IBaseView view = getView();
        if (view != null) {
            view.showToast(message);
        }
    }

    /**
     * Builds a new client on every call, with 5 second connect, write and read timeouts.
     */
    private static OkHttpClient okHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //设置超时时间
                .connectTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Rebuilds the request without changes before passing it down the chain.
                        Request request = chain.request().newBuilder()
                                .build();
                        return chain.proceed(request);
                    }
                });

        // Level NONE keeps the logging interceptor in the chain but makes it write nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        client = builder.build();
        return client;
    }

    private void initRequestParam(GetVirtualNumberLinkResponse item) {
        phoneTransferRequest = new PhoneTransferRequest();
        phoneTransferRequest.setAppId(item.getParam().getAppId());
        phoneTransferRequest.setTimestamp(item.getParam().getTimestamp());
        phoneTransferRequest.setSign(item.getParam().getSign());
        // telX starts blank, call recording is fixed to "1" and remark is empty; the other fields
        // come from the link's param object.
        phoneTransferRequest.setTelX("");
        phoneTransferRequest.setTransferms(item.getParam().getTransferms());
        phoneTransferRequest.setTransfervoicecode(item.getParam().getTransfervoicecode());
        phoneTransferRequest.setTransfercalldisplay(item.getParam().getTransfercalldisplay());
        phoneTransferRequest.setExpiration(item.getParam().getExpiration());
        phoneTransferRequest.setCallrecording("1");
        phoneTransferRequest.setRemark("");
        // The map copies the same ten fields by name and is kept in the params field.
        params = initParams(phoneTransferRequest);
    }

    private TreeMap<String, String> initParams(PhoneTransferRequest request) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", request.getAppId());
        params.put("timestamp", request.getTimestamp());
        params.put("sign", request.getSign());
        params.put("telX", request.getTelX());
        params.put("transferms", request.getTransferms());
        params.put("transfervoicecode", request.getTransfervoicecode());
        params.put("transfercalldisplay", request.getTransfercalldisplay());
        params.put("expiration", request.getExpiration());
        params.put("callrecording", request.getCallrecording());
        params.put("remark", request.getRemark());
        return params;
    }

}
