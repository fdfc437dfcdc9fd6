/*
 * Stand-in for fresco-helper's PictureBrowseActivity (com.facebook.fresco.helper), not served by
 * any registry: pages through the photos PhotoX hands over, starting at the given position, with
 * "position/count" shown on top. A tap goes to onPictureClick, which closes the browser.
 */
package com.facebook.fresco.helper.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.fresco.helper.photoview.entity.PhotoInfo;

import java.util.ArrayList;

public class PictureBrowseActivity extends Activity {
    protected ArrayList<PhotoInfo> mPhotoList;
    protected ViewPager mViewPager;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoList = getIntent().getParcelableArrayListExtra(PhotoX.PHOTO_LIST_KEY);
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        root.addView(mViewPager);
        root.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView that Glide loads from originalUrl only, unlike
                // the library's pages, which are drawn by Fresco and can be pinch-zoomed.
                ImageView imageView = new ImageView(PictureBrowseActivity.this);
                imageView.setOnClickListener(v -> onPictureClick(mPhotoList.get(position)));
                Glide.with(PictureBrowseActivity.this).load(mPhotoList.get(position).originalUrl).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setText((position + 1) + "/" + mPhotoList.size());
            }
        });
        int position = getIntent().getIntExtra(PhotoX.PHOTO_CURRENT_POSITION_KEY, 0);
        mViewPager.setCurrentItem(position);
        mIndicator.setText((position + 1) + "/" + mPhotoList.size());
    }

    /**
     * The long-click extra set by PhotoX is never read here, so only taps reach this activity.
     */
    protected void onPictureClick(PhotoInfo photoInfo) {
        finish();
    }
}
