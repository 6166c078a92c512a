package cn.addapp.pickers.entity;

import java.util.List;

/**
 * Stand-in for android-pickers' Province (not served): a province and its cities.
 */
public class Province extends Area {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
