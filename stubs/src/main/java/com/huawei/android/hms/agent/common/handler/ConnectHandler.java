/*
 * Stand-in for the Huawei HMS Agent kit (com.huawei.android.hms.agent): see HMSAgent.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
