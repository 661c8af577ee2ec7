package unnamed;

/** The generated injector of the benefits GalaxyGiftActivity: the screen casts its activity component to it. */
public interface GalaxyGiftActivityInjector {
}
