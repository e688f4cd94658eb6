/*
 * Shows an entry form whose rows and title depend on the identity kind passed in the "type" extra.
 * onCreate turns that string into a position from 0 to 5. A second switch on that position picks
 * the title and builds a map from row keys to label text. showLines then labels each row that has
 * a key and hides each row that lacks one.
 */
package com.nordaro.wpad.main.console.entrywatch;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 动线进入的人员身份，录入信息
 */

public class EntryInOutIdentityActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign them directly; each is null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvEvent;
    EditText etEventVal;
    TextView tvName;
    EditText etNameVal;
    TextView tvPhoneNum;
    EditText etPhoneNumVal;
    TextView tvCarNum;
    EditText etCarNumVal;
    TextView etCause;
    EditText tvCauseVal;
    TextView tvSave;
    LinearLayout llLine1;
    LinearLayout llLine2;
    LinearLayout llLine3;
    LinearLayout llLine4;
    LinearLayout llLine5;


    /**
     * Row keys for showMap; showLines pairs line1 to line5 with llLine1 to llLine5, in that order.
     */
    public static final String line1 = "lineOne";
    public static final String line2 = "lineTwo";
    public static final String line3 = "lineThree";
    public static final String line4 = "lineFour";
    public static final String line5 = "lineFive";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_in_out_identity);
        ButterKnife.bind(this);


        // Set by EntryWatchActivity to one of its identity constants.
        String type = getIntent().getStringExtra("type");
        Map<String,String> showMap = new HashMap<>();
        //0 express,1 OWNER,2 visitor,3 takeaway,4 property_stuff,5 other
        @StringRes int titleRes = 0;
        int pos;
        // Cases use EntryWatchActivity's constants, so the sender and this switch stay in step
        // only while both use the same strings.
        switch (type) {
            case EntryWatchActivity.EXPRESS:
                pos = 0;
                break;
            case EntryWatchActivity.OWNER:
                pos = 1;
                break;
            case EntryWatchActivity.VISITOR:
                pos = 2;
                break;
            case EntryWatchActivity.TAKEAWAY:
                pos = 3;
                break;
            case EntryWatchActivity.PROPERTY_STUFF:
                pos = 4;
                break;
            case EntryWatchActivity.OTHER:
                pos = 5;
                break;
            default:
                // An unmatched string gives -1, which no case below handles; showMap stays empty,
                // so showLines hides all five rows.
                pos = -1;
        }
        switch (pos) {
            // Express fills only line1 and line2, so rows 3 to 5 are hidden; for example, row 1 is
            // labelled with the name string.
            case 0:
                titleRes = R.string.express;
                showMap.put(line1, getString(R.string.name));
                showMap.put(line2, getString(R.string.phone));
                break;
            case 1:
                titleRes = R.string.owner;
                showMap.put(line1, getString(R.string.name));
                showMap.put(line2, getString(R.string.phone));
                showMap.put(line3, getString(R.string.door_no));
                break;
            case 2:
                titleRes = R.string.visitor;
                showMap.put(line1, getString(R.string.name));
                showMap.put(line2, getString(R.string.phone));
                showMap.put(line3, getString(R.string.visitor_door_no));
                showMap.put(line4, getString(R.string.event));
                break;
            case 3:
                titleRes = R.string.takeaway;
                showMap.put(line1, getString(R.string.name));
                showMap.put(line2, getString(R.string.phone));
                showMap.put(line3, getString(R.string.visitor_door_no));
                break;
            case 4:
                titleRes = R.string.property_stuff;
                showMap.put(line1, getString(R.string.name));
                showMap.put(line2, getString(R.string.phone));

                break;
            // The only case that fills all five keys. Its order also differs: row 1 gets the event
            // label and name moves to row 2.
            case 5:
                titleRes = R.string.other;
                showMap.put(line1, getString(R.string.event));
                showMap.put(line2, getString(R.string.name));
                showMap.put(line3, getString(R.string.phone));
                showMap.put(line4, getString(R.string.car_num));
                showMap.put(line5, getString(R.string.cause));
                break;
        }

        showLines(showMap);
        setTitle(titleRes);
    }

    /**
     * A row with a key gets that text on its label view; a row without one is set to GONE. Nothing
     * here sets a row back to VISIBLE, so a row hidden once stays hidden on later calls.
     */
    void showLines(Map<String, String> showMap) {
        String line1Str = showMap.get(line1);
        String line2Str = showMap.get(line2);
        String line3Str = showMap.get(line3);
        String line4Str = showMap.get(line4);
        String line5Str = showMap.get(line5);
        if (line1Str != null) {
            // tvEvent is just row 1's label view and shows whatever text the map holds for line1,
            // such as the name label for owner.
            tvEvent.setText(line1Str);
        } else {
            llLine1.setVisibility(View.GONE);
        }
        if (line2Str != null) {
            tvName.setText(line2Str);
        } else {
            llLine2.setVisibility(View.GONE);
        }
        if (line3Str != null) {
            tvPhoneNum.setText(line3Str);
        } else {
            llLine3.setVisibility(View.GONE);
        }
        if (line4Str != null) {
            tvCarNum.setText(line4Str);
        } else {
            llLine4.setVisibility(View.GONE);
        }
        if (line5Str != null) {
            etCause.setText(line5Str);
        } else {
            llLine5.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides BaseActivity's hook with no action on this screen.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {
    }
}
