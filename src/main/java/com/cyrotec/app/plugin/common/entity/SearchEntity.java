package com.cyrotec.app.plugin.common.entity;

/**
 * A search of the history: two entries are the same search when their texts are equal.
 */
public class SearchEntity {

    public String searchString;
    public long timestemp;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchEntity)) {
            return false;
        }
        String other = ((SearchEntity) o).searchString;
        return searchString == null ? other == null : searchString.equals(other);
    }

    @Override
    public int hashCode() {
        return searchString == null ? 0 : searchString.hashCode();
    }
}
