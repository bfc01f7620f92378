/*
 * Holds one immutable name and value pair and orders pairs by name alone.
 */
package com.draremex.android.accountlife.domain;

/**
 * A request parameter; parameters sort by name for signing.
 */
public class NameValuePair implements Comparable<NameValuePair> {

    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses String.compareTo, which compares UTF-16 code units, so "Zone" sorts before "age"
     * because 'Z' (90) is below 'a' (97). Values are ignored, so two pairs with the same name
     * compare as 0 whatever their values.
     */
    @Override
    public int compareTo(NameValuePair other) {
        return name.compareTo(other.name);
    }
}
