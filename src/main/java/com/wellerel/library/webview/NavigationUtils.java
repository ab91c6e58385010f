/*
 * Lists three map apps by package name and opens driving directions in one of them through its URI
 * scheme. getAllMap checks installation through AppUtils and returns Navigation pairs, where the
 * key is the package and the value is the display label. The open methods build a scheme URI from
 * the given coordinates and addresses and start it with the supplied Context. Any exception, such
 * as no app handling the URI, is printed.
 */
package com.wellerel.library.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";

    // 判断手机上是否安装了百度地图、高德地图和腾讯地图
  public  static List<Navigation> getAllMap() {
          // Always returns three entries in the fixed order Baidu, Gaode, Tencent. An app that is
          // not installed stays in the list with a not-installed suffix on its label, so the label
          // shows availability, not the list size.
          List<Navigation> navigationList=new ArrayList<>();
        if (isPackageInstalled(BAIDU_MAP_PACKAGE)) {
            navigationList.add(new Navigation(BAIDU_MAP_PACKAGE,"百度地图"));
        } else {
            navigationList.add(new Navigation(BAIDU_MAP_PACKAGE,"百度地图 (未安装)"));
        }

        if (isPackageInstalled(GAODE_MAP_PACKAGE)) {
            navigationList.add(new Navigation(GAODE_MAP_PACKAGE,"高德地图"));
        } else {
            navigationList.add(new Navigation(GAODE_MAP_PACKAGE,"高德地图 (未安装)"));
        }

        if (isPackageInstalled(TENCENT_MAP_PACKAGE)) {
            navigationList.add(new Navigation(TENCENT_MAP_PACKAGE,"腾讯地图"));
        } else {
            navigationList.add(new Navigation(TENCENT_MAP_PACKAGE,"腾讯地图 (未安装)"));
        }


        return navigationList;
    }


    public static boolean isPackageInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    // 使用百度地图导航
    public static void openBaiduMap(Context context, String startLat, String startLng, String startAddress, String endAddress) {
        try {
            Intent intent = new Intent();
            // The intent has data but no action, so it resolves through the baidumap scheme.
            // origin is startLat,startLng in bd09ll coordinates, and the destination is the
            // URL-encoded endAddress.
            intent.setData(Uri.parse("baidumap://map/direction?origin=" + startLat + "," + startLng + "&destination=" + Uri.encode(endAddress) + "&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"));
            // When no app handles the URI, startActivity throws and the catch below only prints
            // the trace.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 使用高德地图导航
    public static void openGaodeMap(Context context, String startLat, String startLng, String startAddress, String endAddress) {
        try {
            Uri mUri = Uri.parse("androidamap://navi?sourceApplication=appname&amp;poiname=" + endAddress + "&amp;lat=" + startLat + "&amp;lon=" + startLng + "&amp;dev=1&amp;style=2");
            // In this route URI, the startLat and startLng arguments fill dlat and dlon, the
            // destination point. slat and slon stay empty, and sname and dname carry the encoded
            // addresses.
            Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=" + Uri.encode(startAddress) + "&dlat=" + startLat + "&dlon=" + startLng + "&dname=" + Uri.encode(endAddress) + "&dev=0&t=2"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 使用腾讯地图导航
    public static void openTencentMap(Context context, String startLat, String startLng, String startAddress, String endAddress) {
        try {
            // Likewise puts startLat,startLng in tocoord and leaves fromcoord empty; both
            // addresses are URL-encoded.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=" + Uri.encode(startAddress) + "&fromcoord=&to=" + Uri.encode(endAddress) + "&tocoord=" + startLat + "," + startLng + "&policy=0&referer=appName"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mutable key/value pair, filled by getAllMap with a map app package name as key and its
     * display label as value.
     */
    public static class Navigation {
        private String key;
        public Navigation(String key, String value) {
            this.key = key;
            this.value = value;
        }
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    public void openNavigation(String navigation) {
    }


}
