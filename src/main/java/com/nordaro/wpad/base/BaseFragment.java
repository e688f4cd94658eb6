/*
 * Fragment counterpart of the activity base with the same token header, permission request,
 * token404 filter and field-tracking hooks. It keeps at most one visible toast by cancelling the
 * previous one before each new one. Each loading-dialog call dismisses the tracked dialog and
 * builds a new one. filter opens the login screen only while the fragment has a live activity, and
 * onDestroy cancels the OkGo requests tagged with the subclass's simple class name.
 */
package com.nordaro.wpad.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.nordaro.commonutils.view.LoadingDialog;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.utils.OnTextChangedListener;
import com.nordaro.wpad.utils.manager.SSPMgr;

public class BaseFragment extends Fragment implements INordaRoFilter {
    LoadingDialog mCurrentLoadingDialog;
    /**
     * Last toast shown, kept so the next call can cancel it and toasts do not queue up.
     */
    private Toast mLastToast;
    private EditText[] mEts;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void toast(String info) {

        if (mLastToast != null) {
            mLastToast.cancel();
        }

        mLastToast = Toast.makeText(getContext(), info, Toast.LENGTH_SHORT);

        mLastToast.show();

    }

    public void toast(int info) {

        if (mLastToast != null) {
            mLastToast.cancel();
        }

        mLastToast = Toast.makeText(getContext(), info, Toast.LENGTH_SHORT);

        mLastToast.show();

    }

    /**
     * Only cancels the previous toast; it shows no message of its own.
     */
    public void toastNotSupport() {

        if (mLastToast != null) {
            mLastToast.cancel();
        }

    }

    public LoadingDialog showLoadingDialog() {
        // The current dialog is always dismissed first, so repeated calls never leave more than
        // one dialog open.
        cancelLoadingDialog();
        mCurrentLoadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }


    public LoadingDialog showLoadingDialogWithContent(String msg) {
        cancelLoadingDialog();
        mCurrentLoadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public void updateDialogMsg(String msg) {
        // Updates are ignored when no dialog is tracked or it is hidden.
        if (mCurrentLoadingDialog != null && mCurrentLoadingDialog.isShowing()) {
            mCurrentLoadingDialog.updateMessage(msg);
        }
    }

    public void updateDialogMsg(int id) {
        if (mCurrentLoadingDialog != null && mCurrentLoadingDialog.isShowing()) {
            mCurrentLoadingDialog.updateMessage(id);
        }
    }

    public HttpHeaders getTokenHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("TwiAuth", SSPMgr.getInstance().getUserToken());
        return headers;
    }

    public void cancelLoadingDialog() {
        if (mCurrentLoadingDialog != null) {
            mCurrentLoadingDialog.dismiss();
            mCurrentLoadingDialog = null;
        }
    }


    public void requestPermission(String[] permissions) {
        FragmentActivity activity = getActivity();
        // Nothing is requested while the fragment is detached. Otherwise the request goes through
        // the activity with code 101, as in the activity base.
        if (activity != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(activity, permissions, 101);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String filter(String s) {
        if (s != null)
            Log.d("NordaRoConvert", s);
        if (s != null && s.contains("token404")) {
            SSPMgr.getInstance().setUserToken("");
            // Only the first expired answer opens the login screen; the flag stays set while it is open.
            boolean open = SSPMgr.getInstance().setFlagRelogin();
            FragmentActivity activity = getActivity();
            // The relogin flag is still claimed when the activity is missing or finishing, so no
            // later answer opens the login screen until the flag is reset.
            if (open && activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("KEY_reLogin", true);
                startActivity(intent);
            }
            return null;
        } else return s;
    }

    public void setAllEts(EditText[] ets) {
        mEts = ets;

        // One listener is shared by all fields, and it is given this fragment.
        OnTextChangedListener listener = new OnTextChangedListener(this);
        for (EditText editText : this.mEts) {
            editText.addTextChangedListener(listener);
        }
    }

    public EditText[] getAllEditable() {
        return mEts;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the activity base, this does not dismiss the loading dialog.
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
    }

    /**
     * Empty hooks that subclasses override to react when their fields are all filled or not.
     */
    public void allFilledContent() {
    }

    public void notFilled() {
    }

}
