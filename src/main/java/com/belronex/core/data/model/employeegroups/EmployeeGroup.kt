package com.belronex.core.data.model.employeegroups

/**
 * An employee group of a business payment method. No field of it is read by the app.
 */
class EmployeeGroup
