/*
 * Source of the complete feature flag set, returned as a Result.
 */
package app.configuration

import app.result2.Result
import com.belronex.core.data.model.configuration.Features

interface FeaturesDataSource {
    suspend fun fetchFeatures(): Result<Features>
}
