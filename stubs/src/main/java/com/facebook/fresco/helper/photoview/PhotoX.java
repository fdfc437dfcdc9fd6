/*
 * Stand-in for fresco-helper's PhotoX (com.facebook.fresco.helper), not served by any registry:
 * opens a photo browser activity on a list of photos at a position.
 */
package com.facebook.fresco.helper.photoview;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.facebook.fresco.helper.photoview.entity.PhotoInfo;

import java.util.ArrayList;

public class PhotoX {
    public static final String PHOTO_LIST_KEY = "photo_list";
    public static final String PHOTO_CURRENT_POSITION_KEY = "photo_current_position";
    public static final String PHOTO_LONG_CLICK_KEY = "photo_long_click";

    public static Builder with(Activity activity, Class<? extends PictureBrowseActivity> browser) {
        return new Builder(activity, browser);
    }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        Builder(Activity activity, Class<? extends PictureBrowseActivity> browser) {
            this.activity = activity;
            intent = new Intent(activity, browser);
        }

        /**
         * This is ignored in this stub, whereas the library uses the layout manager to find the
         * thumbnail views for its opening animation.
         */
        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            return this;
        }

        public Builder setPhotoList(ArrayList<PhotoInfo> photoList) {
            intent.putParcelableArrayListExtra(PHOTO_LIST_KEY, photoList);
            return this;
        }

        public Builder setCurrentPosition(int position) {
            intent.putExtra(PHOTO_CURRENT_POSITION_KEY, position);
            return this;
        }

        /**
         * This is ignored, and no open or close animation runs in this stub.
         */
        public Builder enabledAnimation(boolean enabled) {
            return this;
        }

        public Builder toggleLongClick(boolean enabled) {
            intent.putExtra(PHOTO_LONG_CLICK_KEY, enabled);
            return this;
        }

        public void start() {
            activity.startActivity(intent);
        }
    }
}
