/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk), an app distribution service that can't be had
 * here: see PgyUpdateManager.
 */
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {
    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
