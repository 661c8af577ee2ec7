/*
 * Groups the callback types and formatting names used by the rich text editor. Listeners report
 * initial load, text changes and the set of active decorations, with the font size and colour.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

import java.util.List;

public class EditorListener {

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> list, String fontSize, String fontColor);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Each constant maps to a lower camel case string held in value and returned by getValue, for
     * example STRIKETHROUGH gives "strikeThrough".
     */
    public enum Type {
        BOLD("bold"),
        FONT_SIZE("fontSize"),
        FONT_COLOR("fontColor"),
        ITALIC("italic"),
        SUBSCRIPT("subscript"),
        SUPERSCRIPT("superscript"),
        STRIKETHROUGH("strikeThrough"),
        UNDERLINE("underline"),
        H1("h1"),
        H2("h2"),
        H3("h3"),
        H4("h4"),
        H5("h5"),
        H6("h6"),
        ORDEREDLIST("orderedList"),
        UNORDEREDLIST("unorderedList"),
        JUSTIFYCENTER("justifyCenter"),
        JUSTIFYFULL("justifyFull"),
        JUSTUFYLEFT("justifyLeft"),
        JUSTIFYRIGHT("justifyRight");

        String value;

        private Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
