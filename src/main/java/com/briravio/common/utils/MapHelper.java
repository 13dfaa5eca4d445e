/*
 * Computes the great-circle distance in meters between two longitude/latitude points with the
 * haversine formula on a sphere of the equatorial radius, rounded to four decimals. The string
 * overload parses two "longitude,latitude" texts and delegates to the numeric one.
 */
package com.briravio.common.utils;

/***计算经纬度之间距离计算工具**/
public class MapHelper {

    public static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double Lng1 = toRadian(longitude1);
        double Lat1 = toRadian(latitude1);
        double Lng2 = toRadian(longitude2);
        double Lat2 = toRadian(latitude2);
        double latDiff = Lat1 - Lat2;
        double lngDiff = Lng1 - Lng2;
        // s is the central angle in radians; each difference only enters through a squared sine,
        // so swapping the two points gives the same result.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2)
                + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(lngDiff / 2), 2)));
        // Multiplying by the radius in meters turns the angle into an arc length in meters.
        s = s * EARTH_RADIUS;
        // 保留四位小数
        s = Math.round(s * 10000);
        // Example: 1234.56789 m becomes 12345678.9, rounds to 12345679, then divides back to
        // 1234.5679.
        s = s / 10000;
        return s;
    }

    /**
     * Each argument must be "longitude,latitude". Text without a comma throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public static double distance(String longitudeA, String longitudeB) {
        String aLocation[] = longitudeA.split(",");
        String bLocation[] = longitudeB.split(",");
        double distance = distance(
                Double.valueOf(aLocation[0].trim()),
                Double.valueOf(aLocation[1].trim()),
                Double.valueOf(bLocation[0].trim()),
                Double.valueOf(bLocation[1].trim())
        );
        return distance;
    }

    private static final double EARTH_RADIUS = 6378137.0;//赤道半径

    /**
     * 转化为弧度(rad)
     */
    private static double toRadian(double d) {
        return d * Math.PI / (double) 180;
    }
}
