/*
 * Formatting and screen helpers used across the UI. Dates use the default locale and time zone,
 * and amounts, distances and durations are turned into short Chinese display text. The class also
 * tints the status bar, parses HTML on old and new platforms, masks phone and ID numbers, and
 * checks an app-op through reflection. Each method stands alone and builds any formatter it needs
 * on each call.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import com.beltezo.android.zjcx.R;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UIUtil {

    /**
     * 功能描述：获取日期（月日）
     */
    public static String getDateMD(long date) {
        // Month and day are zero-padded and read in the default time zone.
        SimpleDateFormat mmdd = new SimpleDateFormat("MM月dd日",
                Locale.getDefault());
        return mmdd.format(new Date(date));
    }

    public static String refreshDate() {
        Date date=new Date();//取时间
        // Formats the current time as month-day hour:minute behind a fixed "更新于:" prefix.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
                Locale.getDefault());
        return "更新于:"+sdf.format(date);
    }

    public static String getDateTiemMS(long datetime) {
        Date date = new Date(datetime);
        // Only the minute and second fields of the date are shown, so an input of an hour or more
        // wraps around and the hours are lost.
        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 功能描述：友好的金额
     */
    public static String getFriendlyMoney(double money) {
        // Locale.US keeps the decimal point as "." and the pattern always gives two decimals with
        // at least one integer digit, so 3.5 gives "3.50" and 0.125 gives "0.12" under half-even
        // rounding.
        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        return fnum.format(money);
    }

    /**
     * 功能描述： 友好的距离
     */
    public static String getFriendlyDistance(double lenMeter) {
        String s;
        // Above 1000 m the value is shown in km with one decimal, so 1234 gives "1.2km"; exactly
        // 1000 stays in metres as "1000m".
        if (lenMeter > 1000) {
            double dis = lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            s = dstr + "km";
        } else {
            // Metres are rounded down to a multiple of ten, and anything under 10 m is shown as
            // 10, so 7 gives "10m" and 57 gives "50m".
            int dis = ((int) lenMeter / 10) * 10;
            if (dis == 0) {
                dis = 10;
            }
            s = dis + "m";
        }
        return s;
    }

    /**
     * Same thresholds and rounding as the overload above, but the units come from the km and meter
     * string resources.
     */
    public static String getFriendlyDistance(Context context, double lenMeter) {
        String dstr;
        if (lenMeter > 1000) {
            double dis = lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            dstr = fnum.format(dis);
            dstr = context.getString(R.string.km, dstr);
        } else {
            int dis = ((int) lenMeter / 10) * 10;
            if (dis == 0) {
                dis = 10;
            }
            dstr = context.getString(R.string.meter, dis + "");
        }
        return dstr;
    }

    /**
     * Any nonzero remainder of seconds rounds up to the next minute: 125 s gives "3分钟", 59 s gives
     * "1分钟", 3660 s gives "1小时1分钟" and 3630 s gives "1小时1分钟" (60 minutes plus one).
     */
    public static String getFriendlyTime(int seconds) {
        String s;
        if (seconds % 60 == 0) {
            int mins = seconds / 60;
            if (mins == 0) {
                s = "1分钟";
            } else if (mins < 60) {
                s = mins + "分钟";
            } else {
                if (mins % 60 == 0) {
                    s = (mins / 60) + "小时";
                } else {
                    s = (mins / 60) + "小时" + (mins % 60) + "分钟";
                }
            }
        } else {
            int mins = seconds / 60;
            if (mins == 0) {
                s = "1分钟";
            } else if (mins < 60) {
                s = (mins + 1) + "分钟";
            } else {
                if ((mins + 1) % 60 == 0) {
                    s = ((mins + 1) / 60) + "小时";
                } else {
                    s = ((mins + 1) / 60) + "小时" + ((mins + 1) % 60) + "分钟";
                }
            }
        }

        return s;
    }

    /**
     * Input is already in minutes and is not rounded; 0 is shown as about one minute and 90 gives
     * "约1小时30分钟".
     */
    public static String getWalkTime(int mins) {
        String s;
        if (mins == 0) {
            s = "约1分钟";
        } else if (mins < 60) {
            s = "约" + mins + "分钟";
        } else {
            if (mins % 60 == 0) {
                s = "约" + (mins / 60) + "小时";
            } else {
                s = "约" + (mins / 60) + "小时" + (mins % 60) + "分钟";
            }
        }
        return s;
    }

    /**
     * 0 means arriving now, 1 to 9 shows the exact minutes, and larger values fall into buckets of
     * more than 10, 15, 20 or 30 minutes, so 17 gives "超过15分钟".
     */
    public static String getBusArriveTime(int mins) {
        String s;
        if (mins == 0) {
            s = "即将到站";
        } else if (mins < 10) {
            s = "约" + mins + "分钟";
        } else if (mins < 15) {
            s = "超过10分钟";
        } else if (mins < 20) {
            s = "超过15分钟";
        } else if (mins < 30) {
            s = "超过20分钟";
        } else {
            s = "超过30分钟";
        }
        return s;
    }

    /**
     * Same buckets as getBusArriveTime, with an "arrives after" suffix for map callouts.
     */
    public static String getBusArriveTimeMap(int mins) {
        String s;
        if (mins == 0) {
            s = "即将到站";
        } else if (mins < 10) {
            s = "约" + mins + "分钟后到达";
        } else if (mins < 15) {
            s = "超过10分钟后到达";
        } else if (mins < 20) {
            s = "超过15分钟后到达";
        } else if (mins < 30) {
            s = "超过20分钟后到达";
        } else {
            s = "超过30分钟后到达";
        }
        return s;
    }


    /**
     * 功能描述：设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // setStatusBarColor only takes effect with this flag set, and the call is skipped
            // below API 21; any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // From Android N the mode flag is required; legacy mode keeps the old paragraph behaviour
        // of the one-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * 功能描述：获安全的电话
     */
    public static String getSecurityMobile(String mobile) {
        // Only an 11-character value is masked, keeping the first 3 and last 4 characters; any
        // other length is returned unchanged.
        if (mobile.length()==11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        return mobile;
    }

    /**
     * 功能描述：获取隐藏部分数字的身份证号
     */
    public static String getSecurityIdentity(String identity) {

        // Only an 18-character value is masked, keeping the first 6 and last 4 characters with 8
        // stars between them.
        if (identity.length()==18) {
            return identity.substring(0, 6) + "********" + identity.substring(14, 18);
        }
        return identity;
    }

    /**
     * Calls AppOpsManager.checkOp through reflection with a fixed op code, the calling uid and
     * this package. It returns true only when the mode is MODE_ALLOWED; any failure, including a
     * missing service or method, gives false.
     */
    public static boolean getAppOps(Context context) {
        boolean state = false;
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object != null) {
                Class appOpsClass = object.getClass();
                Class[] paramTypes = new Class[3];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = Integer.TYPE;
                paramTypes[2] = String.class;
                Method method = appOpsClass.getMethod("checkOp", paramTypes);
                if (method != null) {
                    Object[] args = new Object[3];
                    args[0] = Integer.valueOf(24);
                    args[1] = Integer.valueOf(Binder.getCallingUid());
                    args[2] = context.getPackageName();
                    int mode = ((Integer) method.invoke(object, args)).intValue();
                    state = (mode == AppOpsManager.MODE_ALLOWED);
                }
            }
        } catch (Exception ex) {

        }
        return state;
    }
}
