/*
 * Plain serializable news item record that Gson fills from API responses and from JSON cached in
 * SQLite.
 */
package com.obrolix.dweepdiary.model;

import java.io.Serializable;

public class News implements Serializable {
    public int id;
    public int time;
    public String date;
    public String title;
    public String url;
    public String text;
    public int category_id;
    public String photo;
}
