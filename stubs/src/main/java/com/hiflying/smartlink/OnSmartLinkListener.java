/*
 * Stand-in for HF SmartLink v7 (com.hiflying.smartlink): see MulticastSmartLinker.
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
