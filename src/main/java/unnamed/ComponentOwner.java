package unnamed;

/** An Android component that holds a generated Hilt component (the service's). */
public interface ComponentOwner {
    Object getComponent();
}
