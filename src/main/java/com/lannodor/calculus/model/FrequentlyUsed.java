package com.lannodor.calculus.model;

/**
 * A calculator in the frequently used or favourite list: its drawer id and title, with the
 * description, formula and example of its info and example screens.
 */
public class FrequentlyUsed {

    private int id;
    private String title;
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
