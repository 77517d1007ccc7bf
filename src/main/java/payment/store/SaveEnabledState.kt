package payment.store

/** A state a form may share to tell whether its save is enabled (the flight form takes one, optionally). */
interface SaveEnabledState<T>
