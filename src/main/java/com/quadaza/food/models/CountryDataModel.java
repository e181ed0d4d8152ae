/*
 * Holds a place's id, title, area and region, all settable. Equality and hash look only at the
 * title. For example, two entries titled alike but with different ids are equal, and a HashSet
 * keeps only one of them.
 */
package com.quadaza.food.models;

/**
 * A country or a city picked from the VK database: its id, title and, for cities, area and
 * region. Two models are equal when their titles are equal, so a typed title finds its entry in
 * a loaded list.
 */
public class CountryDataModel {
    private int id;
    private String title;
    private String area;
    private String region;

    public CountryDataModel() {
    }

    /**
     * This constructor leaves area and region null.
     */
    public CountryDataModel(String title, int id) {
        this.title = title;
        this.id = id;
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountryDataModel)) return false;
        CountryDataModel that = (CountryDataModel) o;
        // Two null titles count as equal. The instanceof check also lets a subclass instance equal
        // a base instance.
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        // A null title hashes to 0 so that equal objects hash alike. Changing the title while the
        // object sits in a HashSet or HashMap leaves it filed under its old hash.
        return title != null ? title.hashCode() : 0;
    }
}
