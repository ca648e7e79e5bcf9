/*
 * Checks how DefaultAnalyticsProvider hands events to an AnalyticsEngine in three cases. An
 * available engine gets each event pushed at once. An unavailable engine gets events held back,
 * then sent in logging order once it reports availability through the status listener. A disabled
 * provider drops events. The RecordingEngine fake stores every push as a "name=map" string and
 * keeps the listener the provider registers, so becomeAvailable can fire that listener as a real
 * engine would.
 */
package com.pelvinex.mobilefoundation.analytics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DefaultAnalyticsProviderTest {

    private static class RecordingEngine implements AnalyticsEngine {
        boolean available;
        final List<String> pushed = new ArrayList<>();
        EngineStatusChangeListener listener;

        RecordingEngine(boolean available) {
            this.available = available;
        }

        @Override
        public boolean getAvailable() {
            return available;
        }

        @Override
        public void push(String name, Map<String, ?> event) {
            pushed.add(name + "=" + event);
        }

        @Override
        public String data(String key) {
            return null;
        }

        @Override
        public void registerEngineStatusChangeListener(EngineStatusChangeListener engineStatusChangeListener) {
            listener = engineStatusChangeListener;
        }

        /**
         * Sets availability before notifying, so a provider that re-checks getAvailable during the
         * callback sees true. Throws NullPointerException if the provider never registered a
         * listener.
         */
        void becomeAvailable() {
            available = true;
            listener.engineStatusChanged(true);
        }
    }

    /**
     * The event's build() yields {event=name}, so an event named login is pushed as
     * "login={event=login}". The other getters return null, so the expected strings depend on the
     * name and build() alone.
     */
    private static AnalyticsEvent event(String name) {
        return new AnalyticsEvent() {
            @Override public String getName() { return name; }
            @Override public String getCategory() { return null; }
            @Override public String getAction() { return null; }
            @Override public String getLabel() { return null; }
            @Override public Map<String, Object> getParameters() { return null; }
            @Override public Map<String, Object> build() { return Collections.singletonMap("event", name); }
        };
    }

    @Test
    public void availableEngineGetsEachEventAtOnce() {
        RecordingEngine engine = new RecordingEngine(true);
        new DefaultAnalyticsProvider(engine).log(event("login"));

        assertEquals(Collections.singletonList("login={event=login}"), engine.pushed);
    }

    @Test
    public void eventsWaitForTheEngineAndGoOutInOrder() {
        RecordingEngine engine = new RecordingEngine(false);
        DefaultAnalyticsProvider provider = new DefaultAnalyticsProvider(engine);

        provider.log(event("first"));
        provider.log(event("second"));
        assertEquals(0, engine.pushed.size());

        // The queued first and second events must be flushed by this status callback before third
        // is logged, which gives the three-element order asserted below.
        engine.becomeAvailable();
        provider.log(event("third"));

        assertEquals(Arrays.asList("first={event=first}", "second={event=second}", "third={event=third}"),
                engine.pushed);
    }

    @Test
    public void disabledProviderDropsEvents() {
        RecordingEngine engine = new RecordingEngine(false);
        DefaultAnalyticsProvider provider = new DefaultAnalyticsProvider(engine);

        // Events logged while disabled are not kept. Re-enabling and the engine turning available
        // afterwards still leave nothing pushed.
        provider.setEnabled(false);
        provider.log(event("dropped"));
        provider.setEnabled(true);
        engine.becomeAvailable();

        assertEquals(0, engine.pushed.size());
    }
}
