package unnamed;

/** The generated Hilt component of HomeActivity (what generatedComponent() returns for it). */
public interface HomeComponent {
}
