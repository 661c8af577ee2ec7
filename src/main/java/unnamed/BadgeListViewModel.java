package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.data.lithium.badge.BadgeItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * The community badge list's view model (the Hilt_ community activities are also given one): the badges the list
 * shows, and the requests that fill them, cancelled when the view model is cleared.
 */
public class BadgeListViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<BadgeItem>> badges = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The badges of a member of the platform community, by its community user id. This version's community signs in
     * through Lithium (AccountManager.isPlatformAccount is false) and asks Lithium by its numeric user id: no request
     * by community user id exists, so the member shows no badges.
     */
    public void loadBadges(String communityUserId) {
        badges.setValue(new ArrayList<>());
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
