package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's DistrictBean: its name.
 */
public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
