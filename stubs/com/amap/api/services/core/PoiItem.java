// Stand-in for PoiItem (com.amap.api.services.core), whose SDK no registry here serves: one place found
// by PoiSearch, with its name (title) and address (snippet).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
