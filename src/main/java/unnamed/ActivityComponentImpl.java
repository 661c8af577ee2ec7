package unnamed;

/** A generated Hilt activity component: its holder of the activity-scoped providers. */
public class ActivityComponentImpl {
    public ActivityComponentHolder componentHolder;
}
