/*
 * Fills a fixed layout once its view exists: onViewCreated reads the arguments, styles the level
 * name and passes each of the four percentages to showPercentage, which writes both a text and its
 * progress bar. Every value is read again from the arguments on each view creation, so a recreated
 * view shows the same data.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.lithium.userinfo.UserInfo

/**
 * The community my level page: the user's level and the four shares of points toward the next one, from the
 * "userInfo" argument, and the ranking guide post ("rankingGuideTopicId") when the page was given one.
 */
class CommunityMyLevelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.community_my_level_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a UserInfo, gives null here; the name then stays
        // empty with the layout's colour, and every bar shows 0 %.
        val userInfo = arguments?.getSerializable("userInfo") as? UserInfo
        view.findViewById<TextView>(R.id.my_level_name).apply {
            val levelInfo = userInfo?.levelInfo
            text = levelInfo?.levelName
            levelInfo?.let {
                setTextColor(it.getLevelColor())
                // Passing the current typeface keeps its family and only adds bold; a level that
                // is not bold keeps the layout's style.
                if (it.isLevelBold) setTypeface(typeface, Typeface.BOLD)
            }
        }
        showPercentage(view, R.id.my_level_level_up_text, R.id.my_level_level_up_progress, userInfo?.levelUpPointPercentage)
        showPercentage(view, R.id.my_level_activity_text, R.id.my_level_activity_progress, userInfo?.activityPointPercentage)
        showPercentage(view, R.id.my_level_post_text, R.id.my_level_post_progress, userInfo?.postPointPercentage)
        showPercentage(view, R.id.my_level_registration_text, R.id.my_level_registration_progress, userInfo?.registrationPeriodPercentage)

        // An absent or non-numeric id, such as "abc", becomes null, which hides the link.
        val topicId = arguments?.getString("rankingGuideTopicId")?.toIntOrNull()
        view.findViewById<TextView>(R.id.my_level_ranking_guide).apply {
            visibility = if (topicId == null) View.GONE else View.VISIBLE
            setOnClickListener {
                // A GONE view takes no clicks, so this runs only with a parsed id; the 0 just
                // fills putInt's non-null Int.
                ActionUri.COMMUNITY_DETAIL.perform(context, Bundle().apply { putInt("topicId", topicId ?: 0) })
            }
        }
    }

    /** An absent percentage shows as 0 %. */
    private fun showPercentage(view: View, textId: Int, progressId: Int, percentage: Int?) {
        val value = percentage ?: 0
        // The same value drives both views: 45 fills the formatted text and sets the bar to 45 of
        // its maximum.
        view.findViewById<TextView>(textId).text = getString(R.string.my_level_percentage, value)
        view.findViewById<ProgressBar>(progressId).progress = value
    }
}
