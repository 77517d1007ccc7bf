package app.privacy

import app.config.BackendSettings

/** The privacy policy page the backend publishes (legal/privacy-policy under its address). */
class BackendPrivacyPolicyProvider : PrivacyPolicyProvider {
    override fun provide(): String = BackendSettings.apiBaseUrl.trimEnd('/') + "/legal/privacy-policy"
}
