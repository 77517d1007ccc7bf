package app.events

/**
 * The receiver the notification-permission view model is built with (the ride screen passes its
 * time source). No caller reads anything from it yet, so it declares no members.
 */
interface EventReceiver
