package offerselection

/** The edit screen's name for what sets the offer a booking is made with. */
typealias OfferSelector = app.offer.save.OfferSaver
