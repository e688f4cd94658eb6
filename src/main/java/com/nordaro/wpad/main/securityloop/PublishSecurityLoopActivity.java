/*
 * Edit screen with a publish action in its header. onCreate binds the views, sets the title, and
 * shows the right-top header text as the publish button. Tapping it logs the typed text.
 */
package com.nordaro.wpad.main.securityloop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

public class PublishSecurityLoopActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvCover;
    ImageView ivCover;
    TextView tvTitleRightTopTxt;
    EditText et;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_security_loop);
        ButterKnife.bind(this);


        setTitle(R.string.Edit_page);
        // The header's right-top text is hidden until this point, when it is shown and labelled as
        // the publish button.
        tvTitleRightTopTxt.setText(R.string.publish);
        tvTitleRightTopTxt.setVisibility(View.VISIBLE);

    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }


    /**
     * Called by the generated binder on a debounced tap. It logs the current text under a fixed
     * tag and does nothing else with it here.
     */
    public void onViewClicked() {
        Log.d("PublishSecurityLoopActi", et.getText().toString());

    }
}
