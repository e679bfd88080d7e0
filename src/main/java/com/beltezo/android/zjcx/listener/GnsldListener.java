/*
 * Single-method callback that hands the implementer both the Protocols value and the received
 * RGNSLD_V1 object.
 */
package com.beltezo.android.zjcx.listener;

import com.dalretia.beltezo.protocol.client.RGNSLD_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;

/**
 * 接收从服务器返回的实时车辆和站点信息监听接口
 */
public interface GnsldListener {

    void onReceivedGnsld(Protocols protocols, RGNSLD_V1 receivers);
}
