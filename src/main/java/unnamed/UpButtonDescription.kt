package unnamed

import android.content.Context

/** The Up button's spoken description. */
fun UpButtonDescription(context: Context): CharSequence =
    context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
