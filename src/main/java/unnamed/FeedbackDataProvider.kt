package unnamed

/** The feedback detail's data provider is the built history detail's. */
typealias FeedbackDataProvider = com.samsung.android.voc.report.history.HistoryDetailDataProvider
