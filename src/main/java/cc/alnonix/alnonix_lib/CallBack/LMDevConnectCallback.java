package cc.alnonix.alnonix_lib.CallBack;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;

/**
 * A match attempt reports through exactly one of these two methods, with failure codes taken from
 * LMConnectDev.DevMatchFailMsg.
 */
public interface LMDevConnectCallback {
    /**
     * 匹配成功回调
       LMConnectDev：匹配成功LMConnectDev实体类
    **/
    void onSucess(LMConnectDev lmConnectDev);
    /**匹配失败
     MatchDevState:匹配状态码
     ：0应答超时，1：设备ID不一致
     msg: 匹配状态信息
     **/
    void onFail(int MatchDevState,String msg);
}
