/*
 * Binds a receiver to AddressScreenPresenter.addToCalendar as a one-argument function value. Each
 * call casts the receiver, passes the DomainEvent through and returns the presenter's Status
 * unchanged.
 */
package app.booking.actions

import app.navigation3.AddressScreenPresenter
import app.result2.Status as EmptyResult
import kotlin.jvm.functions.Function1
import reflection.FunctionReference

class AddToCalendarAction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "addToCalendar", "addToCalendar(Lcom/belronex/core/domain/model/calendar/DomainEvent;)Lcom/belronex/core/result/EmptyResult;", 0),
    Function1<events.DomainEvent, EmptyResult> {
    override fun invoke(domainEvent: events.DomainEvent): EmptyResult {
        return (receiver as AddressScreenPresenter).addToCalendar(domainEvent)
    }
}
