package unnamed;

/** The account SDK's consent constants; the providers read FLAG so that the class is initialised. */
public final class ConsentConstants {
    public static final int FLAG = 0;

    private ConsentConstants() {
    }
}
