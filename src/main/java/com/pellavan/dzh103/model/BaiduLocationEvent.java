package com.pellavan.dzh103.model;

/**
 * Carries the answer text of the street-view lookup.
 */
public class BaiduLocationEvent {
    private String result;

    public String getResult() {
        return result;
    }

    public BaiduLocationEvent setResult(String result) {
        this.result = result;
        return this;
    }
}
