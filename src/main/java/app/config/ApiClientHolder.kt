/*
 * Holds one FlowNavigator instance, exposed as the read-only client property.
 */
package app.config

import app.navigation3.FlowNavigator

class ApiClientHolder(val client: FlowNavigator)
