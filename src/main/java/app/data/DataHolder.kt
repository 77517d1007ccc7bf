/*
 * Holds a FlowNavigator, exposed as the read-only source property.
 */
package app.data

import app.navigation3.FlowNavigator

class DataHolder(val source: FlowNavigator)
