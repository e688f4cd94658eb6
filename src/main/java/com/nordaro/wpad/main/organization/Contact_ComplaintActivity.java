/*
 * Shows a complaint and inquiry screen with three phone lines and dials the one tapped. onCreate
 * inflates the shared contact layout, binds its views, sets the title and colors the number part
 * of three labels. A tap goes through the binder to onViewClicked, which records the number in
 * mPhone and then checks CALL_PHONE. If the permission is held, the call goes out at once.
 * Otherwise permission is requested, and onRequestPermissionsResult later dials mPhone on grant or
 * shows a toast on denial. mPhone is the state shared between the tap and that later answer.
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

public class Contact_ComplaintActivity extends BaseActivity {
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
     * Holds the last tapped number until the call is placed, possibly after a permission prompt.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__complaint);
        // Has to come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("投诉咨询");
        // The label is seven characters plus a full-width colon, so index 8 is the first digit and
        // only 0100-55500100 is colored.
        spanNums("市人防办值班室：0100-55500100", 8, tvNameVal5);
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
        // Colors from index length to the end. With SPAN_EXCLUSIVE_INCLUSIVE, text added at the
        // end would also be colored. An index past the text's length makes setSpan throw.
        ss.setSpan(colorSpan, length, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    public void onViewClicked(View view) {
        // Only the three rows given this listener by the binder reach this switch.
        switch (view.getId()) {
            case R.id.tv_name_val5:
                // Kept with its hyphen, which passes straight into the tel: URI.
                mPhone = "0100-55500100";
                break;
            case R.id.tv_name_val6:
                mPhone = "0100-55500200";
                break;
            case R.id.tv_name_val7:
                mPhone = "0100-55500300";
                break;
        }
        checkPermission();
    }

    private void checkPermission(){
        // ACTION_CALL places the call without asking the user, and it needs CALL_PHONE granted at
        // run time, so the check comes first.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            // Nothing is dialed here; the call waits for onRequestPermissionsResult.
            requestPermission(new String[]{Manifest.permission.CALL_PHONE});
        }else{
            call(mPhone);
        }
    }

    private void call(String phone){
        Intent intent = new Intent(Intent.ACTION_CALL); // 拨打电话的另一种方式(这种方式不用用户点确定，直接就拨打电话了)
        // For example, 0100-55500100 becomes tel:0100-55500100.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission and grant are inspected, matching the one permission
        // requested. requestCode is not compared.
        if(permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            call(mPhone);
        }else{
            // Shown both when the user denies and when the result arrays are empty.
            Toast.makeText(this, R.string.you_have_to_agree_phone_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
