package com.base.app.model.json;

import com.beltezo.android.zjcx.model.AddressEntity;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

import java.util.List;

/**
 * Reply to PostAddressGetModel; the passenger's common addresses arrive in results.addrs.
 */
public class JsonGetAddressModel extends JsonBaseModel {

    public Result results;

    public static class Result {
        /**
         * 常用地址 (type: 1家 2公司 0其他)
         */
        public List<AddressEntity> addrs;
    }
}
