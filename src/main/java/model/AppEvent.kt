package model

/** An event a view-model hands to its host's navigation (BaseViewModel.handleEvent). */
interface AppEvent
