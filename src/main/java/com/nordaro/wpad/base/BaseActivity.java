/*
 * Shared base for the app's activities: onCreate sets a white status bar with dark icons, locks
 * portrait and turns swipe-back off for four screens, and onStart makes iv_back finish the screen.
 * Server text passes through filter, which drops token404 answers, clears the stored token and
 * opens the login screen once; onResume later reads and clears that relogin flag and passes it to
 * wakeup. The class also keeps one tracked loading dialog, holds the font scale at default, hides
 * the keyboard on taps outside a focused EditText, and cancels its OkGo requests and dialog on
 * destroy.
 */
package com.nordaro.wpad.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.nordaro.commonutils.os.ActivityConfigUtils;
import com.nordaro.commonutils.view.LoadingDialog;
import com.nordaro.commonutils.view.SystemBarTintManager;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.main.securityloop.SecurityLoopContentWebActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.utils.OnTextChangedListener;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.manager.UmengMng;

import java.io.File;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity implements View.OnClickListener, INordaRoFilter {
    private static final String TAG = "BaseActivity";

    /**
     * Dialog tracked by the showLoadingDialog variants; null means none is tracked.
     * cancelLoadingDialog dismisses it and sets it back to null.
     */
    LoadingDialog mCurrentLoadingDialog;

    /**
     * Fields handed to setAllEts; null until that is called.
     */
    private EditText[] mEts;
    EditText editText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour is set first, and setCommonUI then turns the status-bar icons dark on
        // 6.0 and later so they stay visible on white.
        setStatusBarColor(this, R.color.white);
        ActivityConfigUtils.setScreenOrientation(this, Configuration.ORIENTATION_PORTRAIT);
        setCommonUI(this);
        disableSomeActivitySwipe();
    }

    /**
     * The gesture is set again on every create, so each subclass gets an explicit on or off state.
     * The listed screens cannot be closed by swiping; all others can.
     */
    private void disableSomeActivitySwipe() {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (this instanceof MainActivity || this instanceof WebActivity
                || this instanceof SecurityLoopContentWebActivity
                || this instanceof LoginActivity)
            swipeBackLayout.setEnableGesture(false);
        else
            swipeBackLayout.setEnableGesture(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The back view is looked up in onStart rather than onCreate, so the subclass has already
        // set its layout by the time it is found.
        enableBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengMng.getInstance().onResume(this);
        // The flag is cleared before wakeup runs, so only this resume gets true; every later
        // resume gets false until the flag is set again.
        if(SSPMgr.getInstance().isFlagRelogin()){
            SSPMgr.getInstance().resetFlagRelogin();
            wakeup(true);
        } else
            wakeup(false);
    }

    /**
     * Hook called on each resume. Empty here; subclasses override it to refresh, and they treat
     * true as a return from a forced relogin.
     */
    protected void wakeup(boolean flagRelogin){}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Calling getResources here resets a non-default font scale before super handles the
            // new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is replaced with a default Configuration. For example, a
        // system scale of 1.3 makes text render at 1.0, so layouts do not grow with the system
        // font setting.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void setTitle(String title) {
        // Screens whose layout has no tv_title are left unchanged instead of failing.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(titleId);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 沉浸式状态栏
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // On 5.0 and later the window paints the colour itself. On 4.4 the bar is first made
        // translucent, and SystemBarTintManager then draws the colour behind it; below 4.4 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
            systemBarTintManager.setStatusBarTintEnabled(true);
            systemBarTintManager.setStatusBarTintResource(colorId);
        }
    }

    /**
     * 设置状态栏透明
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setCommonUI(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0及以上将状态栏文字设为深色
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    private void enableBack() {
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }
    }

    /**
     * Null or empty messages show nothing. A message containing the token-expired text is replaced
     * by R.string.token_erro; any other message is shown as it is.
     */
    public void toastSeverErr(String errMsg){
        if(!TextUtils.isEmpty(errMsg)) {
            if (errMsg.contains("token已失效")) {
                Toast.makeText(this, R.string.token_erro, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void toast(String info){
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    public void toast(int info){
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reuses the current dialog while it shows or the window is active, reshowing it if hidden.
     * Otherwise a new one is built.
     */
    public LoadingDialog showLoadingDialog() {
        if(mCurrentLoadingDialog!=null && (mCurrentLoadingDialog.isShowing()
                || (getWindow()!=null && getWindow().isActive()))){
            if(!mCurrentLoadingDialog.isShowing())
                mCurrentLoadingDialog.show();
            
            return mCurrentLoadingDialog;
        }
        
        // A new dialog closes with the back key but not with a touch outside it. The old reference
        // is replaced without being dismissed here.
        mCurrentLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        mCurrentLoadingDialog.show();
        
        return mCurrentLoadingDialog;
    }

    public LoadingDialog showLoadingDialog(String msg){
        // Unlike the no-argument variant, this returns null and shows nothing whenever a dialog is
        // already tracked, even one that is no longer showing.
        if(mCurrentLoadingDialog!=null){
            return null;
        }
        mCurrentLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public LoadingDialog showLoadingDialog(int msgId) {
        // Returns null only when a dialog is tracked while this activity is still alive. If the
        // activity is finishing, a fresh dialog is built and tracked instead.
        if(mCurrentLoadingDialog!=null &&
                getWindow()!=null &&
                !isFinishing()){
            return null;
        }
        mCurrentLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage(getString(msgId))
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public void cancelLoadingDialog() {
        // The dialog is dismissed and forgotten only if it still has a window; otherwise the
        // reference stays set.
        if (mCurrentLoadingDialog != null && mCurrentLoadingDialog.getWindow()!=null) {
            mCurrentLoadingDialog.dismiss();
            mCurrentLoadingDialog = null;
        }
    }

    //带超时时间的dialog
    public void showLoadingDialogWithTimeOut(String msg) {
        showLoadingDialog(msg);
        // The Handler belongs to the calling thread's looper. After 5000 ms it cancels whatever
        // dialog is tracked at that moment, which can be an older dialog if showLoadingDialog(msg)
        // returned null.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(BaseActivity.this!=null) {
                    cancelLoadingDialog();
                }
            }
        }, 5000);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must keep this case, for example by calling super, or
        // the back view stops finishing the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The first missing permission triggers one request for the whole array with code 101. Below
     * Android 6.0 nothing is requested.
     */
    public void requestPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, permissions, 101);
                    break;
                }
            }
        }
    }

    /**
     * Returning null for a token404 answer stops the caller from handling it as normal data. Any
     * other input, null included, comes back unchanged.
     */
    @Override
    public String filter(String s) {
        if (s != null)
            Log.d("NordaRoConvert", s);
        if (s != null && s.contains("token404")) {
            // Once the token is cleared, getTokenHeader sends an empty TwiAuth value until a new
            // token is stored.
            SSPMgr.getInstance().setUserToken("");
            // Only the first expired answer opens the login screen; the flag stays set while it is open.
            if (SSPMgr.getInstance().setFlagRelogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("KEY_reLogin", true);
                startActivity(intent);
            }
            return null;
        }else return s;
    }

    public void takePicture(boolean isSingle, boolean isCrop, int max, int requestCode) {
        // A limit of 0 becomes 1, and a request code of 0 also becomes 1 below. For example,
        // takePicture(false, false, 0, 0) opens multi-select with a limit of one photo and returns
        // on code 1.
        if(0 == max){
            max = 1;
        }
        // 1 单选，2 多选
        int selectType;
        if(isSingle){
            selectType = 1;
        }else {
            selectType = 2;
        }

        // The folder is created before the picker starts, so compressed PNG files have a place to
        // be written.
        File imgDir = new File(Environment.getExternalStorageDirectory() + "/nordaro/ssp/compress/");
        if (!imgDir.exists() || !imgDir.isDirectory())
            imgDir.mkdirs();

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(selectType)
                .previewImage(true)
                .imageFormat(".png")
                .compressSavePath(Environment.getExternalStorageDirectory() + "/nordaro/ssp/compress/")
                .enableCrop(isCrop)
                .compress(true)
                .withAspectRatio(178,100)
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .maxSelectNum(max)
                .forResult(requestCode==0?1:requestCode);
    }

    public HttpHeaders getTokenHeader() {
        // Builds a fresh header set on each call, so it always carries the token that SSPMgr holds
        // at that moment.
        HttpHeaders headers = new HttpHeaders();
        headers.put("TwiAuth", SSPMgr.getInstance().getUserToken());
        return headers;
    }
    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN the keyboard is hidden only when an EditText has focus and the tap lands
        // outside it, and the event then goes through normal Activity dispatch. Any other action
        // goes to the window first and falls back to onTouchEvent if no view consumed it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            Log.d(TAG, "getLocationOnScreen(): left = " + leftTop[0] + "  top=" + leftTop[1]);
            // The tap is compared with the field's bounds. For example, with left 40, top 300,
            // width 600 and height 100, a tap at (700, 350) has x above 640, so the keyboard is
            // hidden; a tap at (100, 350) falls inside, so it stays open.
            if (event.getX() < left || event.getX() > left + v.getWidth() || event.getY() < top
                    || event.getY() > top + v.getHeight()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public  void Hide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // When nothing has focus, the decor view's token is used, so the keyboard can still be
        // closed.
        imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * All fields share one OnTextChangedListener, and the array stays available through
     * getAllEditable.
     */
    public void setAllEts(EditText... ets) {
        mEts = ets;

        OnTextChangedListener listener = new OnTextChangedListener(this);
        for (EditText editText : this.mEts) {
            editText.addTextChangedListener(listener);
        }
    }

    public EditText[] getAllEditable() {
        return mEts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this subclass's simple class name are cancelled, so requests
        // must use that tag to stop when the screen goes away.
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
        cancelLoadingDialog();
    }

    /**
     * Empty hooks that subclasses override to react when their fields are all filled or not.
     */
    public void allFilledContent() {}

    public void notFilled() {}
    
}
