package unnamed;

/** The generated Hilt component of the forum's post service, through which it is injected. */
public interface ServiceComponent {
}
