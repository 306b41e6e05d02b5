// Stand-in helper for the Baidu Location and search SDKs (vendor SDKs): the device position comes from the system property losame.location ("lat,lng"); addresses are made from the coordinates with a small table of city centres, no cloud.
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class LocalPlaces {
    public static final String PROPERTY = "losame.location";
    public static final String DEFAULT_LOCATION = "39.9087,116.3975";

    // province, city, district, street, landmark, latitude, longitude (bd09ll, roughly)
    private static final String[][] CITIES = {
            {"北京市", "北京市", "东城区", "东长安街", "天安门", "39.9087", "116.3975"},
            {"上海市", "上海市", "黄浦区", "中山东一路", "外滩", "31.2400", "121.4905"},
            {"广东省", "广州市", "越秀区", "北京路", "北京路步行街", "23.1247", "113.2698"},
            {"广东省", "深圳市", "福田区", "福中三路", "深圳市民中心", "22.5431", "114.0579"},
            {"浙江省", "杭州市", "上城区", "湖滨路", "湖滨公园", "30.2580", "120.1640"},
            {"四川省", "成都市", "青羊区", "人民中路", "天府广场", "30.6574", "104.0658"},
            {"湖北省", "武汉市", "江汉区", "江汉路", "江汉路步行街", "30.5800", "114.2870"},
            {"陕西省", "西安市", "碑林区", "东大街", "钟楼", "34.2610", "108.9423"},
            {"江苏省", "南京市", "秦淮区", "中山南路", "新街口", "32.0418", "118.7844"},
            {"重庆市", "重庆市", "渝中区", "民族路", "解放碑", "29.5576", "106.5770"},
    };
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    /** An address made from coordinates; parts are "" when unknown, never null. */
    public static class Place {
        public String province = "", city = "", district = "", town = "", street = "", streetNumber = "";
        public String name = "", address = "";
    }

    /** The device position {lat, lng} named by losame.location, or the default (Tiananmen, Beijing). */
    public static double[] current() {
        String value = System.getProperty(PROPERTY, DEFAULT_LOCATION);
        try {
            String[] parts = value.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            String[] parts = DEFAULT_LOCATION.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
    }

    /** The centre {lat, lng} of a city in the table ("北京" or "北京市"), or null. */
    public static double[] cityCentre(String city) {
        if (city == null) {
            return null;
        }
        String wanted = city.trim().replaceAll("市$", "");
        for (String[] c : CITIES) {
            if (!wanted.isEmpty() && c[1].replaceAll("市$", "").equals(wanted)) {
                return new double[]{Double.parseDouble(c[5]), Double.parseDouble(c[6])};
            }
        }
        return null;
    }

    /** Within 80 km of a table city: that city's parts, and a place name measured from its landmark. */
    public static Place near(double lat, double lng) {
        Place place = new Place();
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] c : CITIES) {
            double d = DistanceUtil.getDistance(new LatLng(lat, lng),
                    new LatLng(Double.parseDouble(c[5]), Double.parseDouble(c[6])));
            if (d < bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        if (best == null || bestDistance > 80000) {
            place.name = String.format(Locale.US, "%.5f,%.5f", lat, lng);
            return place;
        }
        place.province = best[0];
        place.city = best[1];
        place.district = best[2];
        place.street = best[3];
        place.address = (best[0].equals(best[1]) ? "" : best[0]) + best[1] + best[2] + best[3];
        if (bestDistance < 300) {
            place.name = best[4];
        } else {
            double bLat = Double.parseDouble(best[5]), bLng = Double.parseDouble(best[6]);
            double east = (lng - bLng) * Math.cos(Math.toRadians(lat)), north = lat - bLat;
            double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
            String dir = DIRECTIONS[(int) Math.round(bearing / 45) % 8];
            String far = bestDistance >= 1000
                    ? String.format(Locale.US, "%.1f公里", bestDistance / 1000) : Math.round(bestDistance) + "米";
            place.name = best[4] + dir + far;
        }
        return place;
    }
}
