// Stand-in data for the Baidu geocoder and searches: a small table of places they answer from, results on the main looper.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    // A point farther than this from every place has no address.
    private static final double MAX_DISTANCE = 50000;
    private static final String[] ROWS = {
            "天安门广场|北京市|北京市|东城区|东长安街|1号|39.915119|116.403963",
            "王府井百货大楼|北京市|北京市|东城区|王府井大街|255号|39.920553|116.417386",
            "北京站|北京市|北京市|东城区|毛家湾胡同|甲13号|39.909580|116.433813",
            "天坛公园|北京市|北京市|东城区|天坛路|甲1号|39.888168|116.416939",
            "西单大悦城|北京市|北京市|西城区|西单北大街|131号|39.917419|116.379155",
            "国贸商城|北京市|北京市|朝阳区|建国门外大街|1号|39.915217|116.466378",
            "三里屯太古里|北京市|北京市|朝阳区|三里屯路|19号|39.941063|116.461212",
            "国家体育场|北京市|北京市|朝阳区|国家体育场南路|1号|39.998276|116.403182",
            "国家图书馆|北京市|北京市|海淀区|中关村南大街|33号|39.949387|116.331347",
            "中关村广场|北京市|北京市|海淀区|中关村大街|27号|39.983424|116.316833",
            "北京南站|北京市|北京市|丰台区|车站路|12号|39.871290|116.385979",
            "北京西站|北京市|北京市|丰台区|莲花池东路|118号|39.902022|116.328067",
            "外滩|上海市|上海市|黄浦区|中山东一路|1号|31.240692|121.497137",
            "上海站|上海市|上海市|静安区|秣陵路|303号|31.256057|121.462406",
    };
    public static final List<Place> PLACES = new ArrayList<Place>();

    static {
        for (String row : ROWS) PLACES.add(new Place(row.split("\\|")));
    }

    public static final class Place {
        public final String name, province, city, district, street, streetNumber;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            province = f[1];
            city = f[2];
            district = f[3];
            street = f[4];
            streetNumber = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        public String address() {
            return (province.equals(city) ? city : province + city) + district + street + streetNumber;
        }

        public PoiInfo poi() {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.address = address();
            poi.location = new LatLng(latitude, longitude);
            return poi;
        }
    }

    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double x = Math.toRadians(longitude2 - longitude1) * Math.cos(Math.toRadians((latitude1 + latitude2) / 2));
        double y = Math.toRadians(latitude2 - latitude1);
        return 6371000 * Math.sqrt(x * x + y * y);
    }

    // Places within radius metres of the point, nearest first.
    public static List<Place> near(final double latitude, final double longitude, double radius) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            if (distance(latitude, longitude, place.latitude, place.longitude) <= radius) found.add(place);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                        distance(latitude, longitude, b.latitude, b.longitude));
            }
        });
        return found;
    }

    // The place nearest the point, or null when none is within 50 km.
    public static Place nearest(double latitude, double longitude) {
        List<Place> found = near(latitude, longitude, MAX_DISTANCE);
        return found.isEmpty() ? null : found.get(0);
    }

    // Places whose name or address holds the keyword, in the given city (any city when null).
    public static List<Place> matching(String keyword, String city) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            boolean inCity = city == null || city.isEmpty() || place.city.startsWith(city) || city.startsWith(place.city);
            if (inCity && keyword != null && !keyword.isEmpty()
                    && (place.name.contains(keyword) || place.address().contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
