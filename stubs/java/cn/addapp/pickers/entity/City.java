package cn.addapp.pickers.entity;

import java.util.List;

/**
 * Stand-in for android-pickers' City (not served): a city and its counties.
 */
public class City extends Area {

    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
