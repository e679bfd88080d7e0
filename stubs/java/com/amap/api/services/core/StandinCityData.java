/*
 * Part of the stand-in for the AMap SDK (no AMap class of this name): the city data behind the
 * stand-in's location fixes and searches. It reads the data file amap-zhijiang.tsv from the class
 * path (stubs/data) once and answers distance, nearest-place and nearest-street questions.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandinCityData {

    public static final String FILE = "/amap-zhijiang.tsv";

    /** Mean earth radius in metres, for great-circle distances. */
    private static final double EARTH_RADIUS = 6371000d;

    /** A place of the data file; a street has a second end point. */
    public static final class Place {
        public final String name;
        public final String type;
        public final String address;
        public final double lat;
        public final double lng;
        public final boolean street;
        public final double lat2;
        public final double lng2;

        Place(String name, String type, String address, double lat, double lng, boolean street,
              double lat2, double lng2) {
            this.name = name;
            this.type = type;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.street = street;
            this.lat2 = lat2;
            this.lng2 = lng2;
        }

        /** A street's middle, a place's own position. */
        public double centerLat() {
            return street ? (lat + lat2) / 2 : lat;
        }

        public double centerLng() {
            return street ? (lng + lng2) / 2 : lng;
        }

        /** Metres from the point to the place, or to the nearest point of the street. */
        public double distanceFrom(double pLat, double pLng) {
            if (!street) {
                return distance(pLat, pLng, lat, lng);
            }
            double[] p = nearestOnSegment(pLat, pLng, lat, lng, lat2, lng2);
            return distance(pLat, pLng, p[0], p[1]);
        }
    }

    public String cityName;
    public String province;
    public String amapCity;
    public String township;
    public String cityCode;
    public String adCode;
    public double centerLat;
    public double centerLng;
    public String weather;
    public String temperature;
    public final List<Place> pois = new ArrayList<>();
    public final List<Place> streets = new ArrayList<>();

    private static StandinCityData instance;

    /**
     * Loads the file on the first call only; if the load throws, instance stays null and the next
     * call tries again.
     */
    public static synchronized StandinCityData get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static StandinCityData load() {
        StandinCityData data = new StandinCityData();
        InputStream in = StandinCityData.class.getResourceAsStream(FILE);
        if (in == null) {
            throw new IllegalStateException("AMap stand-in: data file " + FILE + " is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Each line is tab-separated with its kind first; too few columns throws
                // ArrayIndexOutOfBoundsException, a bad number NumberFormatException, and an
                // unknown kind stops the whole load.
                String[] c = line.split("\t");
                switch (c[0]) {
                    case "city":
                        data.cityName = c[1];
                        data.province = c[2];
                        data.amapCity = c[3];
                        data.township = c[4];
                        data.cityCode = c[5];
                        data.adCode = c[6];
                        data.centerLat = Double.parseDouble(c[7]);
                        data.centerLng = Double.parseDouble(c[8]);
                        break;
                    case "weather":
                        data.weather = c[2];
                        data.temperature = c[3];
                        break;
                    case "street":
                        data.streets.add(new Place(c[1], "地名地址信息;交通地名;道路名", "",
                                Double.parseDouble(c[2]), Double.parseDouble(c[3]), true,
                                Double.parseDouble(c[4]), Double.parseDouble(c[5])));
                        break;
                    case "poi":
                        data.pois.add(new Place(c[1], c[2], c[3], Double.parseDouble(c[4]),
                                Double.parseDouble(c[5]), false, 0, 0));
                        break;
                    default:
                        throw new IllegalStateException("AMap stand-in: unknown line in " + FILE + ": " + line);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("AMap stand-in: cannot read " + FILE, e);
        }
        return data;
    }

    /** True for the names and codes this city goes by: 枝江市, 枝江, 宜昌市, zj, 0717, 420583. */
    public boolean isCity(String city) {
        if (city == null) {
            return false;
        }
        String c = city.trim();
        // && binds tighter than ||, so a prefix of cityName counts only from two characters on; a
        // one-character prefix does not match.
        return c.equals(cityName) || cityName.startsWith(c) && c.length() >= 2 || c.equals(amapCity)
                || c.equalsIgnoreCase("zj") || c.equals(cityCode) || c.equals(adCode);
    }

    /** Places first, then streets. */
    public List<Place> all() {
        List<Place> list = new ArrayList<>(pois);
        list.addAll(streets);
        return Collections.unmodifiableList(list);
    }

    public Place nearestPoi(double lat, double lng) {
        return nearest(pois, lat, lng);
    }

    public Place nearestStreet(double lat, double lng) {
        return nearest(streets, lat, lng);
    }

    /**
     * An empty list gives null; on a tie the earlier place wins, since only a strictly smaller
     * distance replaces it.
     */
    private static Place nearest(List<Place> list, double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : list) {
            double d = p.distanceFrom(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Metres from the city centre beyond which a point is taken to be outside the city. */
    public static final double CITY_RADIUS = 30000d;

    public boolean inCity(double lat, double lng) {
        return distance(lat, lng, centerLat, centerLng) <= CITY_RADIUS;
    }

    /** The full address of a point: 湖北省宜昌市枝江市马家店街道 + street + place (when within 200 m). */
    public String formatAddress(double lat, double lng) {
        if (!inCity(lat, lng)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(province).append(amapCity).append(cityName).append(township);
        Place street = nearestStreet(lat, lng);
        if (street != null) {
            sb.append(street.name);
        }
        Place poi = nearestPoi(lat, lng);
        if (poi != null && poi.distanceFrom(lat, lng) <= 200) {
            sb.append(poi.name);
        }
        return sb.toString();
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        // Capping at 1 keeps rounding from pushing asin outside its domain, which would give NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1d, Math.sqrt(a)));
    }

    /** Initial bearing in degrees clockwise from north, 0..360. */
    public static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        double b = Math.toDegrees(Math.atan2(y, x));
        // atan2 answers -180..180; adding 360 and taking the remainder maps, for example, -90 to
        // 270.
        return (b + 360) % 360;
    }

    /** The point of the segment a-b nearest to p, on a local flat projection. */
    public static double[] nearestOnSegment(double pLat, double pLng, double aLat, double aLng,
                                            double bLat, double bLng) {
        // Longitudes are scaled by the cosine of p's latitude so that east and north degrees have
        // about equal length near p.
        double k = Math.cos(Math.toRadians(pLat));
        double ax = aLng * k, ay = aLat, bx = bLng * k, by = bLat, px = pLng * k, py = pLat;
        double dx = bx - ax, dy = by - ay;
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len2;
        // Clamping keeps the answer on the segment: t = -0.3 gives a itself, and a zero-length
        // segment always gives a.
        t = Math.max(0, Math.min(1, t));
        return new double[]{aLat + t * (bLat - aLat), aLng + t * (bLng - aLng)};
    }
}
