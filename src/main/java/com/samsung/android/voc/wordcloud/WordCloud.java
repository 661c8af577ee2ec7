package com.samsung.android.voc.wordcloud;

/**
 * One word of a word cloud and its weight; a heavier word is drawn larger.
 */
public class WordCloud {
    private final String text;
    private final int weight;

    public WordCloud(String text, int weight) {
        this.text = text;
        this.weight = weight;
    }

    public String getText() {
        return text;
    }

    public int getWeight() {
        return weight;
    }
}
