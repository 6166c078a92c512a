package cn.addapp.pickers.entity;

/**
 * Stand-in for android-pickers' area entity (not served): a named region, read from the address
 * data file with Gson.
 */
public class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
