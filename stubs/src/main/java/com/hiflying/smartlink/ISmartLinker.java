/*
 * Stand-in for HF SmartLink v7 (com.hiflying.smartlink): see MulticastSmartLinker.
 */
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void setTimeoutPeriod(int timeoutPeriod);

    void start(Context context, String password, String... ssids) throws Exception;

    void stop();
}
