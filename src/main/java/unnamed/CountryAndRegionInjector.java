package unnamed;

import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity;

/** The generated injector of the country and region screen (it has no injected members). */
public interface CountryAndRegionInjector {
    void injectActivity(RewardsCountryAndRegionActivity activity);
}
