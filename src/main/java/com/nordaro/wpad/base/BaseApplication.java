/*
 * App-wide setup that the rest of the code relies on. The static block sets the default
 * SmartRefreshLayout header and footer before any layout exists. onCreate then stores the
 * singleton, initialises OkGo and PreferenceUtils, registers the WeChat API in the shared mWxApi,
 * and configures Umeng. jumpWxMiniProgram uses that mWxApi, and startBrightPhoneScreen turns the
 * screen on and disables the keyguard.
 */
package com.nordaro.wpad.base;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.nordaro.wpad.R;
import com.nordaro.wpad.utils.manager.PreferenceUtils;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;

public class BaseApplication extends Application {
    private String TAG = "BaseApplication";
    /**
     * Set in init; getInstance returns null before onCreate has run.
     */
    private static BaseApplication instance;
    /**
     * Created in regToWx; jumpWxMiniProgram needs it, so it works only after onCreate.
     */
    public static IWXAPI mWxApi;

    public static BaseApplication getInstance() {
        return instance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(android.content.Context context, RefreshLayout layout) {
                // Applies to every SmartRefreshLayout that does not set its own header.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new FalsifyHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(android.content.Context context, RefreshLayout layout) {
                return new FalsifyFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init();
    }

    private void init() {
        // Must come first, because initUmeng calls getInstance() and would otherwise pass null.
        instance = this;
        OkGo.getInstance().init(this);

        PreferenceUtils.getInstance().init(this);

        regToWx();

        initUmeng();
    }

    /**
     * Not called during startup; push registration happens only when a caller invokes this.
     */
    public void registAndSetAccountXiaoMiPush(){
        XiaomiPushUtils.getInstance().registerPush(this);
    }

    private void initUmeng() {

        UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY", "beta",
                UMConfigure.DEVICE_TYPE_PHONE, null);

        UMConfigure.setLogEnabled(true);

        // Uncaught crashes are also reported through Umeng.
        MobclickAgent.setCatchUncaughtExceptions(true);

        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public void jumpWxMiniProgram(){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        mWxApi.sendReq(req);
    }

    public void startBrightPhoneScreen() {
        openLock();
    }

    private void openLock(){
        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        //顺便唤醒屏幕
        PowerManager.WakeLock mWakeLockBright = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK,"bright");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired, so releasing it at
        // once is enough to light the screen.
        mWakeLockBright.acquire();
        mWakeLockBright.release();

        //解锁
        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        //创建一个实例
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
    }
}
