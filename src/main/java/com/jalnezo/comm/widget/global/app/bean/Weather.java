package com.jalnezo.comm.widget.global.app.bean;

/** The weather of a city as the weather service answers it: the city, temperature and weather code. */
public class Weather {
    private String city, tem, wea_img;

    public String getCity() {
        return city;
    }

    public String getTem() {
        return tem;
    }

    public String getWea_img() {
        return wea_img;
    }
}
