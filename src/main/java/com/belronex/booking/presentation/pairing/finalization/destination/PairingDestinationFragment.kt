package com.belronex.booking.presentation.pairing.finalization.destination

import app.address.search.SearchAddressFragment
import app.pairing.destination.PairingDestinationViewModel

/** The paired ride's destination search (nav_graph_pairing_action_pairing_destination). */
class PairingDestinationFragment :
    SearchAddressFragment<PairingDestinationViewModel>(PairingDestinationViewModel::class.java)
