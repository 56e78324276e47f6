package com.lannodor.calculus.model;

import java.util.ArrayList;

/**
 * A top-level drawer tile: a group id and title, its background and icon (0 for none), and the
 * group's sub-items (null for tiles that open directly).
 */
public class NavigationItem {

    private int id;
    private String title;
    private int bg;
    private int icon;
    private ArrayList<NavigationSubItem> subItem;

    public NavigationItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public ArrayList<NavigationSubItem> getSubItem() {
        return subItem;
    }

    public void setSubItem(ArrayList<NavigationSubItem> subItem) {
        this.subItem = subItem;
    }
}
