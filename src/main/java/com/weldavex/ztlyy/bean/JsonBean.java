/*
 * Holds a name plus a list of City entries, each City holding its own list of Area entries. This
 * gives a three-level tree in which every Area has a name and a code string.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class JsonBean {
    private String name;
    private List<City> cityList;

    /**
     * Only this method exposes the outer name; the outer class has no getName.
     */
    public String getPickerViewText() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public static class City {
        private String name;
        private List<Area> area;

        public String getName() {
            return name;
        }

        public List<Area> getArea() {
            return area;
        }
    }

    /**
     * Area is nested in JsonBean, not in City, so it is referred to as JsonBean.Area.
     */
    public static class Area {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
