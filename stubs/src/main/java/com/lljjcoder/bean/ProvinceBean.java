package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's ProvinceBean: its name.
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
