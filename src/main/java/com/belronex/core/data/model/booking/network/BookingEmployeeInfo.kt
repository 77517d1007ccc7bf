/*
 * Carries one optional employee group id, which defaults to null when omitted.
 */
package com.belronex.core.data.model.booking.network

data class BookingEmployeeInfo(val employeeGroupId: String? = null)
