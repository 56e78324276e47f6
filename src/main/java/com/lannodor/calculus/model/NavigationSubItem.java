package com.lannodor.calculus.model;

/**
 * A drawer entry inside a group: its id (as MainActivity.selectDrawerItem expects), title,
 * background and icon, and the description, formula and example of its info and example screens.
 */
public class NavigationSubItem {

    private int id;
    private String title;
    private int bg;
    private int icon;
    private String description;
    private String formula;
    private String example;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
