package androidx.apppickerview;

/**
 * Attribute IDs must match the compiled resource table, so never hand-edit values.
 */
public final class R$attr {
    public static final int colorPrimary = 2130968952;
    public static final int roundedCornerColor = 2130970000;
}
