package unnamed;

/** What a generated Hilt_ class exposes: its component (the app's own generated code). */
public interface GeneratedComponent {
    Object generatedComponent();
}
