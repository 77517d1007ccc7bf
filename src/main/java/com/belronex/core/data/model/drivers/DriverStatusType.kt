package com.belronex.core.data.model.drivers

/** The status filter of GET v1/driver-states. The constant names are the wire values. */
enum class DriverStatusType {
    available,
    busy
}
