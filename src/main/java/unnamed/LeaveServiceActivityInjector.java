package unnamed;

import com.samsung.android.voc.setting.userdata.LeaveServiceActivity;

/** The generated injector of the older leave-service screen. */
public interface LeaveServiceActivityInjector {
    void injectLeaveServiceActivity(LeaveServiceActivity activity);
}
