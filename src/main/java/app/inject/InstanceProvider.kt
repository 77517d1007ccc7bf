package app.inject

/** The provider a view-model factory asks for its instance: javax.inject's. */
typealias InstanceProvider<T> = javax.inject.Provider<T>
