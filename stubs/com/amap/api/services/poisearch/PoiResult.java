// Stand-in for the AMap search SDK (Gaode's server): one page of a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final List<PoiItem> pois;
    private final int pageCount;
    private final List<String> suggestionCities;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois, int pageCount, List<String> suggestionCities) {
        this.query = query;
        this.pois = pois;
        this.pageCount = pageCount;
        this.suggestionCities = suggestionCities;
    }

    /** The very Query object the search was made with. */
    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return new ArrayList<>(pois);
    }

    /** When nothing matched in the asked city: the cities where the keyword does match. */
    public List<String> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
