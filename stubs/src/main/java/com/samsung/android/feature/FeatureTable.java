// Part of the stand-ins for the platform extensions SemFloatingFeature and SemCscFeature: reads a
// device feature file of <KEY>value</KEY> entries into a map; a missing file gives no entries.
package com.samsung.android.feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class FeatureTable {
    private final Map<String, String> values = new HashMap<>();

    FeatureTable(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    key = parser.getName();
                } else if (event == XmlPullParser.TEXT && key != null) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    key = null;
                }
            }
        } catch (Exception e) {
            // A parse failure part-way through drops the entries already read, so every getter
            // then returns its caller's default rather than a partial table.
            values.clear();
        }
    }

    String getString(String key, String def) {
        String value = values.get(key);
        return value != null ? value : def;
    }

    boolean getBoolean(String key, boolean def) {
        String value = values.get(key);
        return value != null ? Boolean.parseBoolean(value) : def;
    }

    int getInt(String key, int def) {
        try {
            String value = values.get(key);
            return value != null ? Integer.parseInt(value) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
