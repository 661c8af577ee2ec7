package unnamed;

/**
 * A generated Hilt activity component: its holder of the activity-scoped providers, and the
 * application component (the inbox tab's entry point reads the repositories from it).
 */
public class ActivityComponentImpl implements CommunityMyPageActivityInjector,
        InboxTabEntryPoint, PrivateMessageDetailEntryPoint,
        PrivateMessageIgnoreEntryPoint,
        ContestListActivity_GeneratedInjector, ContestPostDetailActivity_GeneratedInjector,
        GroupDetailComponent, ListComponent, DetailComponent, GalaxyGiftActivityInjector,
        CouponDetailActivityInjector, CouponDetailEnterCodeActivityInjector, CouponListActivityInjector,
        NewsAndTipsDetailComponent {
    public ActivityComponentHolder componentHolder = new ActivityComponentHolder();
    public ApplicationComponentImpl applicationComponent = ApplicationComponentImpl.INSTANCE;
}
