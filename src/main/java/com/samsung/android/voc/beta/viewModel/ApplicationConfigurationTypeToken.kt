/*
 * Subclassing Gson's TypeToken captures ApplicationConfiguration as a runtime Type for Gson.
 */
package com.samsung.android.voc.beta.viewModel

import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.common.model.ApplicationConfiguration

class ApplicationConfigurationTypeToken : TypeToken<ApplicationConfiguration>()
