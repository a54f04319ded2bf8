package com.jalnezo.comm.widget.global.app.bean;

/** A sentence of the sentence service and its source. */
public class Hitokoto {
    private String hitokoto;
    private String from;

    public String getHitokoto() {
        return hitokoto;
    }

    public String getFrom() {
        return from;
    }
}
