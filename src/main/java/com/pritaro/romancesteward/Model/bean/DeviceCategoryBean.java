/*
 * Holds one device category as a plain Serializable value: its id, name, type, category number, a
 * device count kept as text, and the names of a table and a sub-table. Nothing here checks or
 * converts values, so each getter returns exactly what was set.
 */
package com.pritaro.romancesteward.Model.bean;

import java.io.Serializable;

public class DeviceCategoryBean implements Serializable {
    private String category_id;
    /**
     * Kept as a String, so callers must parse it before using it as a number.
     */
    private String device_count;
    private int type;
    private int device_category;
    private String category_name;
    /**
     * table_name and sub_table_name are plain text; this class does not tie them to any database.
     */
    private String table_name;
    private String sub_table_name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDevice_count() {
        return device_count;
    }

    public void setDevice_count(String device_count) {
        this.device_count = device_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDevice_category() {
        return device_category;
    }

    public void setDevice_category(int device_category) {
        this.device_category = device_category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getSub_table_name() {
        return sub_table_name;
    }

    public void setSub_table_name(String sub_table_name) {
        this.sub_table_name = sub_table_name;
    }
}
