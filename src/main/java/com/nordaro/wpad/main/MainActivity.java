/*
 * Hosts five tab fragments in a FrameLayout and switches between them from a bottom bar, while
 * also requesting permissions, checking for an app update, reacting to a cached push message and
 * starting location. onCreate binds views, builds the fragment list and the icon and label arrays
 * in matching index order, then clicks the saved tab so onViewClicked shows its fragment. Each
 * onStart runs the update check and, when no update is known, the notification prompt and push
 * handling. Location starts only after the permission helper reports success, and each fix is
 * stored in Cache and may reload the first tab. The static lastCheckPos keeps the selected tab
 * index across recreation.
 */
package com.nordaro.wpad.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.nordaro.commonutils.apk.UpdateAppBean;
import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.commonutils.os.PermissionMng;
import com.nordaro.commonutils.os.PermissionUtils;
import com.nordaro.commonutils.view.LogUtils;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.main.LockScreen.LockScreenWarningActivity;
import com.nordaro.wpad.main.home.HomeFragment;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.viewUtils.DownloadProgressButton;
import com.nordaro.wpad.utils.xiaomi.NotificationBean;
import com.nordaro.wpad.utils.xiaomi.XiaoMiCache;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 1.申请应用所需权限
 * 2.检查更新
 * 3.初始化底部菜单
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {

    private String TAG = "MainActivity";
    /**
     * Assigned by the generated binder during ButterKnife.bind and nulled by its unbind; they stay
     * null until onCreate binds them.
     */
    ImageView ivMainHome;
    TextView tvMainHome;
    LinearLayout llMainHome;
    ImageView ivMainMine;
    TextView tvMainMine;
    LinearLayout llMainMine;
    RadioGroup rgMainBtm;
    FrameLayout flMain;
    ImageView ivMainSecurityLoop;
    TextView tvMainSecurityLoop;
    LinearLayout llMainSecurityLoop;
    ImageView ivMainDashboard;
    TextView tvMainDashboard;
    ImageView ivMainConsole;
    TextView tvMainConsole;

    private FragmentManager mFragmentManager;//使用support包中的manager
    private FragmentTransaction mTransaction;//同样使用support包中的transaction
    private Fragment mShowingFragment;//正在实例话并且显示的Fragment
    private static final String FRAGMENT_TAG_HOME = "home";
    private static final String FRAGMENT_TAG_CAR = "car";
    private static final String FRAGMENT_TAG_PEDESTRIAN = "pedestrian";
    private static final String FRAGMENT_TAG_VISITOR = "visitor";
    private static final String FRAGMENT_TAG_USER = "user";
    /**
     * Index i here, in mFragments, in mIvBtns and mTvBtns, in checkedRes and unCheckedRes, and
     * among the children of rgMainBtm all refer to the same tab; the tag lets a fragment the
     * FragmentManager restored be found again instead of adding a second copy.
     */
    private String[] mFragmentTags = {FRAGMENT_TAG_HOME, FRAGMENT_TAG_CAR, FRAGMENT_TAG_PEDESTRIAN,
            FRAGMENT_TAG_VISITOR, FRAGMENT_TAG_USER};
    /**
     * Static, so it outlives the activity instance; it is also written to the saved-state bundle
     * under lastSelectPos and read back in onCreate and onRestoreInstanceState.
     */
    private static int lastCheckPos = 0;
    ArrayList<Fragment> mFragments;
    private ImageView[] mIvBtns;
    private TextView[] mTvBtns;
    /**
     * Selected and unselected icons per tab index; setChecked reads both arrays for every index
     * below mFragments.size(), so each needs five entries.
     */
    int[] checkedRes = {R.drawable.common_tab_home_s, R.drawable.common_tab_civilairdefense_s,
            R.drawable.common_tab_mine_s, R.drawable.common_tab_dashboard_s, R.drawable.common_tab_console_s};
    int[] unCheckedRes = {R.drawable.common_tab_home_d, R.drawable.common_tab_civilairdefense_d,
            R.drawable.common_tab_mine_d, R.drawable.common_tab_dashboard_d, R.drawable.common_tab_console_d};
    private Activity mActivity;
    /**
     * Shared by both showUpdateAppDialog variants and by updateAndroidApk, which treats a showing
     * dialog as an update already in progress.
     */
    AlertDialog dialogUpdateApp;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult installs the
     * downloaded APK when that screen returns RESULT_OK.
     */
    private static final int INSTALL_PERMISS_CODE = 11;
    /**
     * Progress button of the most recently inflated update dialog; downloadAppBySelf writes
     * progress into it when it is set.
     */
    DownloadProgressButton progressBar;

    /**
     * Set only inside the update callback when a newer version code arrives and never cleared, so
     * once set, every later onStart skips the notification prompt and push handling.
     */
    boolean isUpdateAndroidApk =false;
    /**
     * Written when a download finishes; installApkBySelf builds the same path itself instead of
     * reading this field.
     */
    String absolutePath;
    /*app需要的权限，超过23，要手动确认。校验权限是否获得。没有则提示用户选择允许或者不允许*/
    String[] mPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH
    };

    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    /**
     * Order matters: fields must be bound and the fragment and button arrays built before the
     * saved tab is clicked, because that click runs onViewClicked and setChecked, which index into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value in the bundle overrides the static one, e.g. a saved 2 reselects the third tab
        // even after a new process has reset the static field to 0.
        if (savedInstanceState != null) {
            lastCheckPos = savedInstanceState.getInt("lastSelectPos", 0);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mFragments = new ArrayList();
        mFragments.add(mShowingFragment = new PeopleSecurityFragment());
        mFragments.add(new SecurityLoopFragment());
        mFragments.add(new UserFragment());
        mFragments.add(new HomeFragment());
        mFragments.add(new ConsoleFragment());
        mIvBtns = new ImageView[]{ivMainHome, ivMainSecurityLoop, ivMainMine, ivMainDashboard, ivMainConsole};
        mTvBtns = new TextView[]{tvMainHome, tvMainSecurityLoop, tvMainMine, tvMainDashboard, tvMainConsole};
        mTransaction.commit();
        //将第一次选中主板上的RadioBt，将Checked-》true
        rgMainBtm.getChildAt(lastCheckPos).performClick();
        // The receiver is registered on the application context here and removed in onDestroy.
        registerReceiverBluetooth();
        initPermission();
        initData();
    }

    /**
     * 读取启动Intent中的Uri参数并打印
     */
    private void initData() {
        Intent it = getIntent();
        Uri localUri = it.getData();
        // Without a data Uri nothing happens; with one, the host, path, query, param1 and param2
        // are only logged and nothing else uses them.
        if (localUri == null) {
        } else {
            Log.i(TAG, "host = " + localUri.getHost() + " path = " + localUri.getPath() + " query = " + localUri.getQuery());
            String action = localUri.getQueryParameter("action");
            String param1 = localUri.getQueryParameter("param1");
            String param2 = localUri.getQueryParameter("param2");
            Log.d(TAG, "initData: param1 is " + param1+" param2 "+param2);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // True when the update dialog is showing or an earlier check's callback already found a
        // newer version; the request started by this call reports back later through its callback.
        boolean result = updateAndroidApk();
        if (result) {
        } else {
            //检测是否开启通知权限，没有则提醒用户
           if( PermissionUtils.getInstance().checkPermissionAllGranted(this,mPermissions)){
               showDialogNotify();
           }
           operatorXiaoMiPush();
        }
    }

    private void showDialogNotify() {
        // Shows nothing when notifications are already enabled; the confirm button opens the app's
        // settings page.
        if (mActivity != null&& !XiaomiPushUtils.isOpenNotification(mActivity)) {
            Dialogs.showDialog2(mActivity, R.string.tips, R.string.open_notify, R.string.yes, R.string.cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XiaomiPushUtils.jumpAppSettingView(mActivity);
                }
            });
        }
    }

    /**
     * 当存储有推送数据且消息码为2011时，跳转锁屏告警界面
     */
    private void operatorXiaoMiPush() {
        // A parse failure is caught and leaves bean null, which ends the method, as does a missing
        // content object.
        String data = XiaoMiCache.content();
        //Gson解析
        NotificationBean bean = null;
        try {
            bean = new Gson().fromJson(data, NotificationBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }

        NotificationBean.ContentBean b = bean.getContent();
        if (b == null) return;

        int messageCode = bean.getContent().getMessageCode();//消息码
        if (messageCode == 2011) {
            Intent intent = new Intent(MainActivity.this, LockScreenWarningActivity.class);
            intent.putExtra("data", bean.getContent().getParams());
            // The params string travels under the data extra; any other message code is ignored
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }




    /**
     * The success callback is the only path that stores the device id in Cache.UUID and starts
     * location; a refusal does nothing.
     */
    private void initPermission() {
        PermissionMng.getInstance().requestNordaroMainPermission(this, new PermissionMng.OnPermissionMngResultCallbackListener() {


            @Override
            public void passPermissons() {
                //获取手机信息，UUID
                Cache.UUID = OSUtils.getUniqueID(mActivity);
                //开始定位
                initAmap();
            }

            @Override
            public void forbitPermissons() {

            }
        });
    }

    /**
     * 检查更新apk，需要存储权限
     *
     * @return 更新弹窗正在显示或已发现新版本时为true
     */
    private boolean updateAndroidApk() {
        // 如果弹窗正在显示，直接返回
        if (dialogUpdateApp != null && dialogUpdateApp.isShowing()) {
            return true;
        }
        //需要存储权限
        boolean isHaveWritePermisson = PermissionUtils.getInstance().checkPermissionAllGranted(this, mPermissions);
        // Without every listed permission it asks for them and skips the check; with them it
        // registers push and fetches the update JSON asynchronously.
        if (isHaveWritePermisson) {
            //注册注册小米推送并绑定别名跟标签
            ((BaseApplication) getApplication()).registAndSetAccountXiaoMiPush();

            // Fetched through a FileCallback, so the response body arrives as a File on disk
            // rather than a string.
            GetRequest request = OkGo.get("https://h5.appvendor.example/apk/androidUpdateRF.json");
            //拼接tag，用来取消请求
            request.tag(getClass().getSimpleName());
            request.execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    if (file != null && file.exists()) {
                        // The downloaded file is made read-only before it is read back.
                        file.setWritable(false);
                        file.setReadable(true);
                        StringBuilder json = new StringBuilder();
                        FileInputStream fileInputstream = null;
                        InputStreamReader inputstreamreader;
                        BufferedReader bufferedReader;
                        try {
                            fileInputstream = new FileInputStream(file);
                            inputstreamreader = new InputStreamReader(fileInputstream);
                            bufferedReader = new BufferedReader(inputstreamreader);
                            String str;
                            // readLine strips line breaks, so lines are joined without separators,
                            // which JSON tolerates because newlines are only whitespace between
                            // tokens.
                            while ((str = bufferedReader.readLine()) != null) {
                                json.append(str);
                            }
                            UpdateAppBean appBean = new Gson().fromJson(json.toString(), UpdateAppBean.class);
                            Log.i("okgo", "onSuccess:2 " + appBean.toString());
                            String updateTips = appBean.getData().getUpdatetip();//更新提示
                            int isForceUpdate = appBean.getData().getForceupdate();//0是否，1是
                            // Compares the stored version code with the remote one: stored 3 and
                            // remote 4 shows the dialog, stored 4 does not. The stored value is
                            // what the skip action writes.
                            int curerntVersion = SSPMgr.getInstance().getAppNewestVersionCode();
                            if (curerntVersion < appBean.getData().getVersioncode()) {
                                isUpdateAndroidApk = true;
                                if (isForceUpdate == 1) {
                                    Dialogs.showUpdateDialog(MainActivity.this, appBean.getData());
                                } else {
                                    Dialogs.showUpdateDialog(MainActivity.this, appBean.getData());
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileInputstream != null) {
                                try {
                                    fileInputstream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Requests the permissions without a result callback; the check runs again on a later
            // onStart once they are granted.
            PermissionUtils.getInstance().getPermissionWithoutResponse(this, mPermissions);
        }
        return isUpdateAndroidApk;
    }

    /**
     * Older built-in AlertDialog variant: the tips, split on commas, become list items, and the
     * positive button opens the APK URL in a browser.
     */
    @Deprecated
    private void showUpdateAppDialog(boolean forceUpdate, UpdateAppBean.DataBean data) {
        if (dialogUpdateApp != null && dialogUpdateApp.isShowing()) return;
        Log.d(TAG, "showUpdateAppDialog: --");
        String[] updateAppTips = data.getUpdatetip().split(",");
        // 1. 实例化AlertDialog.Builder 并设置相应属性
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher)
                .setTitle("升级提示")
                .setItems(updateAppTips, null)
                .setPositiveButton("立即升级", (dialog, which) -> {
                    // 这里的第一个参数Dialog就是创建的AlertDialog对象。可以直接使用。
                    // 第二个参数，代表按下的是哪个按钮 如：DialogInterface.BUTTON_POSITIVE
                    installAppByWeb(data);
                })
                .setNegativeButton("暂不升级", null);
        // 2. 创建AlertDialog
        dialogUpdateApp = builder.create();
        dialogUpdateApp.setCanceledOnTouchOutside(false);
        dialogUpdateApp.setCancelable(false);
        // 3. 对话框的显示,注意这里不是new出来一个Dialog对象，而是使用AlertDialog.Builder
        // 直接create一个AlertDialog对象，直接show出来就可以了
        dialogUpdateApp.show();
        // The negative button's listener is replaced after show so that the dialog does not close
        // by itself: when forced it only shows a toast and stays open; otherwise it records the
        // version and cancels.
        Button btn = dialogUpdateApp.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceUpdate) {
                    toast(R.string.please_update);
                } else {
                    int currentVersionCode = data.getVersioncode();
                    // Storing the offered version code, at least 1, makes the next comparison
                    // equal, so that version is not offered again; e.g. remote 5 stores 5, and 5 <
                    // 5 is false.
                    SSPMgr.getInstance().setAppNewestVersionCode(currentVersionCode > 1 ? currentVersionCode : 1);
                    dialogUpdateApp.cancel();
                }
            }
        });
    }

    /**
     * 显示升级界面
     *
     * @param forceUpdate 是否强制更新，强制时隐藏"暂不更新"
     * @param data 更新信息
     * @param onClickListener 未使用
     */

    public AlertDialog showUpdateAppDialog(boolean forceUpdate, UpdateAppBean.DataBean data, View.OnClickListener onClickListener) {
        // Each comma-separated tip becomes one list row, e.g. "a,b" gives two rows.
        String[] updateAppTips = data.getUpdatetip().split(",");
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_update_app, null);
        ListView listview = inflate.findViewById(R.id.listview);
        progressBar = inflate.findViewById(R.id.dialog_loading_progress);
        // Download and retry both start downloadAppBySelf; pause and resume only log; finish
        // starts installation.
        progressBar.setOnDownLoadClickListener(new DownloadProgressButton.OnDownLoadClickListener() {
            @Override
            public void clickDownload() {
                Log.d(TAG, "clickDownload: ");
                clickRetryDownload();
            }

            @Override
            public void clickRetryDownload() {
                downloadAppBySelf(data);
            }

            @Override
            public void clickPause() {
                Log.d(TAG, "clickPause: ");
            }

            @Override
            public void clickResume() {
                Log.d(TAG, "clickResume: ");
            }

            @Override
            public void clickFinish() {
                Log.d(TAG, "clickFinish: ");
                // 8.0才开始启用未知应用权限，所以低于此版本可以直接安装
                if (Build.VERSION.SDK_INT >= 26) {
                    // On API 26 and above without install permission, the user is sent to the
                    // unknown-sources screen, and installation continues in onActivityResult only
                    // if that screen returns RESULT_OK.
                    boolean haveInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        //8.0的安装未知应用需要用户手动开启
                        String applicationId = mActivity.getPackageName();
                        Uri packageUri = Uri.parse("package:" + applicationId);
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(intent, INSTALL_PERMISS_CODE);
                    } else {
                        installApkBySelf();
                    }

                } else {
                    installApkBySelf();
                }

            }
        });
        Dialogs.MyListAdapter adapter = new Dialogs.MyListAdapter(updateAppTips, this);
        listview.setAdapter(adapter);
        TextView noUpdate = inflate.findViewById(R.id.tv_no_update);
        // Hiding the skip link is what forces the update, since the dialog also cannot be
        // dismissed by back or by an outside touch.
        if (forceUpdate) {
            noUpdate.setVisibility(View.GONE);
        } else {
            noUpdate.setVisibility(View.VISIBLE);
        }
        noUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same skip behaviour as the older dialog: it records the offered version so it is
                // not offered again.
                int currentVersionCode = data.getVersioncode();
                SSPMgr.getInstance().setAppNewestVersionCode(currentVersionCode > 1 ? currentVersionCode : 1);
                dialogUpdateApp.cancel();
            }
        });
        // 1. 实例化AlertDialog.Builder 并设置相应属性
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created once and then reused; later calls only reapply its flags and show
        // it if it is hidden.
        if (dialogUpdateApp == null)
            dialogUpdateApp = builder.setView(inflate).create();
        dialogUpdateApp.setCanceledOnTouchOutside(false);
        dialogUpdateApp.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show.
        dialogUpdateApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!dialogUpdateApp.isShowing())
            dialogUpdateApp.show();
        return dialogUpdateApp;

    }

    /**
     * Downloads the APK under a fixed file name into the app's external Downloads directory plus
     * /download; installApkBySelf builds the same path, so the two must change together.
     */
    private void downloadAppBySelf(UpdateAppBean.DataBean data) {
        String url = data.getApkurl();
        Log.i(TAG, "downloadAppBySelf: apk api is "+url);
        GetRequest request = OkGo.get(url);
        //拼接tag，用来取消请求
        request.tag(this.getClass().getSimpleName());
        request.execute(new FileCallback(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download", "com.nordaro.wzis.apk") {

            @Override
            public void onSuccess(Response<File> response) {
                String path = response.body().getPath();
                absolutePath = response.body().getAbsolutePath();
                Log.i(TAG, "onSuccess: "+path + "\n "+absolutePath);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Percent as a float, e.g. 512 of 2048 bytes gives 25.0; with a totalSize of 0 the
                // float division yields NaN or infinity instead of throwing.
                float tempProgress = ((float) (progress.currentSize)/(progress.totalSize))*100;
                Log.i(TAG, "downloadProgress: :"+progress.currentSize+" "+progress.totalSize+" progress "+tempProgress);
                if(progressBar!=null){
                    progressBar.setProgress(tempProgress);
                }

            }
        });
    }

    /**
     * Older path that hands the APK URL to a browser instead of downloading it inside the app.
     */
    @Deprecated
    private void installAppByWeb(UpdateAppBean.DataBean data) {
        Uri uri = Uri.parse(data.getApkurl());
        Log.d(TAG, "onClick: request api is  uri is " + uri);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation resumes only when the unknown-sources screen returns OK under its own
        // request code.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == INSTALL_PERMISS_CODE) {
                installApkBySelf();
            }
        }
        // Results for request code 986 are passed to every fragment in mFragments, including any
        // that have not been added yet.
        if (requestCode == 986 && resultCode == Activity.RESULT_OK) {
            for (int i = 0; i < mFragments.size(); i++) {
                mFragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Opens the system installer on the downloaded file; from API 24 a FileProvider content Uri
     * with read and write grants is used, and its authority must match a provider declared in the
     * manifest or getUriForFile throws.
     */
    private void installApkBySelf() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String absolutePath = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download/com.nordaro.wzis.apk";
        Log.d(TAG, "installApkBySelf: " + absolutePath);
        File file = new File(absolutePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Android 7.0以上要使用FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(mActivity, "com.nordaro.wzis.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    private void registerReceiverBluetooth() {
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getApplicationContext().registerReceiver(networkChangeReceiver, bluetoothFilter);
    }

    /**
     * Only logs bluetooth state changes; a missing state extra defaults to 0, which matches none
     * of the four cases.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 蓝牙状态发生变化时打印日志
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                            case BluetoothAdapter.STATE_ON:
                                LogUtils.error(MainActivity.class, "onReceive---------STATE_ON");
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                LogUtils.error(MainActivity.class, "onReceive---------STATE_OFF");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                LogUtils.error(MainActivity.class, "onReceive---------STATE_TURNING_ON");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                LogUtils.error(MainActivity.class, "onReceive---------STATE_TURNING_OFF");
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Unregisters the receiver and releases the location client if initAmap created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiverBluetooth();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private void unregisterReceiverBluetooth() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch keeps onDestroy from failing.
        try {
            getApplicationContext().unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back sends the user to the home screen instead of finishing, so the activity stays alive in
     * its task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // 为Intent设置Action属性
        i.setAction(Intent.ACTION_MAIN);
        //为Intent添加Catogory属性
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastSelectPos", lastCheckPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only updates lastCheckPos; the tab itself was already selected in onCreate, and the
        // default 0 means the first tab.
        lastCheckPos = savedInstanceState.getInt("lastSelectPos", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 底部导航栏相应的点击事件
     */
    public void onViewClicked(View view) {
        // Finds the tab whose child of rgMainBtm has the clicked view's id; a view that matches
        // none changes nothing.
        for (int i = 0; i < mFragments.size(); i++) {
            if (view.getId() == rgMainBtm.getChildAt(i).getId()) {
                mTransaction = mFragmentManager.beginTransaction();
                //隐藏正在显示的Fragment
                if (mShowingFragment != null) {
                    mTransaction.hide(mShowingFragment);
                }
                // After recreation the FragmentManager already holds a fragment under its tag, so
                // that one is shown rather than the new list instance; otherwise the list entry is
                // added under the tag, e.g. a first click on index 2 adds mFragments.get(2) tagged
                // pedestrian.
                mShowingFragment = mFragmentManager.findFragmentByTag(mFragmentTags[i]);
                if (mShowingFragment == null) {
                    mShowingFragment = mFragments.get(i);
                    mTransaction.add(R.id.fl_main, mShowingFragment, mFragmentTags[i]);
                }
                mTransaction.show(mShowingFragment);
                //一定记得commit！！！
                mTransaction.commit();
                setChecked(i);
                break;
            }
        }
    }

    /**
     * 设置底部菜单栏中被选中与未选中的按钮的颜色
     *
     * @param pos 被选中的位置
     */
    private void setChecked(int pos) {
        Log.d("MainActivity", "setChecked: " + pos);
        // Resets every other tab to its unselected icon and gray text, then marks pos; pos must be
        // below five or the array access throws.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != pos) {
                mIvBtns[i].setImageResource(unCheckedRes[i]);
                mTvBtns[i].setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            }
        }
        mIvBtns[pos].setImageResource(checkedRes[pos]);
        mTvBtns[pos].setTextColor(ContextCompat.getColor(this, R.color.red_txt));
        // Records the selection for saved state and for the next onCreate.
        lastCheckPos = pos;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList list = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            // -1 is PackageManager.PERMISSION_DENIED, so list gathers the names of denied
            // permissions.
            if (grantResults[i] == -1) {
                list.add(permissions[i]);
            }
        }

    }

    IOnGetPermission iOnGetPermission;

    public void setOnGetPermission(IOnGetPermission iOnGetPermission) {
        this.iOnGetPermission = iOnGetPermission;
    }

    public interface IOnGetPermission {
        void onGetPermission();
    }

    //高德
    public AMapLocationClient mLocationClient = null;

    /**
     * Called from the permission success callback; the client reports each fix to
     * onLocationChanged through this activity.
     */
    public void initAmap() {
        Log.d(TAG, "initAmap: --");
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; for any other code Cache keeps its old values.
            if (aMapLocation.getErrorCode() == 0) {
                // The previous city is kept so a change can be detected; TextUtils.equals treats
                // two nulls as equal, so a first fix after a null city counts as a change whenever
                // the new city is non-null.
                String knownCity = Cache.city;
                Cache.city = aMapLocation.getCity();
                Cache.province = aMapLocation.getProvince();
                Cache.district = aMapLocation.getDistrict();
                Cache.lat = aMapLocation.getLatitude();
                Cache.lng = aMapLocation.getLongitude();
                Log.d(TAG, "onLocationChanged: city" + Cache.city + " province " + Cache.province + "district " + Cache.district);
                // A new city reloads the state and weather of the home tab while it shows.
                if (mShowingFragment instanceof PeopleSecurityFragment && mShowingFragment.getView() != null
                        && !TextUtils.equals(knownCity, Cache.city)) {
                    ((PeopleSecurityFragment) mShowingFragment).loadCombat();
                    ((PeopleSecurityFragment) mShowingFragment).loadWeather();
                }
            }

        }
    }

}
