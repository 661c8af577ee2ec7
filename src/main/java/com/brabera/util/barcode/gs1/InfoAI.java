package com.brabera.util.barcode.gs1;

import java.util.regex.Pattern;

/**
 * What the GS1 table says of one application identifier: the value's format, its help text and
 * the identifier's description.
 */
public class InfoAI {
    public final Pattern format;
    public final String formatHelp;
    public final String description;

    public InfoAI(Pattern format, String formatHelp, String description) {
        this.format = format;
        this.formatHelp = formatHelp;
        this.description = description;
    }

    public String trim(String val) {
        return val == null ? "" : val.trim();
    }

    public boolean isValid(String val) {
        return format.matcher(val).matches();
    }
}
