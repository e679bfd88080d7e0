/*
 * Keeps one shared set of bus alarms: boarding alarms per route in upBusAs and alighting alarms
 * per route in offBusAs, loaded from AlarmStationDao by reWork. For boarding, a Timer sends a
 * GNSLD request for all watched routes every 10 seconds, and the local-broadcast reply becomes an
 * ALARM_UP broadcast listing routes whose arrival value is 1. For alighting, a second Timer
 * compares Session.currentLocation with each stop and, once it is within 1000, broadcasts
 * ALARM_DOWN and deletes the stored alarm. injectContext must run first, since it sets the
 * context, creates the DAO and registers the reply receiver.
 */
package com.beltezo.android.zjcx.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GNSLD_V1;
import com.dalretia.beltezo.protocol.client.RGNSLD_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.RouteArriveInfo;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.listener.GnsldListener;
import com.beltezo.android.zjcx.model.Gnsld;
import com.beltezo.android.zjcx.util.DistanceUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusAlarmManager implements GnsldListener {

	public static final String ALARM_CALLBACK_ACTION = "alarm_callback";

	public static final String ALARM_DOWN = "ALARM_DOWN";

	public static final String ALARM_UP = "ALARM_UP";

	/**
	 * Created eagerly at class load; getManager always returns this one instance, so the maps and
	 * timers are shared by every caller.
	 */
	private static BusAlarmManager alarmManager = new BusAlarmManager();

	private Context context;

	private BusAlarmManager() {
	}

	/**
	 * 实时监控定时器
	 */
	private Timer startStopCheckTimer;


	/**
	 * 临近站定时器
	 */
	private Timer stopBellCheckTimer;

	/**
	 * 接收gnsld广播接收器
	 */

	private BroadcastReceiver receiverGNSLD = new BroadcastReceiver() {
		// Runs for each local broadcast whose action is the GNSLD protocol name; an extra under
		// that same name that is not an RGNSLD_V1 is ignored.
		public void onReceive(Context context, Intent intent) {

			Serializable ss = intent.getSerializableExtra(Protocols.GNSLD.name());
			if (ss instanceof RGNSLD_V1) {
				RGNSLD_V1 gnsld = (RGNSLD_V1) ss;
				List<RouteArriveInfo> arriveInfo = gnsld.getRouteArriveInfo();
				ArrayList<Integer> arrRouteIds = new ArrayList<>();
				for (RouteArriveInfo route : arriveInfo) {
					// Drops the first character of the arrival text and parses the rest as an int:
					// "x1" gives 1 and adds the route, while a tail that is not an integer throws
					// NumberFormatException.
					int num = Integer.parseInt(route.getArriveInfo().substring(1));
					if (num == 1) {
						arrRouteIds.add((int) route.getRouteId());
					}
				}
				// ALARM_UP carries the matching route ids under "routeIds" and is sent only when
				// at least one route matched.
				if (!arrRouteIds.isEmpty() && context != null) {
					Intent intentUp = new Intent(ALARM_UP);
					intentUp.putExtra("routeIds", arrRouteIds);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intentUp);
				}
			}
		}
	};

	@Override
	public void onReceivedGnsld(Protocols protocol, RGNSLD_V1 gnsld) {
	}

	public static BusAlarmManager getManager() {
		return alarmManager;
	}

	public void injectContext(Context context) {
		this.context = context;
		// alarmDB is only created here, so reWork needs injectContext to have run.
		alarmDB = new AlarmStationDao(this.context);
		/**
		 * 注册gnsld广播接收器
		 */
		LocalBroadcastManager.getInstance(context).registerReceiver(receiverGNSLD, new IntentFilter(Protocols.GNSLD.name()));
	}

	/**
	 * Both maps are keyed by route id, so a route holds at most one alarm per map and adding
	 * another for it replaces the earlier one.
	 */
	private SparseArray<AlarmStop> upBusAs = new SparseArray<>();
	private SparseArray<AlarmStop> offBusAs = new SparseArray<>();

	public void addUpAs(AlarmStop realAlarmStop) {
		upBusAs.put(realAlarmStop.getRouteId(), realAlarmStop);
	}

	public synchronized void addDownAs(AlarmStop realAlarmStop) {
		offBusAs.put(realAlarmStop.getRouteId(), realAlarmStop);
	}


	public synchronized void removeRealAlarm(int routeId) {
		upBusAs.remove(routeId);
		// Stops polling once no boarding alarm remains; the cancelled timer stays in the field
		// until monitorArrivingBus replaces it.
		if (upBusAs.size() == 0 && startStopCheckTimer != null) {
			startStopCheckTimer.cancel();

		}
	}

	public AlarmStop getUpAlarmStop(int routeId) {
		return upBusAs.get(routeId);
	}

	/**
	 * 开始运行
	 */
	public void monitorArrivingBus() {

		if (startStopCheckTimer != null) {
			startStopCheckTimer.purge();
			startStopCheckTimer.cancel();
			startStopCheckTimer = null;
		}
		startStopCheckTimer = new Timer();
		// The first request goes out at once (delay 0), then every 10 * 1000 ms, that is 10
		// seconds.
		startStopCheckTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				//发送所有上车提醒进行监听
				sendGnsld();
			}
		}, 0, 10 * 1000);


	}

	AlarmStationDao alarmDB;

	private synchronized void sendGnsld() {
		// Reads Session.currentCity, so the city must already be set (Session.onCreate does this).
		Gnsld gnsld = new Gnsld(Session.currentCity.getCityCode());
		// The three lists are filled in one loop, so index i in each belongs to the same alarm;
		// with no boarding alarms they are sent empty.
		for (int i = 0; i < upBusAs.size(); i++) {
			AlarmStop as = upBusAs.valueAt(i);
			gnsld.getRouteIds().add(Long.valueOf(as.getRouteId()));
			gnsld.getStopIds().add(Long.valueOf(as.getStopId()));
			gnsld.getStopSeqs().add(Integer.valueOf(as.getSequence()));
		}
		String licenseNo = "";
		GNSLD_V1 gnsld_v1 = new GNSLD_V1(Session.currentCity.getCityCode(), licenseNo, "", gnsld.getRouteIds(), gnsld.getStopIds(), gnsld.getStopSeqs());
		MessageSender.getInstance().getRouteMessageSender().sendGnsLd(context, gnsld_v1);
	}


	/**
	 * 重新启动
	 */
	public synchronized void reWork() {
		// The maps are cleared first so they mirror the stored rows of the current user; on
		// SQLException they stay empty and neither timer is restarted.
		upBusAs.clear();
		offBusAs.clear();
		List<AlarmStop> as = null;
		try {
			as = alarmDB.findAll(BusSharePre.getUserId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (as != null && as.size() > 0) {
			for (int i = 0; i < as.size(); i++) {
				// Type 0 rows are boarding alarms; any other type counts as alighting.
				if (as.get(i).getType() == 0) {
					addUpAs(as.get(i));
				} else {
					addDownAs(as.get(i));
				}
			}

			// Timers restart only when at least one row was loaded.
			monitorArrivingBus();
			stopBellstartWork();
		}


	}

	/**
	 * 临近站监控
	 */
	private void stopBellstartWork() {
		if (stopBellCheckTimer != null) {
			stopBellCheckTimer.purge();
			stopBellCheckTimer.cancel();
			stopBellCheckTimer = null;
		}
		// The bell timer starts only when an alighting alarm exists.
		if (offBusAs.size() > 0) {
			stopBellCheckTimer = new Timer();
			stopBellCheckTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					checkIsArriveStop();
				}
			}, 0, 10 * 1000);
		}

	}

	private synchronized void checkIsArriveStop() {
		// Walks from the last entry down and checks only stops with isAlarmed 0; the break below
		// handles at most one stop per tick, so with two stops both in range the later one fires
		// now and the other 10 seconds later.
		for (int i = offBusAs.size() - 1; i >= 0; i--) {
			AlarmStop stop = offBusAs.valueAt(i);
			if (stop != null && stop.getIsAlarmed() == 0) {
				// Without a location fix the whole tick ends here, skipping the timer check at the
				// bottom, so polling continues until a fix arrives.
				if (Session.currentLocation == null) {
					return;
				}
				double dis = DistanceUtil.getDistance(stop.getLatitude(), stop.getLongitude(),
						Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude());
				// The threshold is 1000 in the unit DistanceUtil.getDistance returns; the stop
				// leaves the map even when the city code is empty and nothing is broadcast or
				// deleted.
				if (1000.0 > dis) {
					offBusAs.delete(stop.getRouteId());
					AlarmStationDao alarmDB = new AlarmStationDao(context);
					String cityCode = Session.currentCity.getCityCode();
					if (!TextUtils.isEmpty(cityCode)) {
						Intent intentDown = new Intent(ALARM_DOWN);
						intentDown.putExtra("stopName", stop.getStopName());
						LocalBroadcastManager.getInstance(context).sendBroadcast(intentDown);
						LocalBroadcastManager.getInstance(context)
								.sendBroadcast(new Intent("ACTION_ALARM_DATA_CHANGE"));
						LocalBroadcastManager.getInstance(context)
								.sendBroadcast(new Intent("ACTION_ALARM_DATA_CHANGE"));
						try {
							// The row is removed by stop id and city code, so reWork does not load
							// it again.
							alarmDB.delete(stop.getStopId(), stop.getCityCode());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					break;
				}
			}
		}
		if (offBusAs.size() == 0 && stopBellCheckTimer != null) {
			stopBellCheckTimer.cancel();
		}
	}

}
