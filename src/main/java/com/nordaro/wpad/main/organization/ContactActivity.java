/*
 * Shows a contact screen with three phone lines and places a call to the one the user taps.
 * onCreate inflates the layout, binds its views, sets the title and colors the number part of each
 * of the three labels. A tap reaches onViewClicked through the binder, which stores the number in
 * mPhone. It then calls at once if CALL_PHONE is already granted, or asks for that permission.
 * onRequestPermissionsResult then dials the stored mPhone if permission is granted, or shows a
 * toast if it is denied. mPhone is the shared state that carries the number across that permission
 * round trip.
 */
package com.nordaro.wpad.main.organization;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name_val1)
    TextView tvNameVal1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name_val2)
    TextView tvNameVal2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name_val3)
    TextView tvNameVal3;
    @BindView(R.id.tv_name5)
    TextView tvName5;
    @BindView(R.id.tv_name_val5)
    TextView tvNameVal5;
    @BindView(R.id.tv_name6)
    TextView tvName6;
    @BindView(R.id.tv_name_val6)
    TextView tvNameVal6;
    @BindView(R.id.tv_name7)
    TextView tvName7;
    @BindView(R.id.tv_name_val7)
    TextView tvNameVal7;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Number chosen by the last tap. It is read again after the permission answer, so it must be
     * set before checkPermission runs.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__complaint);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle("联系方式");
        // The index is where the number starts: the label is 15 characters plus a colon, so 16
        // leaves only 0100-55500100 colored.
        spanNums("示例市城市应急服务站值班室电话:0100-55500100", 16, tvNameVal5);
        spanNums("人防工程建设管理咨询电话：0100-55500200", 13, tvNameVal6);
        spanNums("人防法律政策咨询电话：0100-55500300", 11, tvNameVal7);
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    // Colors the text from the given index to the end
    void spanNums(String text, int length, TextView textView){
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(Color.parseColor("#0000CC"));
        // The span covers index length up to the end of the text. SPAN_EXCLUSIVE_INCLUSIVE means
        // text appended at the end would take the color but text inserted at the start would not.
        // A length past text.length() makes setSpan throw.
        ss.setSpan(colorSpan, length, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    public void onViewClicked(View view) {
        // Only the three rows bound with this listener lead here.
        switch (view.getId()) {
            case R.id.tv_name_val5:
                // Stored as bare digits; call adds the tel: scheme.
                mPhone = "010055500100";
                break;
            case R.id.tv_name_val6:
                mPhone = "010055500200";
                break;
            case R.id.tv_name_val7:
                mPhone = "010055500300";
                break;
        }
        checkPermission();
    }

    private void checkPermission(){
        // ACTION_CALL needs CALL_PHONE to be granted at run time, so the check runs before every
        // call.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            // No call is placed here; dialing waits for onRequestPermissionsResult.
            requestPermission(new String[]{Manifest.permission.CALL_PHONE});
        }else{
            call(mPhone);
        }
    }

    private void call(String phone){
        Intent intent = new Intent(Intent.ACTION_CALL); // 拨打电话的另一种方式(这种方式不用用户点确定，直接就拨打电话了)
        // For example, 010055500100 becomes the URI tel:010055500100.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry is tested, matching the single permission requested. requestCode is
        // not compared, so any result whose first entry is a granted CALL_PHONE dials mPhone.
        if(permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            call(mPhone);
        }else{
            // Reached on denial and also when the result arrays come back empty.
            Toast.makeText(this, R.string.you_have_to_agree_phone_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
