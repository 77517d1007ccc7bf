package com.belronex.booking.presentation.rating

import app.rating.ElnoViaRatingViewModel
import rating.RatingBottomSheetFragment

/**
 * The rating of the ride just ended (the current booking), as ride tracking opens it
 * (nav_graph_ride_tracking_action_booking_rating), on the rating sheet (RatingScreenContent).
 */
internal class ElnoViaRatingFragment : RatingBottomSheetFragment<ElnoViaRatingViewModel>(ElnoViaRatingViewModel::class.java)
