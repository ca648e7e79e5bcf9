/*
 * Drives ItemFilter over four country entries and records every list it publishes through its
 * callback, so each test reads back exactly what one query produced. Results reach the callback
 * through the main looper, so the search helper polls and idles that looper until a new list
 * appears.
 */
package com.pelvinex.android.vdca.vtns.search.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The country search of a travel notice: which countries a query keeps and in what order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemFilterTest {

    private final List<DisplayResult> countries = Arrays.asList(country("Zambia"), country("New Zealand"),
            country("Tanzania"), country("Canada"));
    /**
     * Each entry is one published list, kept in the order the callback received them.
     */
    private final List<List<String>> shown = new ArrayList<>();
    /**
     * The callback copies each published list, so later filtering cannot change a recorded one.
     */
    private final ItemFilter filter = new ItemFilter(countries, new ArrayList<>(Collections.singletonList("Canada")),
            (list, data) -> shown.add(new ArrayList<>(data)));

    private static DisplayResult country(String name) {
        // Entries carry only a name and its lower-case form, and the other four fields stay null.
        return DisplayResult.createDefault(name, name.toLowerCase(), null, null, null, null);
    }

    /** Runs the filter as the screen does and returns the list it hands to the adapter. */
    private List<String> search(String query) throws InterruptedException {
        // Counts the lists published so far, so the list this query produces is the element at
        // that index.
        int before = shown.size();
        filter.filter(query);
        // Waits at most five seconds, sleeping 5 ms and idling the main looper each round so a
        // delivered result is handled. If no list arrives, get(before) throws
        // IndexOutOfBoundsException.
        long end = System.currentTimeMillis() + 5000;
        while (shown.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return shown.get(before);
    }

    @Test
    public void everyTermMustMatchAndTheEarliestMatchRanksFirst() throws InterruptedException {
        // Ties keep the list's order; the original entries keep their priority for the next query.
        assertEquals(Arrays.asList("Tanzania", "Canada", "New Zealand"), search("an"));
        // "a z": Zambia matches at 0, Tanzania at 1 ("a"), New Zealand at 4 ("z"); Canada has no "z".
        assertEquals(Arrays.asList("Zambia", "Tanzania", "New Zealand"), search("A Z"));
        // Leading and trailing spaces are dropped, and "new zea" becomes two terms that only New
        // Zealand contains.
        assertEquals(Collections.singletonList("New Zealand"), search(" new zea "));
    }

    @Test
    public void aQueryWithoutMatchesOrTextClearsTheShownList() throws InterruptedException {
        // A query that no entry contains publishes an empty list rather than keeping the previous
        // results.
        assertEquals(Collections.emptyList(), search("xyz"));
        assertEquals(Collections.singletonList("Canada"), search("canada"));
        // An empty query also publishes an empty list, not all four countries.
        assertEquals(Collections.emptyList(), search(""));
    }
}
