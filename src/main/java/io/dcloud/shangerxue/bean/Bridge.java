package io.dcloud.shangerxue.bean;

/**
 * 网页题库发给 nativeShare 的 JSON 消息（name 是动作名）。
 */
public class Bridge {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
