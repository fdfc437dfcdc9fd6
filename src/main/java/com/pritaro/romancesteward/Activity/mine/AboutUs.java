/*
 * A static about screen that binds its toolbar, image and text views, sets the toolbar title to
 * the about-us string, and closes when the back button is tapped; the layout comes from
 * getLayoutId.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.R;

/**
 * 关于我们页面
 */
public class AboutUs extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.img_about_us)
    ImageView imgAboutUs;
    @BindView(R.id.txt_about_us)
    TextView txtAboutUs;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields from this activity's views; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.mine_about_us);
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // This handler is registered only for btn_back, but it still checks the id so that adding
        // ids to the annotation cannot close the screen by accident.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }
}
