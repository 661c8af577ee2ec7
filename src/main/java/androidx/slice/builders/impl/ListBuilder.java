package androidx.slice.builders.impl;

/**
 * A builder for constructing list-style slices.
 */
public interface ListBuilder {

    /**
     * Sets the time-to-live of the content.
     *
     * @param ttlMs The duration from now when this slice should be considered expired.
     */
    void setTtl(long ttlMs);

    /**
     * Sets the header of the slice.
     */
    void setHeader(androidx.slice.builders.ListBuilder.HeaderBuilder builder);

    /**
     * Sets the color of the slice.
     */
    void setColor(int color);

    /**
     * Add a row to the slice.
     */
    void addRow(androidx.slice.builders.ListBuilder.RowBuilder b);
}
