/*
 * Holds a fixed region list as a JSON string, so pickers can work without a request: ten
 * provinces, each an array of id, name and its cities.
 */
package com.draremex.yijian.other.bean;

/**
 * Built-in region list for CityPicker: data.regionList = [[provinceId, provinceName,
 * [{id, areaName}, ...]], ...].
 */
public class CityDetailInfo {
    /**
     * City ids are strings made of the province id and a two-digit index, e.g. province 5 gives
     * 501 to 503 and province 10 gives 1001; province ids are plain numbers.
     */
    public static final String cityJson = "{\"data\":{\"regionList\":["
            + "[1,\"北京\",[{\"id\":\"101\",\"areaName\":\"北京\"}]],"
            + "[2,\"上海\",[{\"id\":\"201\",\"areaName\":\"上海\"}]],"
            + "[3,\"天津\",[{\"id\":\"301\",\"areaName\":\"天津\"}]],"
            + "[4,\"重庆\",[{\"id\":\"401\",\"areaName\":\"重庆\"}]],"
            + "[5,\"广东\",[{\"id\":\"501\",\"areaName\":\"广州\"},{\"id\":\"502\",\"areaName\":\"深圳\"},{\"id\":\"503\",\"areaName\":\"珠海\"}]],"
            + "[6,\"江苏\",[{\"id\":\"601\",\"areaName\":\"南京\"},{\"id\":\"602\",\"areaName\":\"苏州\"},{\"id\":\"603\",\"areaName\":\"无锡\"}]],"
            + "[7,\"浙江\",[{\"id\":\"701\",\"areaName\":\"杭州\"},{\"id\":\"702\",\"areaName\":\"宁波\"}]],"
            + "[8,\"四川\",[{\"id\":\"801\",\"areaName\":\"成都\"},{\"id\":\"802\",\"areaName\":\"绵阳\"}]],"
            + "[9,\"湖北\",[{\"id\":\"901\",\"areaName\":\"武汉\"},{\"id\":\"902\",\"areaName\":\"宜昌\"}]],"
            + "[10,\"山东\",[{\"id\":\"1001\",\"areaName\":\"济南\"},{\"id\":\"1002\",\"areaName\":\"青岛\"}]]"
            + "]}}";
}
