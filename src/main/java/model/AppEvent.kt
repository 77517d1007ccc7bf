package model

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * What a view-model hands to its host's navigation (BaseViewModel.handleEvent): the params its
 * screen was opened with. The booking map's provider (app/module/AdProviders) passes the booking
 * flow's start there.
 */
typealias AppEvent = DomainNavigationParams
