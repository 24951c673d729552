/*
 * Holds one filter choice fixed at construction: a display title, the FilterType that
 * GPUImageFilterTools turns into a colour matrix, and an integer strength, each only read back
 * through a getter.
 */
package com.solnonia.usense.dynamic.image.bean;

import com.solnonia.usense.dynamic.image.utils.GPUImageFilterTools.FilterType;

/**
 * 滤镜: its name, its colour filter and a strength.
 */
public class FilterEffect {
    private String title;
    private FilterType type;
    private int degree;

    public FilterEffect(String title, FilterType type, int degree) {
        this.title = title;
        this.type = type;
        this.degree = degree;
    }

    public String getTitle() {
        return title;
    }

    public FilterType getType() {
        return type;
    }

    public int getDegree() {
        return degree;
    }
}
