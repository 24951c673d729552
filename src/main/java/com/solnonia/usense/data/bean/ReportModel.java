package com.solnonia.usense.data.bean;

/**
 * 举报类型
 */
public class ReportModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
