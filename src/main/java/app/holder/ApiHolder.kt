/*
 * Wraps a FlowNavigator so it can be passed around as one client.
 */
package app.holder

import app.navigation3.FlowNavigator

class ApiHolder(val client: FlowNavigator)
