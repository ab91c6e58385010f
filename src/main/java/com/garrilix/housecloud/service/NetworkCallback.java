/*
 * Connectivity callback that only changes state in onAvailable and onLost; the other overrides
 * just log or call the superclass. connectEvent links those two methods: it holds the instance
 * most recently posted, because EventBus removes a sticky event only when it matches the stored
 * one.
 */
package com.garrilix.housecloud.service;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garrilix.base.base.BaseApplication;
import com.garrilix.base.event.EventMessage;
import com.wellerel.library.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports connectivity changes. Only connection is broadcast; loss withdraws that broadcast.
 */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    private static final String TAG = "NetworkCallback";
    private EventMessage connectEvent;

    /**
     * 网络可用时回调，发送网络已连接事件
     */
    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        Log.d(TAG, "onAvailable: 网络已连接");
        // Sticky, so subscribers that register later still see it. onLost posts nothing, but removes
        // this sticky event once no network remains connected.
        connectEvent = new EventMessage("SysEventEVENT_NET_CONNECT");
        EventBus.getDefault().postSticky(connectEvent);
    }

    @Override
    public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    /**
     * 没有可用网络时回调
     */
    @Override
    public void onUnavailable() {
        super.onUnavailable();
        Log.d(TAG, "onUnavailable: 网络已断开");
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    /**
     * 网络断开时回调
     */
    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        Log.d(TAG, "onLost: "+ network.toString());
        Log.d(TAG, "onLost: "+ NetworkUtils.isNetworkConnected(BaseApplication.getInstance()));
        Log.e(TAG, "onLost: 网络已断开");
        // When two networks are up and one is lost, the device check still reports a connection,
        // so the event stays. The null check covers a loss that arrives before any onAvailable.
        if (connectEvent != null && !NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            EventBus.getDefault().removeStickyEvent(connectEvent);
        }
    }

    /**
     * 网络功能变化时回调，记录当前网络类型
     */
    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
        // Only validated networks are logged. Wi-Fi is tested first, so a network with both
        // transports is reported as Wi-Fi.
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) { //是否可以连接互联网
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) { //是否为wifi网络
                Log.d(TAG, "onCapabilitiesChanged: 网络类型为wifi");
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.d(TAG, "onCapabilitiesChanged: 蜂窝网络");
            } else {
                Log.d(TAG, "onCapabilitiesChanged: 其他网络");
            }
        }
    }
}
