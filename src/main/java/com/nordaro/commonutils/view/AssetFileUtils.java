/*
 * Reads a text asset into one string, and defines the nested shapes that a JSON parser can fill
 * from the province file. A Province holds a list of City objects, and each City holds a list of
 * area names. These classes have only getters, so their fields can only be filled by a field-based
 * parser.
 */
package com.nordaro.commonutils.view;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AssetFileUtils {

    /**
     * The whole asset as UTF-8 text, or an empty string when it cannot be read.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them. That
            // is harmless for JSON but changes multi-line text.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // If reading fails partway, the text gathered so far is still returned, so the result
            // may be partial rather than empty.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * One element of assets/province.json: {"name":…, "city":[{"name":…, "area":[…]}]}.
     */
    public static class Province {
        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public List<City> getCity() {
            return city;
        }

        public static class City {
            private String name;
            private List<String> area;

            public String getName() {
                return name;
            }

            public List<String> getArea() {
                return area;
            }
        }
    }
}
