package unnamed;

/** The community badge list's view model, injected into the activities by Hilt (no member is called yet). */
public class BadgeListViewModel {
}
