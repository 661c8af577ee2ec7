package unnamed;

/** The post service's generated component: it injects from the activity component's providers. */
public class ComponentProvider implements ServiceComponent {
    public ActivityComponentImpl activityComponent = new ActivityComponentImpl();
}
