/*
 * IntentService that syncs station data. It sends the stored station version in a signed request
 * through StationBiz. On success, it replaces the hot-station and station tables with the
 * response's lists and stores the response's version. A failure is ignored, so the old version
 * stays and the next start asks again. startActionFoo is how callers start the service.
 */
package com.beltezo.android.zjcx.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.beltezo.android.zjcx.biz.StationBiz;
import com.beltezo.android.zjcx.biz.impl.StationBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.HotStationDao;
import com.beltezo.android.zjcx.dao.StationDao;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostStationModel;
import com.beltezo.android.zjcx.model.receive.JsonStationModel;

import java.sql.SQLException;

public class DownloadStationService extends IntentService {

    StationBiz biz = new StationBizImpl();

    public DownloadStationService() {
        super("DownloadStationService");
    }

    public static void startActionFoo(Context context) {
        Intent intent = new Intent(context, DownloadStationService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handleDownload();
    }


    private void handleDownload() {
        PostStationModel model = new PostStationModel();
        model.datas.version = BusSharePre.getStationVersion();
        model.sign();
        biz.getStation(model, new OnPostListener<JsonStationModel>() {
            @Override
            public void onSuccess(JsonStationModel jsonStationModel) {
                handleUpdateDB(jsonStationModel);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    /**
     * Each table is cleared and then refilled, so afterwards it holds only the response's rows.
     * The version is saved only after both inserts succeed, so a SQLException leaves the old
     * version and the next run requests the data again.
     */
    private void handleUpdateDB(JsonStationModel jsonStationModel) {
        try {
            HotStationDao dao = new HotStationDao(this);
            dao.deleteAll(null);
            dao.insert(jsonStationModel.results.stopHotList);

            StationDao stationDao = new StationDao(this);
            stationDao.deleteAll(null);
            stationDao.insert(jsonStationModel.results.stopList);
            BusSharePre.setStationVersion(jsonStationModel.results.version);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
