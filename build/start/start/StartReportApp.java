package start;

import org.robolectric.annotation.Config;

/**
 * The start of the report module's own development program (develop.ReportApplication, whose
 * screen is report.MainActivity): the same host's part as StartApp, under that Application.
 * Run: mvn -q test -Pstart -Dstart.class=StartReportApp -Dstart.target=.report.MainActivity
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = develop.ReportApplication.class)
public class StartReportApp extends StartApp {
}
