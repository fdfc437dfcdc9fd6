/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk), whose update check asks the Pgyer
 * distribution service, which can't be had here. It finds no newer build: register() reports
 * onNoUpdateAvailable on the main thread, as the SDK does after its check, and a download
 * request fails.
 */
package com.pgyersdk.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    private static DownloadFileListener downloadFileListener;

    public static void downLoadApk(String url) {
        if (downloadFileListener != null) {
            downloadFileListener.downloadFailed();
        }
    }

    public static void installApk(Uri uri) {
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadFileListener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateManagerListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            downloadFileListener = listener;
            return this;
        }

        public void register() {
            PgyUpdateManager.downloadFileListener = downloadFileListener;
            if (updateManagerListener != null) {
                new Handler(Looper.getMainLooper()).post(updateManagerListener::onNoUpdateAvailable);
            }
        }
    }
}
