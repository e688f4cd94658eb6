/*
 * Watches EditText changes and, after each one, rechecks all fields the hosting page returns from
 * getAllEditable. It then calls the page's allFilledContent or notFilled. The host is either an
 * Activity or a support Fragment, passed to one of two constructors, and it is used only if it is
 * a BaseActivity or BaseFragment.
 */
package com.nordaro.wpad.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseFragment;

import java.util.ArrayList;

/**
 * EditText内容改变监听器，通过记录输入的每个EditText所输入的内容，判断EditText内容是否全部被填写，
 * 并通知所在的页面
 */
public class OnTextChangedListener implements TextWatcher {

    /**
     * Only one of these two fields is set, depending on which constructor was used; the other
     * stays null.
     */
    private Activity mActivity;
    private Fragment mFragment;

    public OnTextChangedListener(Activity mActivity){
        this.mActivity = mActivity;
    }

    public OnTextChangedListener(Fragment mFragment){
        this.mFragment = mFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText[] editTexts = null;
        if(mActivity != null && mActivity instanceof  BaseActivity){
            editTexts = ((BaseActivity)mActivity).getAllEditable();
        }else if(mFragment != null && mFragment instanceof BaseFragment){
            editTexts =  ((BaseFragment) mFragment).getAllEditable();
        }
        // A host of any other type, or one that returns a null array, gets no callback at all.
        if(editTexts == null)
            return;
        ArrayList<String> eds = new ArrayList<>();

        for( EditText et : editTexts){//记录所有内容不为空的EditText
            String str = et.getText().toString();
            if(!TextUtils.isEmpty(str))
                eds.add(str);
        }
        //如果所有的EditText内容都被填写，则通知页面内容已全部填写
        if(editTexts.length == eds.size()){
            if(mActivity != null && mActivity instanceof  BaseActivity){
                ((BaseActivity)mActivity).allFilledContent();
            }else if(mFragment != null && mFragment instanceof  BaseFragment){
                ((BaseFragment)mFragment).allFilledContent();
            }
        }else{
            if(mActivity != null && mActivity instanceof  BaseActivity){
                ((BaseActivity)mActivity).notFilled();
            }else if(mFragment != null && mFragment instanceof  BaseFragment){
                ((BaseFragment)mFragment).notFilled();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
