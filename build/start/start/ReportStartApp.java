package start;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start of the report module's development program (develop.ReportApplication): the same
 * host's part as StartApp, with that Application, opening the module's own main screen
 * (report.MainActivity) unless start.target names another screen. It has no first-run pages, so it
 * taps nothing unless start.tap is given.
 * Run: mvn -q test -Pstart -Dstart.class=ReportStartApp [-Dstart.target=...] (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = develop.ReportApplication.class)
public class ReportStartApp extends StartApp {

    @Before
    public void openTheReportMain() {
        if (System.getProperty("start.target", "").trim().isEmpty()) {
            System.setProperty("start.target", ".report.MainActivity");
        }
        if (System.getProperty("start.tap") == null) {
            System.setProperty("start.tap", "");
        }
    }
}
