/*
 * Marker interface: a Tracker with no extra members of its own.
 */
package viewtracking

import tracking.Tracker

interface ViewTrackerListener : Tracker
