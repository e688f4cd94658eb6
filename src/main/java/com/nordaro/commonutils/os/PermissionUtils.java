/*
 * Checks and requests Android runtime permissions through ContextCompat and ActivityCompat, held
 * in a lazily built singleton. Both request methods gather the permissions that are not yet
 * granted into a shared list and ask only for those, and neither sends anything when all are
 * granted. getPermisionForResponse also stores a listener and a request code, which
 * onRequestPermissionsResult later matches against the result the Activity forwards to it, before
 * reporting pass or forbid. Because the listener, code and list are single fields, only one
 * pending request with a result can be tracked at a time.
 */
package com.nordaro.commonutils.os;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：权限处理工具类，主要完成对权限的检查和相应
 * <p>
 * ContextCompat.checkSelfPermission（）查看当前存在的权限
 * ActivityCompat.requestPermissions()请求新的权限
 */


public class PermissionUtils {
    private static volatile PermissionUtils mInstance;
    /**
     * Scratch list shared by both request methods; it is cleared at the start of each call and
     * holds only that call's missing permissions.
     */
    private List<String> permissionList;
    private OnRequestPermissionsResultCallbackListener onRequestPermissionsResultCallbackListener;
    /**
     * Stays 0 until a request is actually sent, and keeps its value after the result arrives; a
     * repeated result then finds a null listener and does nothing.
     */
    private int mRequestCode;

    /**
     * 获取当前实例
     */
    public static PermissionUtils getInstance() {
        if (mInstance == null) {
            synchronized (PermissionUtils.class) {
                if (mInstance == null) {
                    mInstance = new PermissionUtils();
                }
            }
        }
        return mInstance;
    }

    private PermissionUtils() {

    }

    /**
     * 检查传入的权限是否都为已授权
     *
     * @return false ：代表权限集合中，至少有一个未授权
     * true  ：代表权限集合中，全部都被授权
     */
    public boolean checkPermissionAllGranted(Activity activity, String... permissions) {
        // An empty permissions array skips the loop and counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限，不管权限是否授予，只负责弹出对话框
     */
    public void getPermissionWithoutResponse(Activity activity, String... permissions) {

        if (permissionList == null) {
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        for (int i = 0; i < permissions.length; i++) {
            //如果当前这个权限没有被给予
            if (ContextCompat.checkSelfPermission(activity, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                //记录未被给予的权限
                permissionList.add(permissions[i]);
            }
        }

        // When nothing is missing, no dialog appears and there is no callback; otherwise the
        // request uses the fixed code 1, which onRequestPermissionsResult would match if
        // getPermisionForResponse had also been given code 1.
        if (permissionList.size() > 0) {
            String[] permissionX = new String[permissionList.size()];
            for (int j = 0; j < permissionList.size(); j++) {
                permissionX[j] = permissionList.get(j);
            }
            //动态申请未被给予的权限
            ActivityCompat.requestPermissions(activity, permissionX, 1);
        }
    }


    /**
     * 请求权限，根据请求结果的回调，判断对于的权限处理，通知事件发出
     */
    public void getPermisionForResponse(Activity activity, int requestCode, OnRequestPermissionsResultCallbackListener onRequestPermissionsResultCallbackListener, String... permissions) {
        // Stored before the grant check, so when everything is already granted the listener stays
        // set but is never called by this method.
        this.onRequestPermissionsResultCallbackListener = onRequestPermissionsResultCallbackListener;
        if (permissionList == null) {
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        for (int i = 0; i < permissions.length; i++) {
            //如果当前这个权限没有被给予
            if (ContextCompat.checkSelfPermission(activity, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                //记录未被给予的权限
                permissionList.add(permissions[i]);
            }
        }
        // mRequestCode changes only when a request is really sent, so a call with nothing missing
        // leaves the previous code in place.
        if (permissionList.size() > 0) {
            String[] permissionX = new String[permissionList.size()];
            for (int j = 0; j < permissionList.size(); j++) {
                permissionX[j] = permissionList.get(j);
            }
            //动态申请未被给予的权限
            mRequestCode = requestCode;
            ActivityCompat.requestPermissions(activity, permissionX, mRequestCode);
        }
    }

    /**
     * 权限请求结果的回调
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //主动申请的权限与回调的权限，根据请求码对应
        if (mRequestCode == requestCode) {
            // Nothing here registers with the Activity, so the Activity must forward its own
            // onRequestPermissionsResult arguments here. Any single denial gives forbitPermissons.
            // An empty grantResults array (dialog cancelled) counts as denied.
            boolean denied = grantResults.length == 0;
            for (int i = 0; i < grantResults.length; i++) {
                // For example, grantResults {GRANTED, DENIED} sets denied, and the listener gets
                // forbitPermissons.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            //权限请求结果的处理
            OnRequestPermissionsResultCallbackListener listener = onRequestPermissionsResultCallbackListener;
            // Cleared before the call so that each listener fires at most once, and so that a new
            // request started from inside the callback keeps its own listener.
            onRequestPermissionsResultCallbackListener = null;
            if (denied) {
                //有不同意的权限
                if (listener != null) {
                    listener.forbitPermissons();
                }
            } else {
                //用户同意了所有权限
                if (listener != null) {
                    listener.passPermissons();
                }
            }
        }
    }


    /**
     * 权限请求结果回调事件
     */
    public interface OnRequestPermissionsResultCallbackListener {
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
