package com.lannodor.calculus.model;

/**
 * A fun fact as the backend's post.php sends it (Gson maps the JSON keys id, title, description and
 * full onto these fields): description is HTML, full the image URL.
 */
public class FunFacts {

    private String id;
    private String title;
    private String description;
    private String full;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFull() {
        return full;
    }
}
