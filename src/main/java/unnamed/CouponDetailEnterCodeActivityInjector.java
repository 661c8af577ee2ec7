package unnamed;

/** The generated injector of the benefits CouponDetailEnterCodeActivity: its Hilt base casts the activity component to it. */
public interface CouponDetailEnterCodeActivityInjector {
}
