/*
 * Holds process-wide, in-memory caches in the public mutable fields of one lazily created
 * singleton; nothing is saved to storage, so all of it is lost when the process ends.
 */
package com.beltezo.android.zjcx.common;

import android.support.v4.util.ArrayMap;

import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;
import com.dalretia.beltezo.protocol.vo.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存中缓存的数据, 进程内单例. Used from the main thread.
 */
public class DataMemeryInstance {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static DataMemeryInstance instance;

    /**
     * 广告图, key 为广告类型 (0 首页, 1 实时公交, 2 换乘, 3 包车, 4 车票, 5 服务, 6 旅游)
     */
    public Map<Integer, List<Banner>> banners = new HashMap<>();

    /**
     * 线路, key 为城市编码加线路id
     */
    public Map<String, Route> busRoutes = new HashMap<>();

    /**
     * 附近的站点和线路
     */
    public List<ArrayMap<String, Object>> nearByRoutes = new ArrayList<>();

    /**
     * 旅游线路列表
     */
    public JsonTravelLineModel acticityRoutes;

    /**
     * 旅游线路搜索结果
     */
    public JsonPassengerTourismModel jsonPassengerTourismInfo;

    /**
     * 当前用户的常用乘车人
     */
    public List<CommonPassenger> commonPassenger = new ArrayList<>();

    /**
     * 当前用户收藏的换乘方案, key 为方案的 routeIds
     */
    public Map<String, JsonTransferResult> navigtionFavoriteList = new HashMap<>();

    private DataMemeryInstance() {
    }

    /**
     * Synchronized so that two threads cannot create two instances, but the maps and lists it
     * hands out are plain HashMap and ArrayList objects with no locking.
     */
    public static synchronized DataMemeryInstance getInstance() {
        if (instance == null) {
            instance = new DataMemeryInstance();
        }
        return instance;
    }

    /**
     * 清除用户相关的数据: 常用乘车人和收藏的换乘方案
     */
    public void cleanUserData() {
        // Only these two user-bound collections are emptied; banners, routes, nearby data and
        // tourism results stay cached across a change of user.
        commonPassenger.clear();
        navigtionFavoriteList.clear();
    }
}
