package util

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class ResourcesModule
