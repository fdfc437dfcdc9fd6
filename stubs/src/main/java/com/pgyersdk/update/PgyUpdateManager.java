/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk), whose distribution service can't be had here.
 * register() asks the service named by the system property pgyer.url (the cloud stand-in on
 * loopback in runs) for the latest published build, compares its version code with the app's own
 * and reports on the main thread: a newer build, none, or a failed check. downLoadApk() fetches a
 * build into the app's storage and installApk() asks the system to install it.
 */
package com.pgyersdk.update;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class PgyUpdateManager {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static DownloadFileListener downloadFileListener;

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static File apkDir() {
        return context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static void downLoadApk(String url) {
        DownloadFileListener listener = downloadFileListener;
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + c.getResponseCode());
                }
                File file = new File(apkDir(), Uri.parse(url).getLastPathSegment());
                long length = c.getContentLengthLong(), done = 0;
                int shown = -1;
                try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = (int) (100 * done / Math.max(length, done));
                        if (percent != shown && listener != null) {
                            shown = percent;
                            main.post(() -> listener.onProgressUpdate(percent));
                        }
                    }
                }
                if (listener != null) {
                    main.post(() -> listener.downloadSuccessful(Uri.fromFile(file)));
                }
            } catch (Exception e) {
                if (listener != null) {
                    main.post(listener::downloadFailed);
                }
            }
        }).start();
    }

    public static void installApk(Uri uri) {
        context().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadFileListener;
        private boolean deleteHistoryApk;

        /**
         * Ignored in this stub; in the SDK it marks the update prompt as one the user must take.
         */
        public Builder setForced(boolean forced) {
            return this;
        }

        /**
         * Ignored in this stub; in the SDK it lets the user retry a failed download.
         */
        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            deleteHistoryApk = deleteHistroyApk;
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
            UpdateManagerListener listener = updateManagerListener;
            new Thread(() -> {
                try {
                    File dir = apkDir();
                    File[] old = deleteHistoryApk && dir != null ? dir.listFiles() : null;
                    for (int i = 0; old != null && i < old.length; i++) {
                        old[i].delete();
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pgyer.url",
                            "https://www.pgyer.com/apiv2/app/check")).openConnection();
                    JSONObject reply;
                    try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                        reply = new JSONObject(in.useDelimiter("\\A").next());
                    }
                    if (reply.getInt("errcode") != 0) {
                        throw new IllegalStateException(reply.optString("errmsg"));
                    }
                    JSONObject build = reply.optJSONObject("data");
                    Context context = context();
                    int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (listener == null) {
                        return;
                    }
                    if (build != null && build.getInt("versionCode") > own) {
                        AppBean bean = new AppBean(build.getString("versionName"), build.getString("releaseNote"),
                                build.getString("downloadURL"));
                        main.post(() -> listener.onUpdateAvailable(bean));
                    } else {
                        main.post(listener::onNoUpdateAvailable);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        main.post(() -> listener.checkUpdateFailed(e));
                    }
                }
            }).start();
        }
    }
}
