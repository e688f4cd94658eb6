/*
 * Groups Android runtime permissions into fixed sets (camera and storage, storage, location and
 * Bluetooth, phone state, a sharing set and a main app set) and sends each set through the
 * PermissionUtils singleton. Each working request method first checks whether every permission in
 * its set is already granted; if so it calls the listener's passPermissons at once, otherwise it
 * asks only for the missing ones. The methods that use getPermissionWithoutResponse pass no
 * listener on, so their listener is called only in the already-granted case. The two
 * requestReadAndWritePermission overloads that take a request code use getPermisionForResponse
 * instead, and their result arrives only after the Activity forwards its own
 * onRequestPermissionsResult to PermissionUtils.
 */
package com.nordaro.commonutils.os;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Description：权限控制管理，用于管理当前app所需要的所有权限均在此控制
 * Usage      : 使用方法 PermissionMng.getInstance().requestLocationPermission()方法指定的权限
 * requestLocationPermission()权限组为位置相关的权限
 * requestBLEPermission()权限组为蓝牙相关的权限
 */

public class PermissionMng {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built instance.
     */
    private static volatile PermissionMng mInstance;
    private OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener;

    /**
     * 获取当前实例
     */
    public static PermissionMng getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (PermissionMng.class) {
                if (mInstance == null) {
                    mInstance = new PermissionMng();
                }

            }
        }
        return mInstance;
    }


    /**
     * 申请相机及读写SD卡的权限
     */
    public void requestCameraPermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {

        // A fresh array on every call; checkPermissionAllGranted returns false as soon as one
        // entry is missing, so a single missing permission is enough to show the dialog.
        String[] mPermissionTags = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            // The listener is not passed on here, so it hears nothing when the user answers the
            // dialog; the caller has to check the permissions again later.
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * 申请 读写SD卡的权限
     */
    public void requestReadAndWritePermission(Activity activity, int requestCode, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {

        String[] mPermissionTags = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
            return;
        }

        // Wraps the caller's listener so the result reaching
        // PermissionUtils.onRequestPermissionsResult is passed on. If all permissions are already
        // granted, getPermisionForResponse sends no request, so that case is reported above.
        PermissionUtils.getInstance().getPermisionForResponse(activity, requestCode, new PermissionUtils.OnRequestPermissionsResultCallbackListener() {
            // Adapts PermissionUtils's callback to this class's listener type; a null caller
            // listener simply drops the result.
            @Override
            public void passPermissons() {
                if (onPermissionMngResultCallbackListener != null) {
                    onPermissionMngResultCallbackListener.passPermissons();
                }
            }

            @Override
            public void forbitPermissons() {
                if (onPermissionMngResultCallbackListener != null) {
                    onPermissionMngResultCallbackListener.forbitPermissons();
                }
            }
        }, mPermissionTags);
    }

    /**
     * 申请 读写SD卡的权限
     */
    public void requestReadAndWritePermission(Activity activity, int requestCode, PermissionUtils.OnRequestPermissionsResultCallbackListener onRequestPermissionsResultCallbackListener) {
        // Passes the caller's listener straight through; PermissionUtils keeps it in a single
        // field, so a second request made before the first result arrives replaces it.
        String[] mPermissionTags = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            if (onRequestPermissionsResultCallbackListener != null) {
                onRequestPermissionsResultCallbackListener.passPermissons();
            }
        } else {
            // The result is reported only if the Activity forwards a result carrying this same
            // requestCode; for example, after asking with 100, a forwarded result with code 1 is
            // ignored.
            PermissionUtils.getInstance().getPermisionForResponse(activity, requestCode, onRequestPermissionsResultCallbackListener, mPermissionTags);
        }
    }

    /**
     * 申请读写SD卡的权限
     */
    public void requestReadAndWritePermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {

        String[] mPermissionTags = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private PermissionMng() {
    }

    /**
     * 申请位置相关的权限
     */
    public void requestLocationPermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {
        // This set is identical to the one in requestBLEPermission, so both methods behave the
        // same.
        String[] mPermissionTags = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN};
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * 先放于此的方法,为处理安装未知应用权限（Android 8.0）
     * <p>
     * REQUEST_INSTALL_PACKAGES
     */
    public void requestAndroidOreoUnknownSourcesPermission() {
        String[] mPermissionTags = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};

    }

    /**
     * 请求获取：小米推送的权限
     */
    public void requestXIAOMIPushPermission() {

    }

    /*
     * 请求录音的权限
     */
    public void requestRecorderAudioPermission() {


    }

    /*
     * 请求链接wifi权限
     */
    public void requestWIFIPermission() {


    }

    /*
     * 请求获取：设备的相关权限权限
     * <p>
     * READ_PHONE_STATE 允许只读访问手机状态
     */
    public void requestPhonePermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {

        // A one-permission set, so the dialog asks for READ_PHONE_STATE alone whenever it is
        // missing.
        String[] mPermissionTags = new String[]{Manifest.permission.READ_PHONE_STATE
        };

        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * 请求蓝牙相关命令
     */
    public void requestBLEPermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {
        String[] mPermissionTags = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN};                   //蓝牙等相关
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * 请求友盟系统必要权限
     */
    public void requestUmengSharePermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {
        // All six permissions must be granted before passPermissons is called; otherwise only the
        // missing ones are requested.
        String[] mPermissionTags = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS};
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }

    /**
     * 请求应用主要的必要权限
     */
    public void requestNordaroMainPermission(Activity activity, OnPermissionMngResultCallbackListener onPermissionMngResultCallbackListener) {
        // PermissionUtils filters out granted entries, so if only READ_PHONE_STATE is missing, the
        // dialog asks for that one permission rather than all seven.
        String[] mPermissionTags = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_PHONE_STATE};
        if (!PermissionUtils.getInstance().checkPermissionAllGranted(activity, mPermissionTags)) {
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, mPermissionTags);
        } else {
            if (onPermissionMngResultCallbackListener != null) {
                onPermissionMngResultCallbackListener.passPermissons();
            }
        }
    }


    /**
     * 小米系统上打开悬浮窗（锁屏显示）权限设置页
     */
    public void lockScreenShowInfoPermission(Context mContext) {
        // Does nothing unless OSUtils.isMiui() returns true.
        if (OSUtils.isMiui()) {
            try {
                Intent localIntent = new Intent();
                // This is the value of Settings.ACTION_MANAGE_OVERLAY_PERMISSION, and the package:
                // data URI opens the page for this app's own entry.
                localIntent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(localIntent);
            } catch (Exception localException) {
                // Failures such as no activity handling the action are only printed, so the caller
                // gets no signal that the settings page did not open.
                localException.printStackTrace();
            }
        }
    }

    /**
     * Callback for permission results; forbitPermissons is reached only through the wrapper in the
     * request-code overload of requestReadAndWritePermission.
     */
    public interface OnPermissionMngResultCallbackListener {
        /**
         * 用户同意了所有权限
         */
        void passPermissons();

        /**
         * 用户拒绝了权限
         */
        void forbitPermissons();
    }

}
