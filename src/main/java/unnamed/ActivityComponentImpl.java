package unnamed;

/**
 * A generated Hilt activity component: its holder of the activity-scoped providers, and the
 * application component (the inbox tab's entry point reads the repositories from it).
 */
public class ActivityComponentImpl implements CommunityMyPageActivityInjector, BadgeListActivityInjector,
        InboxTabEntryPoint, PrivateMessageDetailEntryPoint,
        PrivateMessageIgnoreEntryPoint,
        ContestListActivity_GeneratedInjector, ContestPostDetailActivity_GeneratedInjector, PrivateMessagePostingEntryPoint, SearchUserActivityInjector,
        GroupDetailComponent, ListComponent, DetailComponent, GalaxyGiftActivityInjector,
        CouponDetailActivityInjector, CouponDetailEnterCodeActivityInjector, CouponListActivityInjector,
        NewsAndTipsDetailComponent {
    public ActivityComponentHolder componentHolder = new ActivityComponentHolder();
    public ApplicationComponentImpl applicationComponent = ApplicationComponentImpl.INSTANCE;
}
