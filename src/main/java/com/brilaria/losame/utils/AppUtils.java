package com.brilaria.losame.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.os.BatteryManager;
import android.os.Build;

import com.brilaria.losame.App;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Device and app helpers.
 */
public class AppUtils {
    /** Whether a process of this app runs in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether WeChat is installed, for sharing and paying through it. */
    public static boolean isWxAppInstall(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        return api.isWXAppInstalled();
    }

    /** Saves what the view shows as a picture in the gallery. */
    public static void saveScreenShot(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "losame_" + System.currentTimeMillis(), null);
        ToastUtils.showToast(saved != null ? "已保存到相册" : "保存失败");
    }

    /** The battery level of this device, 0-100. */
    public static int getBatteryLevel() {
        BatteryManager manager = (BatteryManager) App.getContext().getSystemService(Context.BATTERY_SERVICE);
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** This app's package name. */
    public static String getContextPackageName() {
        return App.getContext().getPackageName();
    }

    private static Context context;

    /** Keeps the application context for the version helpers. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static PackageInfo getPackageInfo() {
        Context c = context != null ? context : App.getContext();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This app's version code. */
    public static int getContextVersionCode() {
        return getPackageInfo().versionCode;
    }

    /** This app's version name. */
    public static String getContextVersionName() {
        return getPackageInfo().versionName;
    }

    /** 华为（含荣耀）机型 */
    public static boolean getHwJudge() {
        return PermissionsUtils.getHwJudge();
    }

    /** OPPO 机型 */
    public static boolean getOPPOJudge() {
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("oppo");
    }

    /** Whether positioning is on (GPS or network location); callers offer the settings when not. */
    public static boolean openGPSSettings() {
        android.location.LocationManager manager = (android.location.LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }
}
