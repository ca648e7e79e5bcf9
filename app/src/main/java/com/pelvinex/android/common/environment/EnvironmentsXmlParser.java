/*
 * Turns the environments XML into a flat list of Environment objects using an XmlPullParser. The
 * root element holds environment elements, and each of those holds app elements. Every app yields
 * one Environment, named after both, in document order. Field elements inside an app are read one
 * at a time. Any element the parser does not recognise is skipped whole, with its children, so
 * extra markup is tolerated.
 */
package com.pelvinex.android.common.environment;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EnvironmentsXmlParser {

    /**
     * Passing null to require means the namespace is not checked, which matches namespace
     * processing being turned off in parse.
     */
    private static final String ns = null; // no namespace
    
    /**
     * The stream is closed in finally whether parsing succeeds or throws, and parse errors
     * propagate to the caller.
     */
    public List<Environment> parse(InputStream in) throws XmlPullParserException,
    IOException {

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput(in, null);
            // Moves past the prolog and any whitespace to the root start tag, which
            // parseEnvironments then requires to be environments.
            parser.nextTag();
            return parseEnvironments(parser);
        } finally {
            in.close();
        }

    }

    private List<Environment> parseEnvironments(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        List<Environment> envs = new ArrayList<Environment>();

        parser.require(XmlPullParser.START_TAG, ns, "environments");
        // parseEnvironment or skipElement fully consumes each child, so the next END_TAG seen at
        // this level is the root's own closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and whitespace events between elements are ignored.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("environment")) {
                envs.addAll(parseEnvironment(parser));
            } else {
                skipElement(parser);
            }
        }
        return envs;
    }

    private static Collection<Environment> parseEnvironment(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        parser.require(XmlPullParser.START_TAG, ns, "environment");
        // Null when the attribute is absent; every app in this element shares this value.
        String envName = parser.getAttributeValue(null, "name");
        List<Environment> apps = new ArrayList<Environment>();
        // Values carry over to following apps of the same environment unless overridden
        String externalAppId = null, vAppId = null, baseUrl = null, vcoBaseUrl = null, sboxPath = null;

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if (name.equals("app")) {

                String appName = parser.getAttributeValue(null, "name");

                parser.require(XmlPullParser.START_TAG, ns, "app");
                
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    name = parser.getName();
                    if (name.equals("externalAppId")) {
                        parser.require(XmlPullParser.START_TAG, ns, "externalAppId");
                        // A TEXT event means the element has content, so the text is taken and the
                        // parser steps to the closing tag. Otherwise the element was empty and the
                        // parser already sits on its END_TAG, so the value becomes ""; for
                        // example, an empty externalAppId element gives "". The same pattern
                        // repeats for the other four fields.
                        if (parser.next() == XmlPullParser.TEXT) {
                            externalAppId = parser.getText();
                            parser.nextTag();
                        } else {
                            externalAppId = "";
                        }
                        parser.require(XmlPullParser.END_TAG, ns, "externalAppId");
                    } else if (name.equals("vAppId")) {
                        parser.require(XmlPullParser.START_TAG, ns, "vAppId");
                        if (parser.next() == XmlPullParser.TEXT) {
                            vAppId = parser.getText();
                            parser.nextTag();
                        } else {
                            vAppId = "";
                        }
                        parser.require(XmlPullParser.END_TAG, ns, "vAppId");
                    } else if (name.equals("baseUrl")) {
                        parser.require(XmlPullParser.START_TAG, ns, "baseUrl");
                        if (parser.next() == XmlPullParser.TEXT) {
                            baseUrl = parser.getText();
                            parser.nextTag();
                        } else {
                            baseUrl = "";
                        }
                        parser.require(XmlPullParser.END_TAG, ns, "baseUrl");
                    } else if (name.equals("vcoBaseUrl")) {
                        parser.require(XmlPullParser.START_TAG, ns, "vcoBaseUrl");
                        if (parser.next() == XmlPullParser.TEXT) {
                            vcoBaseUrl = parser.getText();
                            parser.nextTag();
                        } else {
                            vcoBaseUrl = "";
                        }
                        parser.require(XmlPullParser.END_TAG, ns, "vcoBaseUrl");
                    } else if (name.equals("sboxPath")) {
                        parser.require(XmlPullParser.START_TAG, ns, "sboxPath");
                        if (parser.next() == XmlPullParser.TEXT) {
                            sboxPath = parser.getText();
                            parser.nextTag();
                        } else {
                            sboxPath = "";
                        }
                        parser.require(XmlPullParser.END_TAG, ns, "sboxPath");
                    } else {
                        // Unknown child elements of an app are skipped along with their contents.
                        skipElement(parser);
                    }
                }
                // Built from the values current at this point. If two apps appear and only the
                // first sets sboxPath, both Environments get that sboxPath.
                apps.add(new Environment(envName, appName, externalAppId, vAppId, baseUrl,
                        vcoBaseUrl, sboxPath));
            } else {
                // Any element other than app inside an environment is skipped.
                skipElement(parser);
            }
        }
        return apps;
    }

    /**
     * Requires the parser to be on a START_TAG and counts nesting depth. For an element a
     * containing an empty b, depth goes 1, 2, 1, 0, and the loop stops on a's end tag, leaving the
     * caller's next() to move past it.
     */
    private static void skipElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }
}
